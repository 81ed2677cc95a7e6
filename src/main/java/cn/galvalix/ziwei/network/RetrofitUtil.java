/*
 * Builds Retrofit instances for the app's services. A lazily created singleton owns one
 * OkHttpClient, with 15-second connect and read timeouts, and a main-thread executor. Every
 * getRetrofit call makes a new Retrofit around those two objects. Each base URL passes through
 * HttpHandler.toServer first, replies are parsed by the custom Gson converter with the shared
 * Gson, and service methods may return RxJava 2 types.
 */
package cn.galvalix.ziwei.network;

import cn.galvalix.ziwei.network.convert.CustomGsonConverterFactory;
import cn.galvalix.ziwei.util.HttpHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit behind {@link cn.galvalix.ziwei.IService} for a service's base URL: Gson
 * replies, RxJava 2 observables, and the server setting of {@link HttpHandler#toServer(String)}.
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** Calls enqueued by the app answer on the main thread, as Retrofit does on a phone. */
    private final Executor mainThread = new Executor() {
        // Posting to a handler on the main looper moves each callback onto the UI thread, whatever
        // thread finished the call.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Synchronized so that two threads cannot each create an instance and end up with separate
     * clients.
     */
    public static synchronized RetrofitUtil getRetrofitUtil() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    /** Retrofit for the service at baseUrl. */
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(HttpHandler.toServer(baseUrl))
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(CustomGsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Retrofit for the user's requests to the service at baseUrl. */
    public Retrofit getRetrofitToken(String baseUrl) {
        // Builds exactly what getRetrofit builds for the same URL.
        return getRetrofit(baseUrl);
    }
}
