/* Stand-in for the game engine that is not part of this project (plain, no renderer): the GL state handed to draw hooks and surface changes. */
package org.andengine.opengl.util;

public class e {
	/** A state call made before a draw; there is no GL here. */
	public void d() {
	}
}
