/*
 * Plain state record for one drifting sprite, whose fields ButterflySwarm sets, moves and
 * respawns.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.d.a_2;

public class Butterfly {
	a_2 sprite;
	float x;
	float y;
	float scale;
	int lifetime;
	float age;
	float width;
	float height;
	float speed;
	float angle;
	float spinSpeed;
	int direction;

	final ButterflySwarm owner;

	public Butterfly(ButterflySwarm owner) {
		this.owner = owner;
	}
}
