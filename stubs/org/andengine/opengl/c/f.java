/* Stand-in for the game engine that is not part of this project (plain, no renderer): texture options. */
package org.andengine.opengl.c;

public class f {
	public static final f f = new f();
}
