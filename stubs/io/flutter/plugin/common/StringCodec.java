// Stand-in for io.flutter.plugin.common.StringCodec (Flutter engine): the codec of plain-string messages.
package io.flutter.plugin.common;

/**
 * Encodes nothing, unlike Flutter's UTF-8 StringCodec.
 */
public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }
}
