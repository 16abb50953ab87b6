/*
 * Prints what a user would see on the app's two entry screens, running under Robolectric on an 800
 * by 480 dp portrait screen. `run` resolves the package's launcher intent, opens `AppRedirection`
 * with it, and prints the launcher target, the greeting and both button labels. `settings` finds
 * the package's wallpaper service and reads its settings activity from `WallpaperInfo`. It then
 * opens that activity with an explicit intent and prints its preference tree through the recursive
 * `print`.
 */
package com.brimero.fairypuffpro;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launcher's and the wallpaper picker's part in Robolectric: opens the app's launcher activity
 * or the wallpaper's settings link and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AppHost {
	@Test
	public void run() {
		// `getLaunchIntentForPackage` returns null when the package declares no launcher activity,
		// and the `getComponent()` call below would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The activity class is named directly, so the printed launcher target comes from the
		// intent, not from the screen that was built.
		Activity screen = Robolectric.buildActivity(AppRedirection.class, launch).setup().get();
		System.out.println("launcher opens " + launch.getComponent().getClassName());
		System.out.println(((TextView) screen.findViewById(R.id.simpletext)).getText());
		System.out.println("[" + ((Button) screen.findViewById(R.id.button1)).getText() + "] ["
				+ ((Button) screen.findViewById(R.id.button2)).getText() + "]");
	}

	@Test
	public void settings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// `GET_META_DATA` is needed so `WallpaperInfo` can read the service's wallpaper meta-data.
		// `get(0)` throws when the package has no wallpaper service, and the constructor's parse
		// exceptions are why the method declares `throws Exception`.
		WallpaperInfo wallpaper = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA).get(0));
		Intent link = new Intent().setClassName(wallpaper.getPackageName(), wallpaper.getSettingsActivity());
		// The settings class is loaded by the name the wallpaper declares, and the cast fails
		// unless that class is a `PreferenceActivity`.
		PreferenceActivity screen = (PreferenceActivity) Robolectric.buildActivity(
				Class.forName(wallpaper.getSettingsActivity()).asSubclass(Activity.class), link).setup().get();
		System.out.println("settings link opens " + link.getComponent().getClassName());
		print(screen.getPreferenceScreen(), "");
	}

	/** Prints each preference's title with the check or summary it shows, categories as headings. */
	private static void print(PreferenceGroup group, String indent) {
		// Each nesting level adds two spaces of indent, so a category's title prints at its own
		// level and its children print two spaces deeper.
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			StringBuilder line = new StringBuilder(indent);
			if (preference instanceof CheckBoxPreference) {
				line.append(((CheckBoxPreference) preference).isChecked() ? "[x] " : "[ ] ");
			}
			line.append(preference.getTitle());
			// Preferences with no summary print only their title.
			if (preference.getSummary() != null) {
				line.append(": ").append(preference.getSummary());
			}
			System.out.println(line);
			// Categories and nested screens are both `PreferenceGroup`s, so the title line printed
			// above becomes the heading for the recursive call.
			if (preference instanceof PreferenceGroup) {
				print((PreferenceGroup) preference, indent + "  ");
			}
		}
	}
}
