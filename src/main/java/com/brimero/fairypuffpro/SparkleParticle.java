/*
 * Plain state record for one burst particle; SparkleEffect resets and updates each field.
 */
package com.brimero.fairypuffpro;

class SparkleParticle {
	final SparkleEffect owner;

	float x;
	float y;
	float baseSize;
	float scale;
	float alpha;
	org.andengine.c.d.e sprite;
	int delay;
	int angle;
	float velocity;
	float time;

	SparkleParticle(SparkleEffect owner) {
		this.owner = owner;
	}
}
