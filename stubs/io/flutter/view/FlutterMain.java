// Stand-in for io.flutter.view.FlutterMain (Flutter engine): where the app's Dart bundle lies.
package io.flutter.view;

public class FlutterMain {
    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
