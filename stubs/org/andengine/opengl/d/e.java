/* Stand-in for the game engine that is not part of this project (plain, no renderer): the vertex buffer object manager. */
package org.andengine.opengl.d;

public class e {
}
