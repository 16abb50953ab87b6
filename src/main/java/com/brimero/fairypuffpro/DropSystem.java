/*
 * Animates a fixed pool of 20 drops that start near x 350–379, y 150 and move toward lower y while
 * growing and fading. load must run first, because it creates every Drop and its sprite and picks
 * its random speeds. After that, each update call moves the drops that are still above their lower
 * threshold, scaled by LiveWallpaper.zoomFactor. A drop that has passed the threshold is respawned
 * only while ActionController's state is 1. The array is static, so every DropSystem object shares
 * it.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

import android.opengl.GLES20;

public class DropSystem {

    public static Drop drops[] = new Drop[20];

    private GameSettings settings = GameSettings.getInstance();
    private ActionController sceneState = ActionController.getInstance();

    private Random random = new Random();

    /**
     * A drop is placed only when no drop in the pool has posY above 130. A drop just placed at 150
     * therefore holds back every other drop until it moves below 130.
     */
    private void respawn(Drop drop) {

        boolean spawn = true;
        for (int i = 0; i < 20; i++) {
            if (drops[i].posY > 130) {
                spawn = false;
            }
        }

        if (spawn) {
            // posX falls in 350–379, and scale and alpha restart at 0.5 and 0.35.
            drop.posX = random.nextInt(30) + 350;
            drop.posY = 150;
            drop.scale = 0.5f;
            drop.alpha = 0.35f;
        }
    }

    public void update() {

        for (int i = 0; i < 20; i++) {
            // respawn
            if (drops[i].posY < -drops[i].sprite.w() - 15 && ActionController.getInstance().state == 1) {

                respawn(drops[i]);
            }

            // shift y

            if (drops[i].posY > -drops[i].sprite.w() - 15) {

                // All steps scale with zoomFactor. For example, zoomFactor 0.1 with fallSpeed 30
                // lowers posY by 3, raises scale by 0.01 and lowers alpha by 0.006.
                drops[i].posX -= LiveWallpaper.zoomFactor * drops[i].swaySpeed;
                drops[i].posY -= LiveWallpaper.zoomFactor * drops[i].fallSpeed;
                drops[i].scale += 0.1 * LiveWallpaper.zoomFactor;
                drops[i].alpha -= 0.06 * LiveWallpaper.zoomFactor;

                // Negative alpha is reset to 0.01 instead of being kept.
                if (drops[i].alpha < 0) {
                    drops[i].alpha = 0.01f;
                }

                drops[i].sprite.c(drops[i].scale); // set scale
                drops[i].sprite.a_(drops[i].alpha); // set alpha
                drops[i].sprite.a_(drops[i].posX, drops[i].posY); // shift position

            }

        }
    }

    // create sprites
    public void load(org.andengine.opengl.d.e vb) {

        for (int j = 0; j < 20; j++) {

            drops[j] = new Drop(this);
            drops[j].sprite = new org.andengine.c.d.e(0, -50, (org.andengine.opengl.c.c.b) GameSettings.getInstance().textureRegions.get(3), vb);
            settings.backLayer.c(drops[j].sprite);
            drops[j].sprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            drops[j].sprite.a_(1);

            // spawnDelay is 0–10, swayOffset is −5 to 4, fallSpeed is 30–39, and swaySpeed is a
            // multiple of 5 from −25 to 20.
            drops[j].spawnDelay = (random.nextFloat() * 10);
            drops[j].swayOffset = (random.nextInt(10) - 5);
            drops[j].fallSpeed = (random.nextInt(10) + 30);
            drops[j].swaySpeed = (5 * (random.nextInt(10) - 5));
        }
    }
}
