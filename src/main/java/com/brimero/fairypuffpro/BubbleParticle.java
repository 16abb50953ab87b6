/*
 * Holds one bubble's position, motion, fade and sprite state, which BubbleSystem reads and writes
 * each frame.
 */
package com.brimero.fairypuffpro;

class BubbleParticle {
    float x;
    float y;
    float width;
    float scale;
    float alpha;
    int delay;
    int angle;
    float speed;
    float phase;
    org.andengine.c.d.e sprite;
    final BubbleSystem owner;

    BubbleParticle(BubbleSystem owner) {
        this.owner = owner;
    }
}
