/* Stand-in for the game engine that is not part of this project (plain, no renderer): an update handler that logs the frame rate once a second. */
package org.andengine.c.e;

import android.util.Log;

public class a implements org.andengine.b.b.c {
	private float seconds;
	private int frames;

	@Override
	public void a(float pSecondsElapsed) {
		seconds += pSecondsElapsed;
		frames++;
		if (seconds >= 1) {
			Log.d("FPS", String.valueOf(frames / seconds));
			seconds = 0;
			frames = 0;
		}
	}
}
