package cn.galvalix.ziwei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.galvalix.ziwei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 234;
  public static final String VERSION_NAME = "8.5.0";
  public static final boolean LOG_DEBUG = false;
}
