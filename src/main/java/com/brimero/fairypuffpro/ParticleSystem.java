/*
 * init must run before refresh or update, because it fills the particle array and builds each
 * sprite from texture region 41. While backgroundElements equals snowElements, each update moves
 * every particle and then respawns any that left the view at one of the edges. update never
 * changes visibility, so refresh has to be called whenever backgroundElements changes to bring the
 * sprites in line.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

/**
 * Drives 35 drifting particles that move and are shown only while backgroundElements equals snowElements.
 */
public class ParticleSystem {

    public Particle2[] particles;
    /**
     * Read once when the constructor sizes the array; init and the loops also use it as their
     * bound.
     */
    static int particleCount = 35;
    private float textureWidth;
    private float textureHeight;
    private GameSettings gameState;
    private Random random;

    public ParticleSystem() {
        gameState = GameSettings.getInstance();
        random = new Random();
        particles = new Particle2[particleCount];

    }

    private void moveParticle(int p) {
        // Horizontal drift is speed × phase × direction × 70 × zoomFactor: speed 1.0, phase 0.5,
        // direction -1 and zoomFactor 0.02 move x by -0.7 while y grows by 1.4.
        particles[p].x = particles[p].x + LiveWallpaper.zoomFactor * particles[p].speed * particles[p].phase * particles[p].direction * 70;
        particles[p].y = particles[p].y + LiveWallpaper.zoomFactor * (particles[p].speed) * 70;
        particles[p].sprite.a_(particles[p].x, particles[p].y);
    }

    private void respawnParticle(Particle2 particle2, float tx, float ty) {

        // A particle counts as gone when it lies fully left of the view by its scaled width,
        // passes the right edge, or falls below the bottom, each test shifted by the camera
        // offset.
        if ((particle2.x + (textureWidth) * (particle2.speed)) - gameState.cameraX < 0
                || particle2.x > gameState.screenWidth - gameState.cameraX || particle2.y > gameState.screenHeight + gameState.cameraY) {

            // nextInt(4) gives four equally likely branches; states 1 and 2 do the same thing, so
            // half of all respawns start above the top edge.
            particle2.state = (random.nextInt(4));

            if (particle2.state == 0) {
                particle2.direction = 1;

                particle2.phase = random.nextFloat();

                particle2.x = -(textureWidth) * (particle2.speed) - gameState.cameraX;
                particle2.y = random.nextInt((int) (gameState.screenHeight * 0.5));
            }

            if (particle2.state == 1) {
                particle2.direction = random.nextInt(2);
                if (particle2.direction == 0) {
                    particle2.direction = -1;
                }

                particle2.phase = 0.001f;

                particle2.x = random.nextInt(gameState.screenWidth);
                particle2.y = -(textureHeight) * (particle2.speed) - gameState.cameraY;
            }

            if (particle2.state == 2) {

                particle2.direction = random.nextInt(2);
                if (particle2.direction == 0) {
                    particle2.direction = -1;
                }

                particle2.phase = 0.001f;

                particle2.x = random.nextInt(gameState.screenWidth);
                particle2.y = -(textureHeight) * (particle2.speed) - gameState.cameraY;
            }

            if (particle2.state == 3) {
                particle2.direction = -1;
                particle2.phase = random.nextFloat();

                // Placed exactly on the right boundary, which the strict > test does not yet count
                // as gone; direction -1 then moves it inward.
                particle2.x = (gameState.screenWidth - gameState.cameraX);
                particle2.y = random.nextInt((int) (gameState.screenHeight * 0.5));
            }
        }
    }

    private void updateVisibility() {
        for (int i = 0; i < particleCount; i++) {
            // Every sprite is passed false first and true only when backgroundElements equals
            // snowElements, so any other value leaves false in place.
            particles[i].sprite.a(false);
        }

        if (gameState.backgroundElements == gameState.snowElements) {
            for (int i = 0; i < particleCount; i++) {
                particles[i].sprite.a(true);
            }


        }
    }

    public void refresh() {
        updateVisibility();
    }

    public void update() {


        if (gameState.backgroundElements == gameState.snowElements) {
            for (int i = 0; i < particleCount; i++) {

                moveParticle(i);

                respawnParticle(particles[i], textureWidth * particles[i].speed, textureHeight * particles[i].speed);
            }
        }
    }


    public void init(org.andengine.opengl.d.e p) {

        textureWidth = gameState.textureRegions.get(41).b();
        textureHeight = gameState.textureRegions.get(41).c();

        for (int i = 0; i < particleCount; i++) {
            particles[i] = new Particle2(ParticleSystem.this);

            particles[i].x = random.nextInt(gameState.screenWidth);
            particles[i].y = random.nextInt(gameState.screenHeight);

            particles[i].speed = random.nextFloat() + 0.3f;

            particles[i].direction = random.nextInt(2);
            if (particles[i].direction == 0) {
                particles[i].direction = -1;
            }
            particles[i].phase = random.nextFloat();


            particles[i].texture = gameState.textureRegions.get(41);

            particles[i].sprite = new ScaledSprite(ParticleSystem.this, 0.0f, 0.0f, particles[i].texture, p);
            particles[i].sprite.c(particles[i].speed);
            // Speed runs from 0.3 to just under 1.3 and is set only here, so a particle keeps its
            // layer: below 0.75 goes to effectLayer, the rest to backLayer.
            if (particles[i].speed < 0.75) {

                gameState.effectLayer.c(particles[i].sprite);
            } else {
                gameState.backLayer.c(particles[i].sprite);
            }
        }
    }
}
