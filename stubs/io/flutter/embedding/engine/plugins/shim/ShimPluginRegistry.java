// Stand-in for io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry (Flutter engine): registrars whose
// messenger is the engine's.
package io.flutter.embedding.engine.plugins.shim;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class ShimPluginRegistry implements PluginRegistry {
    private final FlutterEngine engine;

    public ShimPluginRegistry(FlutterEngine engine) {
        engine.getDartExecutor();
        this.engine = engine;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        // A repeated key gets a new registrar here; Flutter throws IllegalStateException for one.
        return new Registrar() {
            @Override
            public BinaryMessenger messenger() {
                return engine.getDartExecutor();
            }

            @Override
            public Context context() {
                return engine.getContext();
            }
        };
    }
}
