/* Stand-in for the game engine that is not part of this project (plain, no renderer): a texture atlas of a fixed size. */
package org.andengine.opengl.c.a.a;

public class a_2 {
	public final int width, height;

	public a_2(org.andengine.opengl.c.e pTextureManager, int pWidth, int pHeight, org.andengine.opengl.c.f pOptions) {
		width = pWidth;
		height = pHeight;
	}
}
