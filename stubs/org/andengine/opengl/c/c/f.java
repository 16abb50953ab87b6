/* Stand-in for the game engine that is not part of this project (plain, no renderer): a tiled region, a list of regions of one texture; its size is the first tile's. */
package org.andengine.opengl.c.c;

public class f implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	public final b[] tiles;

	public f(org.andengine.opengl.c.a.a.a_2 pTexture, b... pTiles) {
		texture = pTexture;
		tiles = pTiles;
	}

	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	public float b() {
		return tiles[0].b();
	}

	public float c() {
		return tiles[0].c();
	}
}
