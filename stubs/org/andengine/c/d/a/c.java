/* Stand-in for the game engine that is not part of this project (plain, no renderer): a sprite batch, an entity that draws its sprites in one go. */
package org.andengine.c.d.a;

import java.util.ArrayList;

public class c extends org.andengine.c.a_2 {
	public final org.andengine.opengl.c.a.a.a_2 texture;
	public final int capacity;
	public final ArrayList<org.andengine.c.d.e> sprites = new ArrayList<org.andengine.c.d.e>();

	public c(org.andengine.opengl.c.a.a.a_2 pTexture, int pCapacity, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		texture = pTexture;
		capacity = pCapacity;
	}

	/**
	 * No capacity check, unlike the engine's batch.
	 */
	public void b(org.andengine.c.d.e pSprite) {
		sprites.add(pSprite);
	}
}
