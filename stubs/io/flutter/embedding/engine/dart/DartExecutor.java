// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter engine): no Dart runs here; it is the
// engine's messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor extends BinaryMessenger {
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    /** Dart doesn't run here: nothing is started. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }

}
