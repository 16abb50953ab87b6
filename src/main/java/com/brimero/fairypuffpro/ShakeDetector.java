/*
 * Turns accelerometer events into shake callbacks. An event counts as strong only when the sum of
 * its axis values differs by more than 10 from the sum at the last strong event. A gap of 200 ms
 * or more between strong events resets everything, and the third quick event within 400 ms of the
 * first calls onShake. setListener must be called before events arrive, because the listener is
 * used without a null check.
 */
package com.brimero.fairypuffpro;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    private ShakeListener listener;
    private long windowStart = 0;
    private int shakeCount = 0;
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;
    private long lastStepTime;

    private void reset() {
        windowStart = 0;
        shakeCount = 0;
        lastStepTime = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float acceleration = x + y + z - lastX - lastY - lastZ;

        if (Math.abs(acceleration) > 10) {
            long now = System.currentTimeMillis();

            if (windowStart == 0) {
                windowStart = now;
                lastStepTime = now;
            }

            // The first strong event passes this test with a 0 ms gap and sets shakeCount to 1.
            if (now - lastStepTime < 200) {
                lastStepTime = now;
                shakeCount++;
            } else {
                reset();
                return;
            }

            lastX = x;
            lastY = y;
            lastZ = z;

            // Three strong movements within 400 ms count as a shake
            if (shakeCount >= 3 && now - windowStart < 400) {
                listener.onShake();
                reset();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
