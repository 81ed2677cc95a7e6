/*
 * Holds only a private log tag string and no methods.
 */
package cn.galvalix.ziwei;

public class ZiweiMainJsFunction {

	private static String TAG = "cn.galvalix.ziwei.ZiweiMainJsFunction";
}
