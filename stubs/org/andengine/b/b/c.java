/* Stand-in for the game engine that is not part of this project (plain, no renderer): an update handler, run once a frame with the seconds elapsed. */
package org.andengine.b.b;

/**
 * No reset(), unlike the engine's update handler.
 */
public interface c {
	void a(float pSecondsElapsed);
}
