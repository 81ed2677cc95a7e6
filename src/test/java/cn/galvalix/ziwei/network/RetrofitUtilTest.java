/*
 * Sends one IService call through RetrofitUtil and MyObserver and checks the full round trip. The
 * request reaches StubServer, and the reply is parsed into XResponse<YinSiBean> and delivered on
 * the main thread. The test then points the ziwei.server property at an address where the
 * connection fails. The same call must then show the load_error toast. The property is restored in
 * finally so later tests still reach the server.
 */
package cn.galvalix.ziwei.network;

import static org.junit.Assert.assertEquals;
import static cn.galvalix.ziwei.util.HttpHandlerTest.awaitMain;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.YinSiBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The Retrofit path behind IService reaches the server stand-in and its reply comes back parsed; a failed connection is reported to the user. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {

    @Test
    public void serviceCallIsAnsweredAndFailureIsReported() throws Exception {
        StubServer server = StubServer.start();
        final List<XResponse<YinSiBean>> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("client", "A");
        params.put("version", "8.5.0");
        // The request reaches StubServer even though host.example is passed, because the
        // ziwei.server property decides the address, as the failure case below relies on.
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofit("https://host.example/").create(IService.class);
        // The call runs on the io scheduler and delivers on the main thread, which awaitMain
        // drives until onNext has stored the reply.
        service.updatePrivacy(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<XResponse<YinSiBean>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onNext(XResponse<YinSiBean> value) {
                        got.add(value);
                    }
                });
        awaitMain(() -> !got.isEmpty());
        assertEquals("A", server.last("/comm/updatePrivacy").param("client"));
        // Code 0 and needUpdate "Y" come from the server's reply after parsing.
        assertEquals(0, got.get(0).getCode());
        assertEquals("Y", got.get(0).getData().needUpdate);

        // Points the base at port 1 on the loopback address. No connection is expected there, so
        // MyObserver's error handling must show the load_error toast.
        System.setProperty("ziwei.server", "http://127.0.0.1:1");
        try {
            RetrofitUtil.getRetrofitUtil().getRetrofit("https://host.example/").create(IService.class)
                    .updatePrivacy(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<XResponse<YinSiBean>>(RuntimeEnvironment.getApplication()) {
                    });
            String expected = RuntimeEnvironment.getApplication().getString(R.string.load_error);
            awaitMain(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores StubServer's address so later tests in the process reach it.
            System.setProperty("ziwei.server", server.base());
        }
    }
}
