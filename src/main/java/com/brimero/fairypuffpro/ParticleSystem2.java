/*
 * Runs repeated bursts from a pool of 50 sprites. All of them start at one random point, move out
 * at random angles and speeds and slow down, and after a random pause the next burst fires.
 * createSprites must run before update, because the constructor leaves the array slots empty.
 * update works only while rocketsEnabled is set: it advances the spawn timer, steps every
 * particle, and then writes each particle's position to its sprite.
 */
package com.brimero.fairypuffpro;

import android.opengl.GLES20;

public class ParticleSystem2 {

    private Particle3 particles[]; // max number of particles

    private float spawnInterval; // time between bursts

    private float timer;

    /**
     * Bursts reuse these 50 objects instead of allocating new ones.
     */
    private final int particleCount = 50;

    private GameSettings settings = GameSettings.getInstance();

    /**
     * False while waiting for the timer, and true from a burst's spawn until the last particle's
     * l() value reaches 0.
     */
    private boolean burstActive;

    public ParticleSystem2() {
        particles = new Particle3[particleCount];
        burstActive = false;
    }

    private void updateParticle(Particle3 p) {
        if (burstActive) {
            // Each frame keeps (1 − zoomFactor) of the speed. For example, zoomFactor 0.1 keeps
            // 90% of it.
            p.speed -= (p.speed * LiveWallpaper.zoomFactor);
            // Sine drives x and cosine drives y, so angle 0 moves along +y and angle 90 moves
            // along +x.
            p.posX += ((float) Math.sin(Math.toRadians(p.angle)) * p.speed * LiveWallpaper.zoomFactor);
            p.posY += ((float) Math.cos(Math.toRadians(p.angle)) * p.speed * LiveWallpaper.zoomFactor);
            // The test subtracts the full zoomFactor but the step subtracts only half. A value
            // within one zoomFactor of 0 is therefore replaced by 0 instead of being stepped down.
            if (p.sprite.l() - LiveWallpaper.zoomFactor > 0) {
                p.sprite.a_(p.sprite.l() - (0.5f * LiveWallpaper.zoomFactor));
            } else {
                p.sprite.a_(0);
            }

            // Only the last particle is tested. Every sprite gets 1 at the same spawn and the same
            // steps afterward, so its reaching 0 ends the burst for all of them. A new wait of
            // 0.2–3.0 is then drawn and the timer restarts.
            if (particles[particleCount - 1].sprite.l() == 0) {
                spawnInterval = RandomHelper.getInstance().randomFloat(0.2f,3.0f);
                timer = 0;
                burstActive = false;
            }
        }
    }

    private void spawnBurst() {
        if (timer < spawnInterval) {
            timer += LiveWallpaper.zoomFactor;
        }

        // One random point is shared by the whole burst, and burstActive blocks a new burst until
        // the current one ends.
        if (timer > spawnInterval && !burstActive) {

            // The burst point stays at least 100 px from the left edge; landscape moves it
            // lower down, to 200–400 instead of 0–100.
            float px = RandomHelper.getInstance().randomFloat(100, settings.screenWidth);
            float py = RandomHelper.getInstance().randomFloat(0,100);
            if (settings.landscape){
                py = RandomHelper.getInstance().randomFloat(200,400);
            }
            // r selects one of the three a(...) calls, each with one argument at 1 and the other
            // two at 0.7.
            int r = RandomHelper.getInstance().randomInt(0, 2);
            RandomHelper.getInstance().log("r " +r);
            for (int i = 0; i < particleCount; i++) {

                particles[i].posX = px;
                particles[i].posY = py;

                particles[i].sprite.a_(1f);

                particles[i].angle = RandomHelper.getInstance().randomFloat(0, 359);
                // Speeds of 1–100 are drawn again for each burst, so no burst repeats the previous
                // pattern.
                particles[i].speed = RandomHelper.getInstance().randomFloat(1.0f, 100.0f);

                if (r == 0)
                particles[i].sprite.a(1f, 0.7f, 0.7f);
                if (r == 1)
                particles[i].sprite.a(0.7f, 1f, 0.7f);
                if (r == 2)
                particles[i].sprite.a(0.7f, 0.7f, 1f);
            }
            burstActive = true;
        }
    }

    /**
     * Leaves burstActive and the timer unchanged, so a running burst keeps advancing.
     */
    public void hideParticles(){
        for (int i = 0; i < particleCount; i++) {
            particles[i].sprite.a_(0f);
        }
    }
    
    public void createSprites(org.andengine.opengl.d.e vb) {

        for (int i = 0;i < particleCount;i++){
            particles[i] = new Particle3(this);
            
            // textureRegions must already hold index 41.
            particles[i].sprite = new org.andengine.c.d.e(0, 0, (org.andengine.opengl.c.c.b) settings.textureRegions.get(41), vb);
            particles[i].sprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            settings.effectLayer.c(particles[i].sprite);
            particles[i].sprite.a_(0);

            particles[i].angle = RandomHelper.getInstance().randomFloat(0, 359);
            particles[i].speed = RandomHelper.getInstance().randomFloat(1.0f, 100.0f);

        }

        // The first wait is 1–2, and later waits are 0.2–3.0.
        spawnInterval = RandomHelper.getInstance().randomFloat(1.0f,2.0f);

    }

    public void update() {
        if (settings.rocketsEnabled){
            spawnBurst();
            for (int i = 0;i < particleCount;i++) {
                updateParticle(particles[i]);

                // Positions are written every frame, even between bursts when they do not change.
                particles[i].sprite.a_(particles[i].posX, particles[i].posY);

            }
        }
    }
}
