/* Stand-in for the game engine that is not part of this project (plain, no renderer): the callback that hands on the created scene. */
package org.andengine.ui;

public interface c {
	void a(org.andengine.c.b.e pScene);
}
