/*
 * Runs 35 additively blended glowing points, with blend GL_SRC_ALPHA, GL_ONE, that drift
 * vertically and sway sideways. They move only while gameData.firefliesEnabled is set.
 * createLeaves must run first to fill the array. On each update every point is moved by swayLeaf,
 * checked by recycleLeaf for leaving the camera margins, then given a pulsing value by pulseAlpha
 * before its sprite is placed at its new position. refreshVisibility calls a(false) on every
 * sprite and, only when the setting is on, a(true).
 */
package com.brimero.fairypuffpro;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FallingLeafSystem {
	private GameSettings gameData = GameSettings.getInstance();
	private org.andengine.opengl.c.c.d texture;
	private Random random = new Random();
	public FallingLeaf[] leaves = new FallingLeaf[35];

	
	private void pulseAlpha(FallingLeaf leaf){
		// Triangle wave between 0 and 1. For example, a pulse of 0.99 rising by 0.02 gives 1.01,
		// which is clamped to 1 and flips fadingIn so the next call falls.
		if(leaf.fadingIn){
			leaf.pulse += LiveWallpaper.zoomFactor;
		}
		if(!leaf.fadingIn){
			leaf.pulse -= LiveWallpaper.zoomFactor;
		}
		if(leaf.pulse > 1){
			leaf.fadingIn = false;
			leaf.pulse = 1;
		}
		if(leaf.pulse < 0){
			leaf.fadingIn = true;
			leaf.pulse = 0;
		}
		leaf.sprite.a_(leaf.pulse);
	}
		
	/**
	 * Margins come from GameSettings cameraX and cameraY. A falling leaf respawns above the top edge,
	 * and a rising leaf respawns at the bottom.
	 */
	private void recycleLeaf(FallingLeaf leaf, float width, float height) {
		float endX = GameSettings.getInstance().cameraX;
		float endY = GameSettings.getInstance().cameraY;
		
		// update passes width for both width and height. For a falling point the y test compares y
		// - cameraY with screenHeight - cameraX.
		if (leaf.direction == 0 && (leaf.x > GameSettings.getInstance().screenWidth - endX || leaf.x + width - endX < 0 || leaf.y - endY > GameSettings.getInstance().screenHeight - endX)) {
			// nextInt throws unless screenWidth is greater than cameraX.
			leaf.x = random.nextInt((int) (GameSettings.getInstance().screenWidth - endX));
			leaf.y = -leaf.width;
			leaf.pulse = random.nextFloat();	
		}
		if (leaf.direction == 1 && (leaf.x > GameSettings.getInstance().screenWidth - endX || leaf.x + width - endX < 0 || leaf.y + height - endY < 0)) {
			leaf.x = random.nextInt((int) (GameSettings.getInstance().screenWidth - endX));
			leaf.y = GameSettings.getInstance().screenHeight - endY;
			leaf.pulse = random.nextFloat();
		}
	}

	private void swayLeaf(FallingLeaf leaf) {
		if (leaf.direction == 0) {
			// The vertical rate is fallSpeed+30. Since fallSpeed is 3 times a scale in [0.1, 1.1),
			// the rate lies between 30.3 and 33.3 times zoomFactor.
			leaf.y += LiveWallpaper.zoomFactor * (leaf.fallSpeed + 30);
		}
		if (leaf.direction == 1) {
			leaf.y -= LiveWallpaper.zoomFactor * (leaf.fallSpeed + 30);
		}
		leaf.swayPhase += LiveWallpaper.zoomFactor * (leaf.fallSpeed + 30) * 0.01;
		// swayAxis picks sin or cos of the same phase, so points that started together drift
		// sideways out of step.
		if (leaf.swayAxis == 0) {
			leaf.x += (leaf.swayAmplitude * Math.sin(leaf.swayPhase)) * LiveWallpaper.zoomFactor * (leaf.fallSpeed + 30) * 0.25;
		}
		if (leaf.swayAxis == 1) {
			leaf.x += (leaf.swayAmplitude * Math.cos(leaf.swayPhase)) * LiveWallpaper.zoomFactor * (leaf.fallSpeed + 30) * 0.25;
		}
	}

	public void refreshVisibility() {
		for (int i = 0; i < 35; i++) {
			leaves[i].sprite.a(false);
		}
		if (gameData.firefliesEnabled) {
			for (int i = 0; i < 35; i++) {
				leaves[i].sprite.a(true);
			}
		}
	}

	public void createLeaves(org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this.texture = (org.andengine.opengl.c.c.d) this.gameData.textureRegions.get(2);
		for (int i = 0; i < 35; i++) {
			leaves[i] = new FallingLeaf(this);
			
			leaves[i].x = random.nextInt(this.gameData.screenWidth);
			leaves[i].y = random.nextInt(this.gameData.screenHeight);
			// Scale lies in [0.1, 1.1), and it also sets the layer below and the fall speed.
			leaves[i].scale = random.nextFloat() + 0.1f;
			leaves[i].width = texture.b() * leaves[i].scale;
			leaves[i].fallSpeed = leaves[i].scale * 3.0f;
			// These are two separate draws and fadingIn starts false. It ends true only when the
			// first draw is 0 and the second is not 1, about one point in four.
			if (random.nextInt(2) == 0){
				leaves[i].fadingIn = true;
			}
			if (random.nextInt(2) == 1) {
				leaves[i].fadingIn = false;
			}
			leaves[i].pulse = random.nextFloat();
			leaves[i].direction = random.nextInt(2);
			// Sway amplitude takes steps of 0.5 from 0 to 9.5.
			leaves[i].swayAmplitude = (float) (random.nextInt(20) * 0.5);
			leaves[i].swayPhase = (double) random.nextInt(100) * 0.01 + 1.56;
			leaves[i].swayAxis = random.nextInt(2);
			leaves[i].sprite = new org.andengine.c.d.e(leaves[i].x, leaves[i].y, texture, pVertexBufferObjectManager);
			leaves[i].sprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			leaves[i].sprite.c(leaves[i].scale);
			// Points with scale under 0.5 go on effectLayer and larger ones on backLayer.
			if (leaves[i].scale < 0.5f) {
				gameData.effectLayer.c(leaves[i].sprite);
			} else {
				gameData.backLayer.c(leaves[i].sprite);
			}
		}
	}
	
	public void update() {
		if (gameData.firefliesEnabled) {
			for (int i = 0; i < 35; i++) {
				swayLeaf(leaves[i]);
				recycleLeaf(leaves[i], leaves[i].width, leaves[i].width);
				pulseAlpha(leaves[i]);
				leaves[i].sprite.a_(leaves[i].x, leaves[i].y);
			}
		} else {
			return;
		}
	}
}
