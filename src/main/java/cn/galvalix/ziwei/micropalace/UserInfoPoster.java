/*
 * Lazily created, process-wide singleton that implements the BasicMessageChannel message handler,
 * using the same double-checked locking as the other singletons in this package.
 */
package cn.galvalix.ziwei.micropalace;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;

public class UserInfoPoster implements BasicMessageChannel.MessageHandler {

    private UserInfoPoster() {
    }

    private volatile static UserInfoPoster userInfoPoster = null;

    public static UserInfoPoster getInstance() {
        // 对象实例化时与否判断（不使用同步代码块，instance不等于null时，直接返回对象，提高运行效率）
        if (userInfoPoster == null) {
            //同步代码块（对象未初始化时，使用同步代码块，保证多线程访问时对象在第一次创建后，不会再重复被创建）
            synchronized (UserInfoPoster.class) {
                //未初始化，则初始instance变量
                if (userInfoPoster == null) {
                    userInfoPoster = new UserInfoPoster();
                }
            }
        }
        return userInfoPoster;
    }

    /**
     * Both the incoming message and the reply object are ignored, so the sender gets no answer
     * from this handler.
     */
    @Override
    public void onMessage(@Nullable Object o, @NonNull BasicMessageChannel.Reply reply) {

    }
}
