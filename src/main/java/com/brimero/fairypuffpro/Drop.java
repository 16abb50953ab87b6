/*
 * Holds one drop's sprite, position, scale, alpha and speeds; DropSystem sets them at load and
 * changes them on each update.
 */
package com.brimero.fairypuffpro;

public class Drop {

    final DropSystem owner;
    org.andengine.c.d.e sprite;
    float posY;
    float posX;
    float scale;
    float alpha;
    float swayOffset;
    float spawnDelay;
    float fallSpeed;
    float swaySpeed;

    public Drop(final DropSystem owner) {
        this.owner = owner;
    }
}
