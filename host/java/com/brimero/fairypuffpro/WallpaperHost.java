package com.brimero.fairypuffpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The Android system's part for the wallpaper, in Robolectric: a new process (fresh singletons),
 * media info for the sounds, an accelerometer, the LiveWallpaper service and its engine on a
 * 480x800 surface (a display of 480x800 at 160 dpi, so pixels are dp), made visible; the engine's own update thread then runs the frames. Run as
 * a program (README) it reads host events from the file named by -Devents (host/events.txt
 * shows them) and prints, after each, what the wallpaper did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class WallpaperHost {
	/**
	 * Every sound reports this length in milliseconds, so a played sound counts as playing for 300
	 * ms.
	 */
	static final int SOUND_MILLIS = 300;

	ServiceController<LiveWallpaper> controller;
	LiveWallpaper service;
	WallpaperService.Engine engine;
	private Sensor accelerometer;
	private boolean visible;
	/**
	 * For each sound index, the playbacks already reported by playedSounds. Its length sets how
	 * many rawIds entries are read, so rawIds needs at least 28.
	 */
	private final int[] plays = new int[28];

	/** What a new process of the app starts from: no singletons yet, no touch, no idle time. */
	static void freshProcess() throws Exception {
		// Each singleton is held in a static "instance" field, and statics keep their values
		// between starts in one JVM. Clearing them makes the next getInstance build a new one.
		for (Class<?> singleton : new Class<?>[] {GameSettings.class, ActionController.class, SceneManager.class,
				FairyController.class, SoundManager.class, RandomHelper.class}) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		LiveWallpaper.touchAction = "none";
		ActionController.dwellTimer = 0;
	}

	/**
	 * The order follows a real host. Media info and the sensor must be in place before the service
	 * and engine are created, and size and visibility come only after the surface exists.
	 */
	void start() throws Exception {
		freshProcess();
		// A new process starts with a new SoundPool, so the counts already reported start again at
		// zero.
		Arrays.fill(plays, 0);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer must exist before the engine registers its shake listener.
		shadowOf(sensors()).addSensor(accelerometer);
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		service = controller.get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		resize(480, 800);
		show(true);
	}

	void stop() {
		show(false);
		controller.destroy();
	}

	private SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** One touch event, seen by the next frame (and, for a lifted finger, the one after). */
	void touch(int action, float x, float y) throws InterruptedException {
		// Down time and event time are both 0. The engine sees only the action and the position.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		frames(action == MotionEvent.ACTION_UP ? 2 : 1);
	}

	/** Three strong accelerometer readings in a row, as a shaken phone gives. */
	void shake() throws InterruptedException {
		// The readings are sent while holding the lock that frames() waits on, so no frame runs
		// between the three.
		synchronized (service.m()) {
			for (float x : new float[] {20, 0, 20}) {
				shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
			}
		}
		frames(2);
	}

	/** A new surface size; a wider than high one comes with the device turned to landscape. */
	void resize(int width, int height) throws InterruptedException {
		// Landscape or portrait follows the aspect. For example, 800x480 gives
		// "w800dp-h480dp-land".
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-" + (width > height ? "land" : "port"));
		// the display keeps its size for a moment of the system clock, which stands still here
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		frames(2);
	}

	void show(boolean pVisible) {
		visible = pVisible;
		engine.onVisibilityChanged(pVisible);
	}

	/** Waits until the engine's update thread has run n more frames (none while hidden). */
	void frames(int n) throws InterruptedException {
		// frames is read and waited on under this object's lock. wait(100) releases the lock so
		// the update thread can run, and wakes at least every 100 ms to check again.
		org.andengine.b.a_2 gameEngine = service.m();
		synchronized (gameEngine) {
			long target = gameEngine.frames + n;
			// After 5 s this returns without error, so a caller that needs the frames must check
			// the state itself.
			long end = System.currentTimeMillis() + 5000;
			// While hidden, no frames run, so this returns at once.
			while (visible && gameEngine.frames < target && System.currentTimeMillis() < end) {
				gameEngine.wait(100);
			}
		}
	}

	/** Sounds played since the last call, by their index in SoundManager. */
	List<Integer> playedSounds() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		Field ids = SoundManager.class.getDeclaredField("rawIds");
		ids.setAccessible(true);
		SoundPool soundPool = (SoundPool) pool.get(SoundManager.getInstance());
		int[] rawIds = (int[]) ids.get(SoundManager.getInstance());
		List<Integer> played = new ArrayList<Integer>();
		// With no SoundPool yet, the result is empty.
		for (int i = 0; soundPool != null && i < plays.length; i++) {
			// The playback count is cumulative. For example, a count of 3 with plays[i] at 1 adds
			// i twice and moves plays[i] to 3.
			int count = shadowOf(soundPool).getResourcePlaybacks(rawIds[i]).size();
			for (; plays[i] < count; plays[i]++) {
				played.add(i);
			}
		}
		return played;
	}

	/** The activity the wallpaper started last, or null. */
	String startedActivity() {
		Intent started = null;
		// This drains the whole queue of started activities and keeps only the last, so the next
		// call sees only newer starts.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			started = next;
		}
		return started == null ? null : started.getComponent().getClassName();
	}

	String report() throws Exception {
		String started = startedActivity();
		return "state " + ActionController.getInstance().state + ", sounds " + playedSounds()
				+ (started == null ? "" : ", started " + started);
	}

	@Test
	public void run() throws Exception {
		start();
		System.out.println("started: " + report());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
			// A blank line gives the single word "", which falls to the default case.
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "down":
			case "move":
			case "up":
				int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN
						: word[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				// a finger that keeps moving gives a move event each frame: "move X Y FRAMES"
				for (int n = word.length > 3 ? Integer.parseInt(word[3]) : 1; n > 0; n--) {
					touch(action, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				}
				break;
			case "shake":
				shake();
				break;
			case "size":
				resize(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				break;
			case "hide":
				show(false);
				break;
			case "show":
				show(true);
				// Frames stop while hidden, so two frames are awaited after showing before the
				// report is printed.
				frames(2);
				break;
			case "wait":
				// This is wall-clock time; the engine's own thread keeps running frames meanwhile.
				Thread.sleep(Long.parseLong(word[1]));
				break;
			default:
				// Unknown words, such as comment lines, print no report.
				continue;
			}
			System.out.println(line.trim() + ": " + report());
		}
		stop();
	}
}
