/*
 * Plays a burst of 100 sprites drawn through one batch on backLayer, while ActionController is in
 * state 5. When phase.actionStarted is set, resetParticles puts every particle back near (330,
 * 310) with a new angle and speed. Each update then moves, fades and places every particle. The
 * particles array is static, so all instances share it, and createParticles must fill it before
 * resetParticles or update runs.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class SparkleEffect {


	private org.andengine.c.d.a.c batch;
	public static SparkleParticle[] particles = new SparkleParticle[100];

	private org.andengine.opengl.c.c.d texture;
	private long lastTime;
	private GameSettings gameData = GameSettings.getInstance();
	private ActionController phase = ActionController.getInstance();
	private Random random = new Random();


	private void fadeParticle(SparkleParticle particle) {
		// Alpha falls by 0.7 times zoomFactor and never goes below 0. From 1, with zoomFactor
		// 0.02, it reaches 0 on about the 72nd call.
		if (particle.alpha - (LiveWallpaper.zoomFactor * 0.7f) > 0) {
			particle.alpha -= LiveWallpaper.zoomFactor * 0.7f;
		} else {
			particle.alpha = 0;
		}
		particle.sprite.a_(particle.alpha);
	}


	private void moveParticle(SparkleParticle particle) {
		particle.sprite.a(true);
		// The speed is multiplied by (1 - zoomFactor) on each call; 200 becomes 196 at zoomFactor
		// 0.02.
		particle.velocity -= 1 * LiveWallpaper.zoomFactor * particle.velocity;
		particle.time += 2 * LiveWallpaper.zoomFactor;
		// Adds a heading wobble of up to 50 degrees either way, driven by the particle's own
		// clock, so paths wiggle instead of running straight.
		float angle = (float) (50 * Math.sin(particle.time));
		particle.x += Math.cos(Math.toRadians(particle.angle + angle)) * particle.velocity * LiveWallpaper.zoomFactor;
		// y is reduced by the sine, so angles from 0 to 180 move up the screen.
		particle.y -= Math.sin(Math.toRadians(particle.angle + angle)) * particle.velocity * LiveWallpaper.zoomFactor;
	}


	public void resetParticles() {
		for (int i = 0; i < particles.length; i++) {
			// Each particle starts at an offset from (330, 310) drawn with randomInt(0, 80) on
			// each axis.
			particles[i].x = 330 + RandomHelper.getInstance().randomInt(0, 80);
			particles[i].y = 310 + RandomHelper.getInstance().randomInt(0, 80);
			particles[i].delay = random.nextInt(500);
			particles[i].alpha = 1;
			particles[i].angle = random.nextInt(360);
			// Starting speed is 100 to 299; decay in moveParticle slows the burst quickly.
			particles[i].velocity = random.nextInt(200) + 100;
			particles[i].sprite.a(false);
			particles[i].time = random.nextFloat() * 4;
			lastTime = System.currentTimeMillis();
		}
	}

	public void createParticles(org.andengine.opengl.d.e pVertexBufferObjectManager) {

		this.texture = (org.andengine.opengl.c.c.d) gameData.textureRegions.get(29);

		// The batch uses region 0's a() as its texture and holds exactly particles.length sprites,
		// one per particle.
		batch = new org.andengine.c.d.a.c(((org.andengine.opengl.c.c.d) gameData.textureRegions.get(0)).a(), particles.length, pVertexBufferObjectManager);
		gameData.backLayer.c(batch);
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new SparkleParticle(this);
			particles[i].scale = random.nextFloat() + 0.3f;
			// baseSize is texture.b() times the particle's scale, which lies in [0.3, 1.3).
			particles[i].baseSize = texture.b() * particles[i].scale;
			particles[i].sprite = new SparkleSprite2(this, particles[i].x, particles[i].y, texture, pVertexBufferObjectManager);
			particles[i].sprite.c(particles[i].scale);
			batch.b(particles[i].sprite);
		}
	}

	public void update() {
		if (phase.state == 5) {
			if (phase.actionStarted) {
				resetParticles();
			}

			for (int i = 0; i < particles.length; i++) {
				moveParticle(particles[i]);
				fadeParticle(particles[i]);
				particles[i].sprite.a_(particles[i].x, particles[i].y);
			}
		} else {
			return;
		}
	}

}
