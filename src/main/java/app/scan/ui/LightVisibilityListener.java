/*
 * Shows and hides a layout according to ambient light readings. The registered sensor delivers lux
 * values. The held view is hidden above 300 lux unless SecondActivity.isLightOn is set, and shown
 * again at 200 lux or below.
 */
package app.scan.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.LinearLayout;

import com.shinow.qrscan.SecondActivity;

public class LightVisibilityListener implements SensorEventListener {

    public LinearLayout view;

    public LightVisibilityListener(LinearLayout text) {
        this.view = text;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        System.out.println("---------------------|||||||||||||---onAccuracyChanged---|||||||||||-------------------------");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            float lux = event.values[0];
            // Hide the view in bright light, show it again once it gets dim
            if (this.view.getVisibility() == View.VISIBLE && lux > 300f && !SecondActivity.isLightOn) {
                view.setVisibility(View.INVISIBLE);
            } else if (this.view.getVisibility() == View.INVISIBLE && lux <= 200f) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
