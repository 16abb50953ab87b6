/* Stand-in for the game engine that is not part of this project (plain, no renderer): the draw type of a vertex buffer. */
package org.andengine.opengl.d;

public enum a_2 {
	DYNAMIC
}
