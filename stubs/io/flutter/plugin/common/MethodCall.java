// Stand-in for io.flutter.plugin.common.MethodCall (Flutter engine): a method name and its arguments.
package io.flutter.plugin.common;

/**
 * Lacks the argument(key) accessors of Flutter's MethodCall.
 */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
