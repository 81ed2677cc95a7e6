/*
 * Typed parse target for the socket server reply; it adds nothing to MKBaseResponse.
 */
package cn.galvalix.ziwei.network.dataCenter.loading.model;

import cn.galvalix.ziwei.network.networks.business.MKBaseResponse;

public class GetSocketServerResponse extends MKBaseResponse {
}
