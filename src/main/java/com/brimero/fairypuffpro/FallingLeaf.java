/*
 * Plain state record for one glowing point; FallingLeafSystem sets and updates all of these
 * fields.
 */
package com.brimero.fairypuffpro;

class FallingLeaf {
	org.andengine.c.d.e sprite;
	float x;
	float y;
	float width;
	float fallSpeed;
	float scale;
	float pulse;
	double swayPhase;
	/**
	 * 0 means the point moves down the screen and 1 means it moves up.
	 */
	int direction;
	float swayAmplitude;
	int swayAxis;
	boolean fadingIn;
	final FallingLeafSystem owner;

	FallingLeaf(FallingLeafSystem owner) {
		this.owner = owner;
	}
}
