/*
 * Response base type that declares no members of its own beyond those of MKBaseObject.
 */
package cn.galvalix.ziwei.network.dataCenter.base;

public class MKBaseResponse extends MKBaseObject {


}
