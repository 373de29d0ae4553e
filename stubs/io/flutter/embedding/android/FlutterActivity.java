/* Stand-in for Flutter's FlutterActivity (io.flutter:flutter_embedding, not served by Maven Central; the Dart engine
 * can't run here). It creates a FlutterEngine without a Dart VM and hands it to configureFlutterEngine, so the
 * activity's method channels are set up as they would be; the Dart side's calls are made through
 * getFlutterEngine().getDartExecutor().invokeMethod(...). Members the app calls only. */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }
}
