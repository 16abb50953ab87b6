/* Stand-in for the game engine that is not part of this project (plain, no renderer): a rectangle of a texture. */
package org.andengine.opengl.c.c;

public class d implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	public final float x, y;
	private final float width, height;

	public d(org.andengine.opengl.c.a.a.a_2 pTexture, float pX, float pY, float pWidth, float pHeight) {
		texture = pTexture;
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
