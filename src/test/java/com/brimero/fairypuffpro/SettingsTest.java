/*
 * Tests the settings screen against the `GameSettings` singleton it edits. Before each test,
 * `WallpaperHost.freshProcess` resets the singletons, `config` takes the new `GameSettings`, and
 * an unstarted controller lets each test choose how far the activity's lifecycle goes. `KEYS`
 * pairs each preference key with a `GameSettings` field, read by reflection and compared through
 * `shown`. Other tests change values, pause the screen to write them out, start a `WallpaperHost`
 * to read them back, click theme, share and info entries, and inspect the dialogs, toasts and
 * intents that result.
 */
package com.brimero.fairypuffpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as Android starts it: jobs S1 to S6. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SettingsTest {
	/**
	 * This is the same instance the screen writes to, as long as nothing resets the singletons
	 * again; `s3` restarts the host, so it reads `GameSettings.getInstance()` afresh.
	 */
	private GameSettings config;

	/** Each key of the screen and the GameSettings field it sets. */
	private static final String[][] KEYS = {
		{"cbp_sound", "soundEnabled"}, {"cb_touch", "touchEnabled"}, {"lp_sleepmode", "sleepMode"},
		{"lp_awaketime", "awakeTime"}, {"cb_ss", "settingsShortcut"}, {"cb_ss_transparent", "settingsButtonTransparent"},
		{"lp_buttons", "buttonPlacement"}, {"ilp_bg", "background"}, {"ilp_hats", "selectedSkin"}, {"ilp_glasses", "selectedFairy"},
		{"ilp_eyes", "pupils"}, {"ilp_props", "prop"}, {"cb_eyelashes", "eyelashes"},
		{"lp_add_bg_elements", "backgroundElements"}, {"ilp_body", "bodyColor"}, {"lp_icontype", "selected"},
		{"cb_idle_actions", "idleActionsEnabled"}, {"cb_pet", "petEnabled"}, {"cb_shake", "shakeEnabled"},
		{"cb_jump", "jumpEnabled"}, {"cb_fairypuff", "fairyPuffEnabled"}, {"cb_sad", "sadEnabled"},
		{"cb_wonder", "wonderEnabled"}, {"cb_pop", "popEnabled"}, {"cb_roll", "rollEnabled"},
		{"cb_talk", "talkEnabled"}, {"cb_fireflies", "firefliesEnabled"}, {"cb_ghost", "ghostEnabled"},
		{"cb_counter", "counterEnabled"}, {"cb_xmas_items", "xmasItemsEnabled"}, {"cb_xmas_lights", "xmasLightsEnabled"},
		{"cb_rockets", "rocketsEnabled"}, {"cb_heartcandies", "heartCandiesEnabled"}, {"lp_extra", "lastSelection"},
	};
	/**
	 * Keys that must carry a click listener rather than a stored value.
	 */
	private static final String[] CLICKS = {"cbp_share", "aboutapofiss", "pref_interactiion_info", "soundInfo",
		"pref_theme_green", "pref_theme_valentine", "pref_theme_halloween", "pref_theme_letitsnow",
		"pref_theme_xmas", "pref_theme_newyear", "pref_themedefault"};

	private ActivityController<Settings> controller;

	@Before
	public void freshProcess() throws Exception {
		WallpaperHost.freshProcess();
		config = GameSettings.getInstance();
		controller = Robolectric.buildActivity(Settings.class);
	}

	private Settings open() {
		// `setup()` runs create, start, post-create and resume and makes the screen visible.
		return controller.setup().get();
	}

	private static Object field(String name) throws Exception {
		Field field = GameSettings.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(GameSettings.getInstance());
	}

	private static Object shown(Preference preference) {
		if (preference instanceof CheckBoxPreference) {
			return ((CheckBoxPreference) preference).isChecked();
		}
		// Returns a `Boolean` or an `Integer`, so `assertEquals` can compare it with the boxed
		// field value. Any other preference type fails the cast, and a non-numeric list value
		// fails the parse.
		return Integer.parseInt(((ListPreference) preference).getValue());
	}

	private static void click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		// The listener is called directly, without the list's click dispatch, and a preference
		// with no listener throws here.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	@Test
	public void s1EveryPreferenceIsThereShowingWhatTheWallpaperStartsWith() throws Exception {
		Settings settings = open();

		for (String[] key : KEYS) {
			Preference preference = settings.findPreference(key[0]);
			assertNotNull(key[0], preference);
			// The `ilp_` prefix must match `ImageListPreference` exactly, with no more and no
			// fewer.
			assertEquals(key[0], key[0].startsWith("ilp_"), preference instanceof ImageListPreference);
			assertEquals(key[0], field(key[1]), shown(preference));
		}
		for (String key : CLICKS) {
			assertNotNull(key, settings.findPreference(key).getOnPreferenceClickListener());
		}
	}

	@Test
	public void s1AnImageListShowsARowImageForEachEntryAndChecksTheStoredValue() {
		Settings settings = open();
		ImageListPreference hats = (ImageListPreference) settings.findPreference("ilp_hats");
		// Row 0 shows `hat_none` and row r shows `hat_(r-1)`. So value "3" must check row 4, whose
		// image is `hat_3`.
		hats.setValue("3");
		PreferenceScreen screen = settings.getPreferenceScreen();
		// Clicking the adapter position of the hats entry, as a tap would, opens its dialog.
		for (int position = 0; position < screen.getRootAdapter().getCount(); position++) {
			if (screen.getRootAdapter().getItem(position) == hats) {
				screen.onItemClick(settings.getListView(), null, position, 0);
			}
		}

		ListAdapter rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
		assertEquals(13, rows.getCount());
		for (int row = 0; row < rows.getCount(); row++) {
			View view = rows.getView(row, null, settings.getListView());
			CheckedTextView label = view.findViewById(R.id.check);
			assertEquals(hats.getEntries()[row], label.getText());
			assertEquals(row == 4, label.isChecked());
			// `Color.luminance` runs from 0 for black to 1 for white.
			assertTrue("a dark label on the dialog's bright list", Color.luminance(label.getCurrentTextColor()) < 0.5f);
			String image = row == 0 ? "hat_none" : "hat_" + (row - 1);
			assertEquals(settings.getResources().getIdentifier(image, "drawable", settings.getPackageName()),
					shadowOf(((ImageView) view.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void s2AChangeReachesGameSettingsAtOnce() {
		Settings settings = open();

		((ListPreference) settings.findPreference("ilp_bg")).setValue("7");
		((ListPreference) settings.findPreference("lp_awaketime")).setValue("60");
		((CheckBoxPreference) settings.findPreference("cb_ghost")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("cbp_sound")).setChecked(false);

		// These values arrive without pausing or leaving, so they must be copied to `config` when
		// the preference changes.
		assertEquals(7, config.background);
		assertEquals(60, config.awakeTime);
		assertTrue(config.ghostEnabled);
		assertFalse(config.soundEnabled);
	}

	@Test
	public void s3LeavingWritesTheKeysTheWallpaperReadsAndItsNextStartReadsThem() throws Exception {
		Settings settings = open();
		((ListPreference) settings.findPreference("ilp_hats")).setValue("5");
		((CheckBoxPreference) settings.findPreference("cb_rockets")).setChecked(true);

		// Pausing is what writes the keys: `ilp_hats` goes to `sCurHat` and `cb_rockets` goes to
		// `mRockets`.
		controller.pause();

		SharedPreferences stored = settings.getSharedPreferences(settings.getString(R.string.pref_file), Context.MODE_PRIVATE);
		assertEquals(5, stored.getInt("sCurHat", -1));
		assertTrue(stored.getBoolean("mRockets", false));
		WallpaperHost host = new WallpaperHost();
		// `start` resets `GameSettings`, so the values checked next can only come from the stored
		// keys.
		host.start();
		try {
			assertEquals(5, GameSettings.getInstance().selectedSkin);
			assertTrue(GameSettings.getInstance().rocketsEnabled);
		} finally {
			host.stop();
		}
	}

	@Test
	public void s3LeavingRefreshesARunningWallpaper() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.start();
		try {
			// The screen is opened while the wallpaper runs, and its pause must switch the
			// background sprite shown from 0 to 9.
			ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class).setup();
			((ListPreference) screen.get().findPreference("ilp_bg")).setValue("9");

			screen.pause();

			assertTrue(SceneManager.getInstance().sprites[9].e());
			assertFalse(SceneManager.getInstance().sprites[0].e());
		} finally {
			host.stop();
		}
	}

	@Test
	public void s4EachThemeSetsItsValuesShowsThemAndToasts() {
		Settings settings = open();
		String[] themes = {"pref_themedefault", "pref_theme_green", "pref_theme_valentine", "pref_theme_halloween",
			"pref_theme_letitsnow", "pref_theme_xmas", "pref_theme_newyear"};
		// Expected background for each theme in the same order, so for example `pref_theme_xmas`
		// gives 11.
		int[] backgrounds = {0, 13, 6, 10, 0, 11, 12};
		for (int theme = 0; theme < themes.length; theme++) {
			// The toasts are reset each time, so the toast text checked below comes from this
			// click.
			ShadowToast.reset();
			click(settings, themes[theme]);

			assertEquals(themes[theme], backgrounds[theme], config.background);
			assertEquals(Integer.toString(config.background), ((ListPreference) settings.findPreference("ilp_bg")).getValue());
			assertEquals(Integer.toString(config.selectedSkin), ((ListPreference) settings.findPreference("ilp_hats")).getValue());
			assertEquals(config.rocketsEnabled, ((CheckBoxPreference) settings.findPreference("cb_rockets")).isChecked());
			assertEquals(config.heartCandiesEnabled, ((CheckBoxPreference) settings.findPreference("cb_heartcandies")).isChecked());
			assertEquals("Theme has been set!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void s5ShareOffersTheStoreLinkOfThisPackage() {
		Settings settings = open();

		click(settings, "cbp_share");

		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// The share intent is wrapped in a chooser, and its text must end with this package's
		// store id.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.brimero.fairypuffpro"));
	}

	@Test
	public void s6EachInfoDialogOpensAndItsOkClosesIt() {
		Settings settings = open();
		// Each pair holds the entry's key and the resource name of its OK button. `getIdentifier`
		// returns 0 for an unknown name, and the lookup would then find no view.
		String[][] dialogs = {{"aboutapofiss", "about_exit"}, {"pref_interactiion_info", "interact_info_exit"},
			{"soundInfo", "sound_info__exit"}};
		for (String[] dialog : dialogs) {
			click(settings, dialog[0]);
			Dialog shown = ShadowDialog.getLatestDialog();
			assertTrue(dialog[0], shown.isShowing());

			shown.findViewById(settings.getResources().getIdentifier(dialog[1], "id", settings.getPackageName())).performClick();

			assertFalse(dialog[0], shown.isShowing());
		}
	}
}
