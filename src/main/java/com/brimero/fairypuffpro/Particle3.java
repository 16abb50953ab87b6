/*
 * Holds one burst particle's sprite, position, angle in degrees and speed for ParticleSystem2.
 */
package com.brimero.fairypuffpro;

class Particle3 {
    org.andengine.c.d.e sprite;
    float posX;
    float posY;
    float angle;
    float speed;

    final ParticleSystem2 system;
    
    Particle3(ParticleSystem2 octopusSystem) {
        this.system = octopusSystem;
    }
}
