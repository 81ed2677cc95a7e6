/*
 * Holds this package's custom permission names as string constants in a nested permission class,
 * the same shape as the platform's Manifest.permission.
 */
package cn.galvalix.ziwei;

public final class Manifest {
    public static final class permission {

        public static final String JPUSH_MESSAGE="cn.galvalix.ziwei.permission.JPUSH_MESSAGE";

        public static final String PROCESS_PUSH_MSG="cn.galvalix.ziwei.permission.PROCESS_PUSH_MSG";

        public static final String MIPUSH_RECEIVE="cn.galvalix.ziwei.permission.MIPUSH_RECEIVE";

        public static final String PUSH_PROVIDER="cn.galvalix.ziwei.permission.PUSH_PROVIDER";

        /**
         * Unlike the others, this name starts in the baidu.push namespace and ends with the
         * package name.
         */
        public static final String ziwei="baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.galvalix.ziwei";

        public static final String PUSH_WRITE_PROVIDER="cn.galvalix.ziwei.permission.PUSH_WRITE_PROVIDER";

    }
}
