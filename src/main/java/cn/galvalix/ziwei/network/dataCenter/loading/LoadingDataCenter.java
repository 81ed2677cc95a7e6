/*
 * Asks the server for the socket server path: an empty parameter map is posted through
 * MKNetworkWrap to Base_Url plus the path, and the reply string is parsed into a
 * GetSocketServerResponse. The parsed code picks which MKBusinessListener callback runs, but the
 * listener receives the raw reply string, not the model.
 */
package cn.galvalix.ziwei.network.dataCenter.loading;

import android.util.Log;

import cn.galvalix.ziwei.network.dataCenter.loading.model.GetSocketServerResponse;
import cn.galvalix.ziwei.network.networks.business.MKBaseResponse;
import cn.galvalix.ziwei.network.networks.business.MKBusinessListener;
import cn.galvalix.ziwei.network.networks.business.MKNetwork;
import cn.galvalix.ziwei.network.networks.business.MKNetworkWrap;
import cn.galvalix.ziwei.network.networks.business.MKResponseCode;
import cn.galvalix.ziwei.network.networks.business.MKUrl;

import java.util.HashMap;

public class LoadingDataCenter {
    public static void getSocketServer(final MKBusinessListener mkBusinessListener) {

        // The map stays empty, so MKNetwork.get leaves the URL without a query part.
        HashMap<String, Object> params = new HashMap<String, Object>();
        MKNetworkWrap.getInstance().post(MKUrl.Base_Url + MKUrl.GET_SOCKET_SERVER_PATH, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String data) {
                // A reply that cannot be parsed is reported to the listener's onError.
                GetSocketServerResponse reponse = MKBaseResponse.parseModel(data.toString(), GetSocketServerResponse.class);
                if (reponse == null) {
                    mkBusinessListener.onError();
                    return;
                }
                Log.i("reponse--》", reponse.toJsonString());
                // SUCCESS is read at call time, so the outcome follows whatever value
                // MKResponseCode holds then.
                if (MKResponseCode.SUCCESS == reponse.getCode()) {
                    mkBusinessListener.onSuccess(data);
                } else {
                    mkBusinessListener.onFail(data);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
}
