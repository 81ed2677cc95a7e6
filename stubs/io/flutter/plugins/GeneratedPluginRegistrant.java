// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant (made by the Flutter tools from the app's Dart
// plugins): no Dart runs here, so there is no plugin to register.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
    }
}
