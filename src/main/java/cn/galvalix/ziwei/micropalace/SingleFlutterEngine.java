/*
 * Process-wide holder of two lazily started Flutter engines: initEngine runs Dart entry point
 * "goMain" and caches it under the micro palace id, while initEngineWithEntryPoint runs
 * "goToIpIntroPage" and caches it under the main star id. Each engine is built once until
 * destroyEngine destroys both and nulls the fields, after which the init methods build fresh ones.
 * No engine for the chat list id is created here; UserIdPoster only looks it up in
 * FlutterEngineCache.
 */
package cn.galvalix.ziwei.micropalace;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.FlutterMain;

public class SingleFlutterEngine {

    public FlutterEngine flutterEngine;

    /**
     * Engine for the "goToIpIntroPage" entry point, cached under getEngineId2.
     */
    public FlutterEngine flutterEngine2;

    private static final String FLUTTER_CHAT_LIST = "flutter_chat_list";

    private static final String FLUTTER_MAIN_STAR = "flutter_main_star";

    public static final String FLUTTER_MICRO_PALACE = "flutter_micro_palace";

    public String getEngineId() {
        return FLUTTER_MICRO_PALACE;
    }

    /**
     * Id mapping: getEngineId gives the micro palace id, getEngineId2 the main star id,
     * getEngineId3 the chat list id.
     */
    public String getEngineId2() {
        return FLUTTER_MAIN_STAR;
    }

    public String getEngineId3() {
        return FLUTTER_CHAT_LIST;
    }

    //声明一个静态私有成员
    private volatile static SingleFlutterEngine singleFlutterEngine = null;

    //定义一个共有的静态方法，返回该类型实例
    public static SingleFlutterEngine getInstance() {
        // 对象实例化时与否判断（不使用同步代码块，instance不等于null时，直接返回对象，提高运行效率）
        if (singleFlutterEngine == null) {
            //同步代码块（对象未初始化时，使用同步代码块，保证多线程访问时对象在第一次创建后，不会再重复被创建）
            synchronized (SingleFlutterEngine.class) {
                //未初始化，则初始instance变量
                if (singleFlutterEngine == null) {
                    singleFlutterEngine = new SingleFlutterEngine();
                }
            }
        }
        return singleFlutterEngine;
    }

    public static final String CHAT_ENTRY = "chat_grid_page";

    //定义私有构造方法,防止外界创建单例对象
    private SingleFlutterEngine() {

    }

    public void initEngine(final Context context) {
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);

            // Starts Dart at once, so the engine is already running before any activity attaches
            // to it.
            flutterEngine.getDartExecutor().executeDartEntrypoint(
                    new DartExecutor.DartEntrypoint(
                            FlutterMain.findAppBundlePath(),
                            "goMain"
                    )
            );

            // Caching under the id lets FlutterActivity.withCachedEngine(getEngineId()) attach to
            // this engine.
            FlutterEngineCache
                    .getInstance()
                    .put(getEngineId(), flutterEngine);
        }
    }

    public void initEngineWithEntryPoint(final Context context, String entryPoint) {
        // Only "goToIpIntroPage" is recognised; any other entry point creates nothing.
        switch (entryPoint) {
            case "goToIpIntroPage":
                if (flutterEngine2 == null) {
                    flutterEngine2 = new FlutterEngine(context);

                    flutterEngine2.getDartExecutor().executeDartEntrypoint(
                            new DartExecutor.DartEntrypoint(
                                    FlutterMain.findAppBundlePath(),
                                    entryPoint
                            )
                    );

                    FlutterEngineCache
                            .getInstance()
                            .put(getEngineId2(), flutterEngine2);
                }
                break;
        }
    }

    /**
     * Each engine is destroyed and nulled separately, so calling this when one or both are absent
     * is harmless.
     */
    public void destroyEngine() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }

        if (flutterEngine2 != null) {
            flutterEngine2.destroy();
            flutterEngine2 = null;
        }
    }
}
