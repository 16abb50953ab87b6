/* Stand-in for the game engine that is not part of this project (plain, no renderer): the handler for runnables posted to the update thread; nothing here posts any. */
package org.andengine.b.b.a;

public class a implements org.andengine.b.b.c {
	/**
	 * Empty, so posted runnables never run, unlike the engine's handler.
	 */
	@Override
	public void a(float pSecondsElapsed) {
	}
}
