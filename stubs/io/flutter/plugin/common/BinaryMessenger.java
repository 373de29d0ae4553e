/* Stand-in for Flutter's BinaryMessenger (not served by Maven Central): where a channel's handler is registered. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
