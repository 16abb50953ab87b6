/*
 * Tests the welcome activity as the launcher starts it, running `AppRedirection` through
 * Robolectric's full start-up. One test checks the greeting text, then taps the settings button.
 * The other taps the set-wallpaper button. Each test reads the intent the activity started from
 * the activity's shadow and checks that the activity is finishing afterwards.
 */
package com.brimero.fairypuffpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L1: the welcome screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	private AppRedirection start() {
		// `setup()` runs create, start, resume and makes the views visible, so the buttons can be
		// found and clicked.
		return Robolectric.buildActivity(AppRedirection.class).setup().get();
	}

	@Test
	public void greetsWithTheAppNameAndSettingsOpensSettings() {
		AppRedirection activity = start();
		String greeting = ((TextView) activity.findViewById(R.id.simpletext)).getText().toString();
		assertTrue(greeting, greeting.startsWith("Thank you for installing '" + activity.getString(R.string.app_name) + "'"));

		activity.findViewById(R.id.button2).performClick();

		// Returns the first intent this activity started that has not yet been taken, which here
		// is the one from the click.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperOpensThePreviewOfThisWallpaper() {
		AppRedirection activity = start();

		activity.findViewById(R.id.button1).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		// The intent must carry this package's `LiveWallpaper` as its component extra, with the
		// package name checked as a literal.
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
		ComponentName wallpaper = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(LiveWallpaper.class.getName(), wallpaper.getClassName());
		assertEquals("com.brimero.fairypuffpro", wallpaper.getPackageName());
		assertTrue(activity.isFinishing());
	}
}
