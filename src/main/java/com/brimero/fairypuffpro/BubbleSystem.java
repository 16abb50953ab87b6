/*
 * Animates a burst of 50 bubble sprites drawn with additive blending. init must run first, because
 * it fills the shared static particles array and hands each sprite to backLayer. reset scatters
 * the bubbles into a start box and restarts the clock. Each update call then moves them for 3
 * seconds while fading them toward zero alpha.
 */
package com.brimero.fairypuffpro;

import android.opengl.GLES20;

import java.util.Random;

public class BubbleSystem {
    /**
     * Static, so every BubbleSystem instance shares these 50 slots; the slots stay empty until
     * init runs.
     */
    public static BubbleParticle particles[] = new BubbleParticle[50];
    private GameSettings gameState;
    private RandomHelper config;
    private org.andengine.opengl.c.c.d texture;
    private long startTime;
    private Random random;

    public BubbleSystem() {
        gameState = GameSettings.getInstance();
        config = RandomHelper.getInstance();
        random = new Random();
    }

    private void fade(BubbleParticle p) {

        // Alpha drops by 0.3 × zoomFactor per call and never rises here; from 1.0 with zoomFactor
        // 0.02 it reaches 0 after about 167 calls.
        p.alpha = p.alpha - (LiveWallpaper.zoomFactor * 0.3f);
        if (p.alpha < 0) {
            p.alpha = 0.0f;
        }
        p.sprite.a_(p.alpha);
    }

    // Moves bubbles along a wobbling path during the first 3 seconds after a reset
    private void move(BubbleParticle p) {
        if (System.currentTimeMillis() - startTime < 3000) {
            p.sprite.a(true);




            // Speed shrinks geometrically: with zoomFactor 0.02, a speed of 200 becomes 196, then
            // 192.08.
            p.speed = p.speed - (p.speed * LiveWallpaper.zoomFactor);
            p.phase = p.phase + (2 * LiveWallpaper.zoomFactor);


            float yPos;
            float xPos;
            // The heading wobbles by up to 50 degrees either side of angle as phase advances.
            float adjusted = (float)(50 * Math.sin(p.phase));
            // Subtracting the sine means headings between 0 and 180 degrees lower y; for example,
            // angle 90 with no wobble, speed 196 and zoomFactor 0.02 lowers y by 3.92.
            yPos = (float)(p.y - ((Math.sin(Math.toRadians(p.angle + adjusted)) * p.speed) * LiveWallpaper.zoomFactor));
            p.y = yPos;

            xPos = (float)(p.x + ((Math.cos(Math.toRadians(p.angle + adjusted)) * p.speed) * LiveWallpaper.zoomFactor));
            p.x = xPos;



        }
    }


    public void reset() {
        for (int i = 0; i < 50; i++) {
            // Start box: x in 200–319, y in 500–599, speed 200–249 and phase from 0 to just under
            // 4.
            particles[i].x = random.nextInt(120) + 200;
            particles[i].y = random.nextInt(100) + 500;
            particles[i].delay = random.nextInt(500);
            particles[i].alpha = 1.0f;
            particles[i].angle = random.nextInt(360);
            particles[i].speed = random.nextInt(50) + 200;
            particles[i].sprite.a(false);
            particles[i].phase = random.nextFloat() * 4;
            startTime = System.currentTimeMillis();

        }

    }

    public void init(org.andengine.opengl.d.e p) {
        texture = gameState.textureRegions.get(2);
        for (int i = 0; i < 50; i++) {
            particles[i] = new BubbleParticle(BubbleSystem.this);

            // Scale ranges from 0.3 to just under 1.3.
            particles[i].scale = random.nextFloat() + 0.3f;
            particles[i].width = particles[i].scale * texture.b();

            particles[i].sprite = new org.andengine.c.d.e(particles[i].x, particles[i].y, texture, p);
            // GL_SRC_ALPHA with GL_ONE adds each bubble's colour onto what lies beneath it.
            particles[i].sprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            particles[i].sprite.c(particles[i].scale);
            // Starts at 0.0, the same value fade clamps to; reset later sets the particle's alpha
            // field to 1.
            particles[i].sprite.a_(0.0f);
            gameState.backLayer.c(particles[i].sprite);
        }


    }

    public void setVisible(boolean state) {
        for (int i = 0; i < 50; i++) {
            particles[i].sprite.a(state);
        }
    }

    public void update() {


        for (int i = 0; i < 50; i++) {
            // Fade runs even after the 3-second move window closes, so bubbles keep fading at a
            // fixed position.
            move(particles[i]);
            fade(particles[i]);
            particles[i].sprite.a_(particles[i].x, particles[i].y);
        }
    }
}
