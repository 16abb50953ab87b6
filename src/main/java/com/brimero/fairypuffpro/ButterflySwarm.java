/*
 * Keeps 15 rotating sprites that drift left and down across the back layer. createButterflies must
 * run first, because it fills the array that every other method indexes. While
 * gameData.backgroundElements is one of the four butterfly element sets, updateButterflies moves
 * and spins each one, then hands it to respawnButterfly. That method restarts a butterfly above
 * the screen once it has spent longer than its lifetime off the left or bottom edge. showVariant
 * reads the same four-way setting and passes an index from 0 to 3 to each sprite's b().
 */
package com.brimero.fairypuffpro;

import java.util.Random;

import org.andengine.c.d.a_2;

public class ButterflySwarm {
	private GameSettings gameData = GameSettings.getInstance();
	private RandomHelper helper = RandomHelper.getInstance();
	private Random random = new Random();
	public Butterfly[] butterflies = new Butterfly[15];

	/**
	 * Mutates the butterfly it is given and returns that same object. The first test reduces to x
	 * < 0 or y below screenHeight, so age only counts up while the butterfly is out of view. Once
	 * age passes lifetime (2 to 6), it reappears at x from 300 to screenWidth+299 and y = -100,
	 * with a new speed and lifetime.
	 */
	private Butterfly respawnButterfly(Butterfly butterfly) {
		if (butterfly.x - butterfly.width < -butterfly.width || butterfly.y - butterfly.height > gameData.screenHeight) {
			butterfly.age += LiveWallpaper.zoomFactor;
		}
		if (butterfly.age > butterfly.lifetime) {
			butterfly.x = random.nextInt(gameData.screenWidth) + 300;
			butterfly.y = -100;
			// Speed takes one of ten steps from 0.2 to 1.1; nextInt(10)=3 gives 0.5.
			butterfly.speed = random.nextInt(10) * 0.1f + 0.2f;
			butterfly.lifetime = random.nextInt(5) + 2;
			butterfly.age = 0;
		}
		return butterfly;
	}

	private void scaleSprite(org.andengine.c.d.e sprite, float factor) {
		float oldWidth = sprite.v();
		float oldHeight = sprite.w();
		sprite.e(oldWidth * factor);
		sprite.f(oldHeight * factor);
	}

	/**
	 * First calls a(false) on all 15 sprites, so if backgroundElements matches none of the four
	 * sets, each sprite is left in that state.
	 */
	public void showVariant() {
		for (int i = 0; i < 15; i++) {
			butterflies[i].sprite.a(false);
		}

		if (gameData.backgroundElements == gameData.butterflyElements1) {
			for (int i = 0; i < 15; i++) {
				butterflies[i].sprite.a(true);
				butterflies[i].sprite.b(0);
			}
		} else if (gameData.backgroundElements == gameData.butterflyElements2) {
			for (int i = 0; i < 15; i++) {
				butterflies[i].sprite.a(true);
				butterflies[i].sprite.b(1);
			}
		} else if (gameData.backgroundElements == gameData.butterflyElements3) {
			for (int i = 0; i < 15; i++) {
				butterflies[i].sprite.a(true);
				butterflies[i].sprite.b(2);
			}
		} else if (gameData.backgroundElements == gameData.butterflyElements4) {
			for (int i = 0; i < 15; i++) {
				butterflies[i].sprite.a(true);
				butterflies[i].sprite.b(3);
			}
		}
	}

	public void createButterflies(org.andengine.opengl.d.e pVertexBufferObjectManager) {
		for (int i = 0; i < 15; i++) {
			butterflies[i] = new Butterfly(this);
			// The start is spread over the whole screen, unlike a respawn, which always comes in
			// from above.
			butterflies[i].x = random.nextInt(gameData.screenWidth);
			butterflies[i].y = random.nextInt(gameData.screenHeight);
			butterflies[i].scale = 0.7f;
			butterflies[i].lifetime = random.nextInt(5) + 2;
			butterflies[i].speed = random.nextInt(10) * 0.1f + 0.2f;
			// spinSpeed lies in [40, 80).
			butterflies[i].spinSpeed = (random.nextFloat() + 1) * 40;
			butterflies[i].angle = random.nextInt(360);
			// nextInt(2)+1 gives 1 or 2, and 2 is remapped to -1, so rotation goes clockwise or
			// counter-clockwise with even odds.
			butterflies[i].direction = random.nextInt(2) + 1;
			if (butterflies[i].direction == 2) {
				butterflies[i].direction = -1;
			}
			// Every sprite is built from the same region-0 texture and the same four regions, in
			// the order 34, 36, 37, 35.
			butterflies[i].sprite = new a_2(17, 20,
					new org.andengine.opengl.c.c.f(((org.andengine.opengl.c.c.d) GameSettings.getInstance().textureRegions.get(0)).a(),
							new org.andengine.opengl.c.c.b[] {
							(org.andengine.opengl.c.c.b) GameSettings.getInstance().textureRegions.get(34),
							(org.andengine.opengl.c.c.b) GameSettings.getInstance().textureRegions.get(36),
							(org.andengine.opengl.c.c.b) GameSettings.getInstance().textureRegions.get(37),
							(org.andengine.opengl.c.c.b) GameSettings.getInstance().textureRegions.get(35) }),
					pVertexBufferObjectManager);
			butterflies[i].sprite.c(butterflies[i].scale);
			// width and height are read only after c(scale) and the 1.2 resize, so
			// respawnButterfly tests against the resized size.
			scaleSprite(butterflies[i].sprite, 1.2f);
			butterflies[i].width = butterflies[i].sprite.v();
			butterflies[i].height = butterflies[i].sprite.w();
			gameData.backLayer.c(butterflies[i].sprite);
		}

	}

	public void updateButterflies() {
		if (gameData.backgroundElements == gameData.butterflyElements1 || gameData.backgroundElements == gameData.butterflyElements2 || gameData.backgroundElements == gameData.butterflyElements3 || gameData.backgroundElements == gameData.butterflyElements4) {
			for (int i = 0; i < 15; i++) {
				// For example, with zoomFactor 0.02, scale 0.7 and speed 0.5, x drops by 0.7 and y
				// rises by 1.4. The vertical rate ignores speed, so every butterfly falls at the
				// same rate.
				butterflies[i].x -= LiveWallpaper.zoomFactor * butterflies[i].scale * butterflies[i].speed * 100;
				butterflies[i].y += LiveWallpaper.zoomFactor * butterflies[i].scale * 100;
				butterflies[i].angle += LiveWallpaper.zoomFactor * butterflies[i].direction * butterflies[i].spinSpeed;

				butterflies[i].sprite.a_(butterflies[i].x, butterflies[i].y);
				butterflies[i].sprite.b(butterflies[i].angle);

				butterflies[i] = respawnButterfly(butterflies[i]);
			}
		} else {
			return;
		}
	}

}
