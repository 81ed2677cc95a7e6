/*
 * Reads the flavor name the Gradle build writes into BuildConfig, so the value is fixed per build
 * and needs no Context.
 */
package cn.galvalix.ziwei.util;

import cn.galvalix.ziwei.BuildConfig;

/**
 * Build facts: the store channel this build was made for.
 */
public class BuildTools {

    /** The channel name (the build flavor), e.g. "yingyongbao" or "google". */
    public static String getChannelStr() {
        return BuildConfig.FLAVOR;
    }
}
