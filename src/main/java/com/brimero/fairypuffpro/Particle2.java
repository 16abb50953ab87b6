/*
 * Holds one drifting particle's position, motion and sprite; ParticleSystem sets state to the edge
 * branch it chose at the particle's last respawn.
 */
package com.brimero.fairypuffpro;

public class Particle2 {

    public float x;
    public float y;
    public org.andengine.c.d.e sprite;

    int direction;
    float speed;
    int state;
    float phase;
    org.andengine.opengl.c.c.d texture;
    final ParticleSystem owner;

    public Particle2(ParticleSystem owner) {


        this.owner = owner;
    }
}
