/*
 * Callbacks for a business call: success code, other code, or no usable reply.
 */
package cn.galvalix.ziwei.network.networks.business;

public interface MKBusinessListener {
    void onSuccess(String data);

    void onFail(String data);

    void onError();
}
