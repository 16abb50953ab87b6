/* Stand-in for the game engine that is not part of this project (plain, no renderer): screen orientation of the engine options. */
package org.andengine.b.c;

public enum e {
	/**
	 * Only one of the engine's orientations.
	 */
	PORTRAIT_FIXED
}
