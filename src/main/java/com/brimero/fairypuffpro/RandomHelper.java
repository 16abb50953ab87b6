/*
 * Singleton helper giving bounded random numbers, GlSprite creation and a small magnitude
 * comparison to the controller and scene code.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class RandomHelper {

    private static RandomHelper instance = null;
    private Random random;
    private GameSettings game;
    long lastTime = 0L;
    long currentTime = 0L;

    private RandomHelper() {
        this.game = GameSettings.getInstance();
        this.random = new Random();
    }

    public static synchronized RandomHelper getInstance() {
        if (instance == null) {
            instance = new RandomHelper();
        }
        return instance;
    }

    public float randomFloat(float min, float max) { // Random float
        return min + this.random.nextFloat() * (max - min);
    }

    /**
     * Inclusive at both ends: randomInt(0, 2) returns 0, 1 or 2; max below min makes nextInt throw
     * IllegalArgumentException.
     */
    public int randomInt(int min, int max) { // random int number
        return (min + this.random.nextInt(max - min + 1));
    }

    org.andengine.c.d.e createSprite(int posX, int posY, org.andengine.opengl.c.c.d textureRegion, org.andengine.opengl.d.e bufferManager) {
        final org.andengine.c.d.e sprite = new GlSprite(posX, posY, textureRegion, bufferManager);
        return sprite;
    }

    public void log(String message) {
    }

    public void scaleSprite(org.andengine.c.d.e sprite, float scale) {

        sprite.e(sprite.v() * scale);
        sprite.f(sprite.w() * scale);
    }

    public float difference(float value1, float value2) {

        // Compares magnitudes only: difference(-3, 5) gives 2, not 8.
        return (float) Math.abs(Math.abs(value1) - Math.abs(value2));
    }
}
