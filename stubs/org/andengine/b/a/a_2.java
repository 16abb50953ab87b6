/* Stand-in for the game engine that is not part of this project (plain, no renderer): the camera, a rectangle of the scene with a centre. */
package org.andengine.b.a;

public class a_2 {
	public float x, y, width, height;
	public boolean resizeOnSurfaceChange;

	public a_2(float pX, float pY, float pWidth, float pHeight) {
		a(pX, pY, pWidth, pHeight);
	}

	public void a(boolean pResize) {
		resizeOnSurfaceChange = pResize;
	}

	public void a(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	/** Moves the camera so that its centre is at the given point. */
	public void a(float pCenterX, float pCenterY) {
		x = pCenterX - width * 0.5f;
		y = pCenterY - height * 0.5f;
	}
}
