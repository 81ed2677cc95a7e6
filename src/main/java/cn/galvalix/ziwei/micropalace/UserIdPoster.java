/*
 * Lazily builds, once per process, a string channel to Dart on the engine cached under
 * getEngineId3. That engine must already be in FlutterEngineCache when getInstance is first
 * called, because the private constructor looks it up then and the channel is never rebuilt
 * afterwards.
 */
package cn.galvalix.ziwei.micropalace;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StringCodec;

/**
 * Sends strings to Dart on "com.galvalix.chatlist" through the engine cached under id 3.
 */
public class UserIdPoster {

    /**
     * Static but assigned only by the constructor, which getInstance runs at most once.
     */
    private static BasicMessageChannel<String> messageChannel;

    private UserIdPoster() {
        PluginRegistry.Registrar registrar = new ShimPluginRegistry(FlutterEngineCache.getInstance()
                .get(SingleFlutterEngine.getInstance().getEngineId3()))
                .registrarFor("com.galvalix.chatlist");

        // StringCodec means both sides exchange plain UTF-8 strings, so callers pass already-built
        // JSON text.
        messageChannel = new BasicMessageChannel<>(registrar.messenger(),
                "com.galvalix.chatlist",
                StringCodec.INSTANCE);
    }

    private volatile static UserIdPoster userIdPoster = null;

    public static UserIdPoster getInstance() {
        // 对象实例化时与否判断（不使用同步代码块，instance不等于null时，直接返回对象，提高运行效率）
        if (userIdPoster == null) {
            //同步代码块（对象未初始化时，使用同步代码块，保证多线程访问时对象在第一次创建后，不会再重复被创建）
            synchronized (UserIdPoster.class) {
                //未初始化，则初始instance变量
                if (userIdPoster == null) {
                    userIdPoster = new UserIdPoster();
                }
            }
        }
        return userIdPoster;
    }

    public void sendMessage(String userIdJson) {
        // Fire-and-forget send: no reply callback is registered, so any answer from Dart is not
        // seen here.
        messageChannel.send(userIdJson);
    }
}
