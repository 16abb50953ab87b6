/*
 * Checks the wallpaper end to end through a `WallpaperHost` that starts the service and engine and
 * waits on the engine's own update thread. Tests write preferences with `store` before
 * `host.start()`, because start resets the singletons and the new `GameSettings` reads the stored
 * keys. Touches and shakes go through the host, and results are read from `ActionController` state
 * numbers, the sprites in `SceneManager` and the sounds `playedSounds` counts. Timing uses real
 * wall-clock waits, with `awaitState` polling frame by frame up to a deadline. `@After` stops
 * whatever host is still running.
 */
package com.brimero.fairypuffpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wallpaper as the host starts it: jobs W1 to W11. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LiveWallpaperTest {
	/**
	 * JUnit builds a new instance for each test method, so every test gets its own host.
	 */
	private final WallpaperHost host = new WallpaperHost();
	private final GameSettings settings() {
		return GameSettings.getInstance();
	}

	private void store(String key, int value) {
		Context context = RuntimeEnvironment.getApplication();
		// `commit` writes synchronously, so the values are in place before the next `host.start()`
		// reads them.
		context.getSharedPreferences(context.getString(R.string.pref_file), 0).edit().putInt(key, value).commit();
	}

	private void store(String key, boolean value) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(context.getString(R.string.pref_file), 0).edit().putBoolean(key, value).commit();
	}

	private int state() {
		return ActionController.getInstance().state;
	}

	/** Runs frames until the action state is the given one; false if it is not within the time. */
	private boolean awaitState(int state, long millis) throws InterruptedException {
		// While the wallpaper is hidden, `host.frames` returns at once, so this loop then spins
		// until the deadline instead of pacing by frames.
		long end = System.currentTimeMillis() + millis;
		while (state() != state && System.currentTimeMillis() < end) {
			host.frames(1);
		}
		// The state is checked again after the loop so that a state reached on the very last frame
		// still counts.
		return state() == state;
	}

	/** Turns every double tap action off but the one given (settings as the Settings screen sets them). */
	private void onlyAction(String key) {
		// Exactly the seven keys here are written, and at most one gets true; a key not in the
		// list turns all seven off.
		for (String action : new String[] {"sTalk", "sFairyPuff", "sSad", "sWonder", "sRoll", "sJump", "sPop"}) {
			store(action, action.equals(key));
		}
	}

	private void doubleTap(float x, float y) throws InterruptedException {
		// Each down waits one frame and each up waits two, so the two taps are a few frames apart.
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
	}

	@After
	public void stop() {
		// `controller` is null when the test never started the host, or when `w11` has already
		// stopped it and cleared it.
		if (host.controller != null) {
			host.stop();
		}
	}

	@Test
	public void w1StartLoadsRegionsBuildsTheLayersAndReadsStoredSettings() throws Exception {
		store("sCurBackground", 5);

		host.start();

		GameSettings settings = settings();
		// These counts are the regions loaded at start, and `w11` checks that the lists are empty
		// again after destroy.
		assertEquals(45, settings.textureRegions.size());
		assertEquals(17, settings.spriteRegions.size());
		assertEquals(35, settings.tiledRegions.size());
		assertEquals(300f, settings.textureRegions.get(9).b(), 0);
		// The list must match in both membership and order.
		assertEquals(Arrays.asList(settings.effectLayer, settings.menuScene, settings.pauseScene, settings.splashScene,
				settings.gameScene, settings.backLayer, settings.overlayScene), settings.scene.children);
		assertEquals(5, settings.background);
		assertTrue(SceneManager.getInstance().sprites[5].e());
		assertTrue(!SceneManager.getInstance().sprites[0].e());
	}

	@Test
	public void w2TheEngineThreadRunsFramesThatTimeThemselvesAndClearTheTouch() throws Exception {
		host.start();
		org.andengine.b.a_2 engine = host.service.m();
		// Holding the engine's lock keeps the update thread from running a frame between the two
		// writes, so a single later frame sees both.
		synchronized (engine) {
			LiveWallpaper.zoomFactor = 0.5f;
			LiveWallpaper.touchAction = "move";
		}

		host.frames(3);

		assertEquals("none", LiveWallpaper.touchAction);
		// `0.5` lies outside the expected range, so this passes only if a frame replaced the value
		// that was set above.
		assertTrue("frame time " + LiveWallpaper.zoomFactor, LiveWallpaper.zoomFactor > 0 && LiveWallpaper.zoomFactor < 0.2f);
	}

	@Test
	public void w3AFingerMovingOnTheBodyPetsItWithOneSoundAtATime() throws Exception {
		host.start();
		// `playedSounds` returns only playbacks since its last call, so this call discards the
		// sounds played during start.
		host.playedSounds();

		host.touch(MotionEvent.ACTION_DOWN, 150, 300);
		// Each move waits one frame, so the finger keeps moving for up to 100 frames until state 1
		// is reached.
		for (int frame = 0; frame < 100 && state() != 1; frame++) {
			host.touch(MotionEvent.ACTION_MOVE, 160, 300);
		}
		assertEquals(1, state());
		for (int frame = 0; frame < 20; frame++) {
			host.touch(MotionEvent.ACTION_MOVE, 160, 300);
			int playing = 0;
			// Sounds 0 to 2 are the ones expected in state 1, and at most one of them may be
			// playing after any frame.
			for (int sound = 0; sound < 3; sound++) {
				playing += SoundManager.getInstance().isPlaying(sound) ? 1 : 0;
			}
			assertTrue(playing <= 1);
		}
		List<Integer> sounds = host.playedSounds();
		assertFalse(sounds.isEmpty());
		assertTrue(sounds.toString(), Arrays.asList(0, 1, 2).containsAll(sounds));

		host.touch(MotionEvent.ACTION_UP, 160, 300);
		// After the finger lifts, the state must fall back to 0 within 3 seconds.
		assertTrue(awaitState(0, 3000));
	}

	@Test
	public void w3AfterTheFingerMovesTheEyesGoBackToFollowingThings() throws Exception {
		host.start();
		FairyController2 eyes = SceneManager.getInstance().butterflies;
		// The pupil sprite is chosen by the stored pupils index.
		org.andengine.c.d.e pupil = eyes.leftWingFrames[settings().pupils];
		boolean followed = false;
		// `update` is called directly here, under the engine's lock, so the update thread cannot
		// move the pupil between the test's own calls.
		synchronized (host.service.m()) {
			assertEquals(0, state());
			LiveWallpaper.zoomFactor = 0.5f;
			ActionController.getInstance().moveTouch = true;
			eyes.update(0, 0, "move");
			// The position reached while the touch was moving is the reference point. Up to 20
			// updates with no touch must move the pupil away from it.
			float touchedX = pupil.i(), touchedY = pupil.j();
			ActionController.getInstance().moveTouch = false;
			for (int frame = 0; frame < 20 && !followed; frame++) {
				eyes.update(0, 0, "none");
				followed = pupil.i() != touchedX || pupil.j() != touchedY;
			}
		}
		assertTrue(followed);
	}

	@Test
	public void w4ADoubleTapOnTheBodyStartsTheEnabledActionWithItsSoundThenIdles() throws Exception {
		onlyAction("sSad");
		host.start();
		host.playedSounds();

		// The point (200, 300) lies on the body, and with only `sSad` enabled, the double tap must
		// give state 7 and sound 6.
		doubleTap(200, 300);

		assertEquals(7, state());
		assertEquals(Arrays.asList(6), host.playedSounds());
		assertTrue(awaitState(0, 2000));
	}

	@Test
	public void w4ADoubleTapOffTheBodyOrTooSlowDoesNothing() throws Exception {
		onlyAction("sPop");
		host.start();

		// The point (400, 700) is off the body, so the state stays at 0.
		doubleTap(400, 700);
		assertEquals(0, state());

		host.touch(MotionEvent.ACTION_DOWN, 200, 300);
		host.touch(MotionEvent.ACTION_UP, 200, 300);
		// A 600 ms pause between the two taps must be too long for them to count as a double tap.
		Thread.sleep(600);
		host.touch(MotionEvent.ACTION_DOWN, 200, 300);
		host.touch(MotionEvent.ACTION_UP, 200, 300);
		assertEquals(0, state());
	}

	@Test
	public void w4EveryEnabledActionIsReachedAndNoOther() throws Exception {
		// Three actions are enabled, and each double tap must give one of the states 5, 8 or 9. Up
		// to 40 tries are made until all three have appeared.
		store("sJump", false);
		store("sPop", false);
		store("sTalk", false);
		store("sSad", false);
		store("sFairyPuff", true);
		store("sWonder", true);
		store("sRoll", true);
		host.start();
		List<Integer> seen = new ArrayList<Integer>();
		for (int tap = 0; tap < 40 && seen.size() < 3; tap++) {
			doubleTap(200, 300);
			int state = state();
			assertTrue("state " + state, state == 5 || state == 8 || state == 9);
			if (!seen.contains(state)) {
				seen.add(state);
			}
			assertTrue(awaitState(0, 4000));
			// the creature eases back to its place before the next double tap
			Thread.sleep(1000);
		}
		assertEquals(3, seen.size());
	}

	@Test
	public void w5SleepsAfterTheAwakeTimeAndATouchOnTheBodyWakesIt() throws Exception {
		// With sleeping mode 1 and an awake time of 1, the state must reach 3 within 3 seconds. A
		// touch on the body must then give state 4 with sound 16.
		store("sSleepingMode", 1);
		store("sAwakeTime", 1);
		host.start();

		assertTrue(awaitState(3, 3000));
		host.playedSounds();
		host.touch(MotionEvent.ACTION_DOWN, 200, 300);

		assertEquals(4, state());
		assertEquals(Arrays.asList(16), host.playedSounds());
		assertTrue(awaitState(0, 2000));
	}

	@Test
	public void w6AShakeStartsTheShakeActionOnceThenIdles() throws Exception {
		host.start();
		host.playedSounds();

		// The host sends the three readings while holding the engine's lock, so one frame sees all
		// of them.
		host.shake();

		assertEquals(6, state());
		assertEquals(Arrays.asList(3), host.playedSounds());
		// The action must still be running after 4 seconds, must end within 2 more seconds, and
		// must not start again over the next 10 frames.
		Thread.sleep(4000);
		assertEquals(6, state());
		assertTrue(awaitState(0, 2000));
		host.frames(10);
		assertEquals(0, state());
	}

	@Test
	public void w6AShakeIsIgnoredWhenTheShakeOptionIsOff() throws Exception {
		// With `sShake` off, the same three readings leave the state at 0.
		store("sShake", false);
		host.start();

		host.shake();

		assertEquals(0, state());
	}

	@Test
	public void w7TheSettingsButtonFollowsItsOptionsAndOpensSettings() throws Exception {
		// The stored icon 2 and placement 370 must come back as the button's `tile()` and its
		// `j()`. The tap then lands at y 385, which is 15 below that placement.
		store("sCurrSettingIcon", 2);
		store("sButtonPlacement", 370);
		store("sSettingsButtonTransparent", false);
		host.start();
		TouchButton button = FairyController.getInstance().fairy;

		assertTrue(button.e());
		assertEquals(2, button.tile());
		assertEquals(1f, button.l(), 0);
		assertEquals(370f, button.j(), 0);

		host.touch(MotionEvent.ACTION_DOWN, 20, 385);
		host.touch(MotionEvent.ACTION_UP, 20, 385);
		// One more frame passes after the up, which already waited two frames, before the started
		// activity is read.
		host.frames(1);
		assertEquals(Settings.class.getName(), host.startedActivity());
	}

	@Test
	public void w7WithoutTheShortcutTheButtonIsHiddenAndTheSoundStaysOn() throws Exception {
		store("sSettingsShortcut", false);
		// Storing version 1 together with the shortcut off hides the button. Compare the next
		// test, where version 0 keeps it shown and makes its scale change from frame to frame.
		store("sCurAppVersion", 1);
		host.start();
		host.playedSounds();

		assertFalse(FairyController.getInstance().fairy.e());
		host.shake();
		assertEquals(Arrays.asList(3), host.playedSounds());
	}

	@Test
	public void w7AfterAnUpdateTheButtonPulsesUntilSettingsIsOpened() throws Exception {
		store("sCurAppVersion", 0);
		store("sSettingsShortcut", false);
		host.start();
		TouchButton button = FairyController.getInstance().fairy;
		assertTrue(button.e());

		float before = button.scale;
		host.frames(3);
		assertTrue(button.scale != before);

		// Setting up `Settings` runs its start-up in this process, and the two frames let the
		// wallpaper react before the scale is sampled again.
		org.robolectric.Robolectric.buildActivity(Settings.class).setup();
		host.frames(2);
		before = button.scale;
		host.frames(3);
		assertEquals(before, button.scale, 0);
	}

	private void awaitAction(int state, int sound, long millis) throws Exception {
		// Clearing the played sounds first means only sounds from while the wait runs are checked
		// for the expected one.
		host.playedSounds();
		assertTrue("state " + state + ", is " + state(), awaitState(state, millis));
		assertTrue(host.playedSounds().contains(sound));
	}

	@Test
	public void w8IdleActionsComeWithTheirSoundsOnlyWhenTheOptionIsOn() throws Exception {
		store("sIdleActions", true);
		host.start();
		// With idle actions on, state 15 and sound 17 must come within 9 seconds. The host is then
		// stopped so a restart reads the new keys. With idle actions off and an awake time of 60,
		// 5.5 seconds pass with state 0 and no sounds.
		awaitAction(15, 17, 9000);
		host.stop();

		store("sIdleActions", false);
		store("sAwakeTime", 60);
		host.start();
		host.playedSounds();
		Thread.sleep(5500);
		assertEquals(0, state());
		assertTrue(host.playedSounds().isEmpty());
	}

	@Test
	public void w8SeasonalActionsFollowTheirSettings() throws Exception {
		// Each case changes the preferences only after `stop`, because `start` is what reads them.
		// Christmas items give 25, rockets 26, heart candies with background 6 give 27, background
		// elements 5 give 24, and background 10 with elements -1 gives 22, each with a sound of
		// the same number. The last host is left for `@After` to stop.
		store("sSleepingMode", 2);
		store("sIdleActions", true);
		store("mChristmasItems", true);
		host.start();
		awaitAction(25, 25, 5000);
		host.stop();

		store("mChristmasItems", false);
		store("mRockets", true);
		host.start();
		awaitAction(26, 26, 6000);
		host.stop();

		store("mRockets", false);
		store("mHeartCandies", true);
		store("sCurBackground", 6);
		host.start();
		awaitAction(27, 27, 5000);
		host.stop();

		store("mHeartCandies", false);
		store("sAddBackgrounElements", 5);
		host.start();
		awaitAction(24, 24, 7000);
		host.stop();

		store("sAddBackgrounElements", -1);
		store("sCurBackground", 10);
		host.start();
		awaitAction(22, 22, 10000);
	}

	@Test
	public void w8TappingTheSparklingPropGivesItsAction() throws Exception {
		// With prop 2 stored, a down at (50, 520) followed by one frame must give state 21 and
		// sound 21.
		store("sCurProp", 2);
		host.start();
		host.playedSounds();

		host.touch(MotionEvent.ACTION_DOWN, 50, 520);
		host.frames(1);

		assertEquals(21, state());
		assertEquals(Arrays.asList(21), host.playedSounds());
	}

	private static Object field(Object owner, String name) throws Exception {
		// `getDeclaredField` looks only at the runtime class itself, so a field declared in a
		// superclass throws `NoSuchFieldException`.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The one visible sprite of a set of choices, or -1. */
	private static int shown(org.andengine.c.d.e[] choices) {
		int shown = -1;
		for (int i = 0; i < choices.length; i++) {
			// Null entries are skipped. A second match fails the assertion, so at most one index
			// is returned.
			if (choices[i] != null && choices[i].e()) {
				assertEquals(-1, shown);
				shown = i;
			}
		}
		return shown;
	}

	@Test
	public void w9TheLookFollowsTheStoredSettings() throws Exception {
		// Each stored index must reappear as the single index `shown` finds in its matching sprite
		// set. Body colour 2 is expected to show up as a red of 0.6 on the sparkle sprite.
		store("sCurBackground", 3);
		store("sCurHat", 4);
		store("sCurGlasses", 2);
		store("sCurPupil", 5);
		store("sCurProp", 1);
		store("mCurScarf", 1);
		store("sBodyColor", 2);
		store("sEyeLashes", true);
		store("sAddBackgrounElements", 3);
		store("mFireflies", false);
		store("mGhost", true);
		store("mCounter", true);
		store("mChristmasItems", true);
		store("mChristmasLights", true);
		store("mRockets", true);
		store("mHeartCandies", true);
		host.start();
		// Two frames pass before the look is read.
		host.frames(2);
		SceneManager scene = SceneManager.getInstance();
		MenuSprites items = scene.flowers.effects;

		assertEquals(3, shown(scene.sprites));
		assertEquals(4, shown((org.andengine.c.d.e[]) field(items, "spritesLarge")));
		assertEquals(2, shown((org.andengine.c.d.e[]) field(items, "spritesMedium")));
		assertEquals(1, shown((org.andengine.c.d.e[]) field(items, "spritesSmall")));
		assertEquals(1, shown(items.spritesPair));
		assertEquals(5, shown(scene.butterflies.leftWingFrames));
		assertEquals(0.6f, scene.butterflies.sparkleSprite.red, 0);
		assertTrue(scene.butterflies.sparkleSprite.e());
		assertTrue(scene.sun.butterflies[0].sprite.e());
		assertEquals(1, scene.sun.butterflies[0].sprite.tile());
		assertFalse(scene.rain.particles[0].sprite.e());
		assertFalse(scene.snow.particles[0].sprite.e());
		assertFalse(scene.clouds.leaves[0].sprite.e());
		assertTrue(((Flyer) field(scene, "propLayer")).sprite.e());
		assertTrue(((org.andengine.c.a_2) field(field(scene, "glow"), "hundreds")).e());
		assertTrue(items.bubbleA.e());
		assertTrue(StarField.stars[0].sprite.e());
		assertTrue(items.bubbleB.e());
		assertTrue(items.bubbleE.e());
	}

	@Test
	public void w10AWideSurfaceLaysTheSceneOutForLandscapeAndBack() throws Exception {
		host.start();
		TouchButton button = FairyController.getInstance().fairy;
		// In portrait the button's `i()` is 165. At 800 by 480 the scene switches to landscape
		// with a screen width of 800, a ratio of 1, a camera at (0, 160) and the button at (5,
		// 220). Back at 480 by 800, the camera x is -160 and the button is at (165, 60).
		assertEquals(165f, button.i(), 0);

		host.resize(800, 480);
		assertTrue(settings().landscape);
		assertEquals(800, settings().screenWidth);
		assertEquals(1f, settings().screenRatioX, 0);
		assertEquals(0, settings().cameraX);
		assertEquals(160, settings().cameraY);
		assertEquals(5f, button.i(), 0);
		assertEquals(220f, button.j(), 0);

		host.resize(480, 800);
		assertFalse(settings().landscape);
		assertEquals(-160, settings().cameraX);
		assertEquals(165f, button.i(), 0);
		assertEquals(60f, button.j(), 0);
	}

	@Test
	public void w11TheWallpaperRestsWhileHiddenAndLetsGoOnDestroy() throws Exception {
		host.start();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		host.shake();
		assertTrue(SoundManager.getInstance().isPlaying(3));

		// Hiding must remove the sensor listeners, stop sound 3 and freeze the frame count, which
		// is checked over 200 ms.
		host.show(false);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertFalse(SoundManager.getInstance().isPlaying(3));
		long frames = host.service.m().frames;
		Thread.sleep(200);
		assertEquals(frames, host.service.m().frames);

		host.show(true);
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		host.frames(2);
		assertTrue(host.service.m().frames > frames);

		host.stop();
		// Cleared so that `@After` does not stop the host a second time.
		host.controller = null;
		// After destroy, the texture and tiled region lists are emptied.
		assertTrue(settings().textureRegions.isEmpty());
		assertTrue(settings().tiledRegions.isEmpty());
	}
}
