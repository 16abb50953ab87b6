package com.brimero.fairypuffpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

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
	private final WallpaperHost host = new WallpaperHost();
	private final GameSettings settings() {
		return GameSettings.getInstance();
	}

	private void store(String key, int value) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(context.getString(R.string.pref_file), 0).edit().putInt(key, value).commit();
	}

	@After
	public void stop() {
		if (host.controller != null) {
			host.stop();
		}
	}

	@Test
	public void w1StartLoadsRegionsBuildsTheLayersAndReadsStoredSettings() throws Exception {
		store("sCurBackground", 5);

		host.start();

		GameSettings settings = settings();
		assertEquals(45, settings.textureRegions.size());
		assertEquals(17, settings.spriteRegions.size());
		assertEquals(35, settings.tiledRegions.size());
		assertEquals(300f, settings.textureRegions.get(9).b(), 0);
		assertEquals(Arrays.asList(settings.effectLayer, settings.menuScene, settings.pauseScene, settings.splashScene,
				settings.gameScene, settings.backLayer, settings.overlayScene), settings.camera.children);
		assertEquals(5, settings.coins);
		assertTrue(SceneManager.getInstance().sprites[5].e());
		assertTrue(!SceneManager.getInstance().sprites[0].e());
	}

	@Test
	public void w2TheEngineThreadRunsFramesThatTimeThemselvesAndClearTheTouch() throws Exception {
		host.start();
		org.andengine.b.a_2 engine = host.service.m();
		synchronized (engine) {
			LiveWallpaper.zoomFactor = 0.5f;
			LiveWallpaper.touchAction = "move";
		}

		host.frames(3);

		assertEquals("none", LiveWallpaper.touchAction);
		assertTrue("frame time " + LiveWallpaper.zoomFactor, LiveWallpaper.zoomFactor > 0 && LiveWallpaper.zoomFactor < 0.2f);
	}
}
