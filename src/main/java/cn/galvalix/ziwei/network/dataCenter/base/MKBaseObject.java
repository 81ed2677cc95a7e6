package cn.galvalix.ziwei.network.dataCenter.base;

/**
 * The business service's parsed reply, under the name this package's models extend.
 */
public class MKBaseObject extends cn.galvalix.ziwei.network.networks.business.MKBaseObject {
}
