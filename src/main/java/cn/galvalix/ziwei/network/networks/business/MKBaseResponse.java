/*
 * Base for reply models; LoadingDataCenter calls parseModel through it.
 */
package cn.galvalix.ziwei.network.networks.business;

public class MKBaseResponse extends MKBaseObject {
}
