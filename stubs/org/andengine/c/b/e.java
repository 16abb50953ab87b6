/* Stand-in for the game engine that is not part of this project (plain, no renderer): a scene, the root entity; the engine runs its update handlers each frame. */
package org.andengine.c.b;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	public boolean backgroundEnabled = true;
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<org.andengine.b.b.c>();

	public void c(boolean pBackgroundEnabled) {
		backgroundEnabled = pBackgroundEnabled;
	}

	public void a(org.andengine.b.b.c pHandler) {
		handlers.add(pHandler);
	}

	/**
	 * Children are not updated, unlike the engine's scene.
	 */
	public void update(float pSecondsElapsed) {
		for (org.andengine.b.b.c handler : handlers) {
			handler.a(pSecondsElapsed);
		}
	}
}
