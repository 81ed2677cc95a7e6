// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter engine): the link between the app's channels and
// Dart. No Dart runs here, so what the app sends is only kept (sent), and the handlers the app sets on its
// channels answer only what a test dispatches as if Dart had sent it.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a class, unlike Flutter's BinaryMessenger interface, which carries encoded ByteBuffers
 * and keeps one BinaryMessageHandler per channel rather than separate method and message handlers.
 */
public class BinaryMessenger {
    /** {channel, message}: a MethodCall for method channels, the message for message channels. */
    public final List<Object[]> sent = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, BasicMessageChannel.MessageHandler<?>> messageHandlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        methodHandlers.put(channel, handler);
    }

    void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<?> handler) {
        messageHandlers.put(channel, handler);
    }

    void send(String channel, Object message) {
        sent.add(new Object[]{channel, message});
    }

    /** For tests: a method call from Dart on the channel; false when no handler is set there. */
    public boolean dispatchMethodCall(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    /** For tests: a message from Dart on the channel; false when no handler is set there. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean dispatchMessage(String channel, Object message, BasicMessageChannel.Reply reply) {
        BasicMessageChannel.MessageHandler handler = messageHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }
}
