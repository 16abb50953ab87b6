/*
 * Holds one drifting particle's sprite and motion values; ParticleManager creates it and sets and
 * updates its fields.
 */
package com.brimero.fairypuffpro;

public class Particle{
	final ParticleManager owner;
	org.andengine.c.d.e sprite;
	float x,y,scale,timer, speed, spin, halfHeight, halfWidth, angle;
	int direction, frame;
	
	//====================================================
	// CONSTRUCTOR
	//====================================================
	public Particle(ParticleManager particleManager) {
		owner = particleManager;
	}
}
