// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter engine): an engine that runs no Dart; its
// DartExecutor is the messenger of the channels set up on it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Frees nothing, unlike Flutter, where destroy releases the engine.
     */
    public void destroy() {
    }

}
