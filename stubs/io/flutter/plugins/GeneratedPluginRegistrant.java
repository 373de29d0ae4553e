/* Stand-in for Flutter's generated plugin registrant (generated per app by the Flutter tool): the Dart module's
 * plugins are not here, so there is nothing to register. */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
