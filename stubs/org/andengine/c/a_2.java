/*
 * Stand-in for the game engine that is not part of this project (plain, no renderer): an entity of the scene graph. It keeps position, scale and its centre, rotation and its
 * centre, colour, alpha, visibility and children.
 */
package org.andengine.c;

import java.util.ArrayList;

public class a_2 {
	protected float x, y;
	public float scale = 1, scaleCenterX, scaleCenterY;
	public float rotation, rotationCenterX, rotationCenterY;
	public float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;
	public a_2 parent;
	public final ArrayList<a_2> children = new ArrayList<a_2>();

	public a_2() {
	}

	public a_2(float pX, float pY) {
		x = pX;
		y = pY;
	}

	/** Attaches a child. */
	public void c(a_2 pChild) {
		// No parent check; the engine throws for a child already attached.
		pChild.parent = this;
		children.add(pChild);
	}

	public void a_(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public void c(float pScale) {
		scale = pScale;
	}

	public void d(float pCenterX, float pCenterY) {
		scaleCenterX = pCenterX;
		scaleCenterY = pCenterY;
	}

	public void c(float pCenterX, float pCenterY) {
		rotationCenterX = pCenterX;
		rotationCenterY = pCenterY;
	}

	public void b(float pRotation) {
		rotation = pRotation;
	}

	/** Takes the position of another entity. */
	public void b(a_2 pOther) {
		a_(pOther.i(), pOther.j());
	}

	public void a(boolean pVisible) {
		visible = pVisible;
	}

	public boolean e() {
		return visible;
	}

	public void a_(float pAlpha) {
		alpha = pAlpha;
	}

	public float l() {
		return alpha;
	}

	public void a(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	/** Scene coordinates of a point given in this entity's own (translations only). */
	public float[] e(float pX, float pY) {
		float[] point = {pX, pY};
		for (a_2 entity = this; entity != null; entity = entity.parent) {
			point[0] += entity.x;
			point[1] += entity.y;
		}
		return point;
	}
}
