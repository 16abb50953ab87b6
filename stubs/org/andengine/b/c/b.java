/* Stand-in for the game engine that is not part of this project (plain, no renderer): engine options. */
package org.andengine.b.c;

import android.os.Process;

public class b {
	public final boolean fullscreen;
	public final e orientation;
	public final org.andengine.b.c.a.c resolution;
	public final org.andengine.b.a.a_2 camera;
	private final d renderOptions = new d();

	public b(boolean pFullscreen, e pOrientation, org.andengine.b.c.a.c pResolution, org.andengine.b.a.a_2 pCamera) {
		fullscreen = pFullscreen;
		orientation = pOrientation;
		resolution = pResolution;
		camera = pCamera;
	}

	public d c() {
		return renderOptions;
	}

	/** Priority of the update thread. */
	public int l() {
		return Process.THREAD_PRIORITY_DEFAULT;
	}
}
