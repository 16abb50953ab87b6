/*
 * Feeds the shake detector accelerometer readings on the x axis only and counts how often its
 * listener fires, checking that strength and timing both decide a shake.
 */
package com.brimero.fairypuffpro;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The shake rule: three strong changes, each within 200 ms of the last, make one shake. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
	private int shakes;
	private final ShakeDetector detector = new ShakeDetector();

	/**
	 * Only x varies; y and z stay 0 in every event.
	 */
	private void reading(float x) {
		detector.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 0}).build());
	}

	@Test
	public void threeStrongReadingsInARowAreOneShakeAndTheCountStartsAgain() {
		detector.setListener(() -> shakes++);

		reading(20);
		reading(0);
		reading(20);
		assertEquals(1, shakes);

		// After the shake, two more strong readings are not yet enough to fire again.
		reading(0);
		reading(20);
		assertEquals(1, shakes);
	}

	@Test
	public void weakChangesAndAPauseInTheBurstAreNoShake() throws InterruptedException {
		detector.setListener(() -> shakes++);

		// Swings of 5 are too weak to count.
		reading(5);
		reading(0);
		reading(5);
		reading(0);
		assertEquals(0, shakes);

		reading(20);
		reading(0);
		// Waiting 250 ms, over the 200 ms limit, splits the readings into two short bursts.
		Thread.sleep(250);
		reading(20);
		reading(0);
		assertEquals(0, shakes);
	}
}
