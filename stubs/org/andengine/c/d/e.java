/* Stand-in for the game engine that is not part of this project (plain, no renderer): a sprite, an entity with a size and a texture region. */
package org.andengine.c.d;

public class e extends org.andengine.c.a_2 {
	protected org.andengine.opengl.c.c.b region;
	private float width, height;
	public int blendSource, blendDestination;

	public e(float pX, float pY, org.andengine.opengl.c.c.b pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		// Centres stay at 0, 0; the engine's sprite starts them mid-size.
		super(pX, pY);
		region = pRegion;
		width = pRegion.b();
		height = pRegion.c();
	}

	public float v() {
		return width;
	}

	public float w() {
		return height;
	}

	public void e(float pWidth) {
		width = pWidth;
	}

	public void f(float pHeight) {
		height = pHeight;
	}

	public void g(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public void a(int pSource, int pDestination) {
		blendSource = pSource;
		blendDestination = pDestination;
	}

	/** Draw hook; there is no renderer to call it. */
	protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
	}
}
