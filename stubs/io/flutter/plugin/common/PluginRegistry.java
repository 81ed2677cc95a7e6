// Stand-in for io.flutter.plugin.common.PluginRegistry (Flutter engine): what a plugin is registered with.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    /**
     * Lacks activity() and the other methods of Flutter's Registrar.
     */
    interface Registrar {
        BinaryMessenger messenger();

        Context context();
    }
}
