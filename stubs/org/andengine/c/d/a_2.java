/* Stand-in for the game engine that is not part of this project (plain, no renderer): a tiled sprite that shows one tile of a tiled region at a time. */
package org.andengine.c.d;

public class a_2 extends e {
	private int tile;

	public a_2(float pX, float pY, org.andengine.opengl.c.c.f pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pRegion, pVertexBufferObjectManager);
	}

	/**
	 * The draw type is ignored.
	 */
	public a_2(float pX, float pY, org.andengine.opengl.c.c.f pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.opengl.d.a_2 pDrawType) {
		this(pX, pY, pRegion, pVertexBufferObjectManager);
	}

	public void b(int pTile) {
		tile = pTile;
	}

	public int tile() {
		return tile;
	}
}
