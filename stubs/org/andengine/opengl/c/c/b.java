/* Stand-in for the game engine that is not part of this project (plain, no renderer): a texture region: its texture and its size. */
package org.andengine.opengl.c.c;

public interface b {
	org.andengine.opengl.c.a.a.a_2 a();

	float b();

	float c();
}
