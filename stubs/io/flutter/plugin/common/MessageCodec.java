// Stand-in for io.flutter.plugin.common.MessageCodec (Flutter engine): how a channel's messages are encoded; no
// message crosses to Dart here, so nothing is encoded.
package io.flutter.plugin.common;

/**
 * This interface has no encodeMessage or decodeMessage, unlike Flutter's.
 */
public interface MessageCodec<T> {
}
