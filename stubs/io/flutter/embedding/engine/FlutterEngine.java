/* Stand-in for Flutter's FlutterEngine (not served by Maven Central): no Dart VM; it only owns the DartExecutor
 * that carries the platform channels. */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
