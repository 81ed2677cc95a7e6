/*
 * A stateless static helper that reads Settings.Secure.ANDROID_ID; callers always get a non-null
 * string back.
 */
package cn.galvalix.ziwei.login;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers sent with login, registration and push requests.
 */
public class DeviceTools {

	/** The Android id of this device, or "" when it cannot be read. */
	public static String getAndroidId(Context context) {
		if (context == null) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null from the resolver becomes "", so request parameters never carry null.
		return id == null ? "" : id;
	}
}
