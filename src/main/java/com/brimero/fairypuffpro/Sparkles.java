/*
 * Pairs a tappable sprite with a glow that flickers at random intervals and a BubbleSystem
 * emitter, all added to GameSettings.backLayer by init. update does its work only while
 * GameSettings.prop is 2: it advances the flicker, checks for a tap through isTouching and
 * ActionController.tapDown, and updates the emitter. MenuSprites calls init from its create and
 * setVisible from its refresh.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

/**
 * The tappable sparkle object shown only with prop 2; a tap fires the bubble emitter, then it stays
 * locked for 4 seconds.
 */
public class Sparkles{
	private long startTime;
	private org.andengine.c.d.e sparkleSprite, glowSprite;
	private ActionController player = ActionController.getInstance();
	private GameSettings gameState = GameSettings.getInstance();
	
	private Random random = new Random();
	
	/**
	 * Static, so the 4-second lock is shared by every Sparkles instance; init clears it.
	 */
	static boolean sparklesStarted = false;
	/**
	 * True only on the tick on which a tap starts the effect.
	 */
	public boolean sparkling;
	static float elapsed = 0; 
	private BubbleSystem emitter; 
	
	/**
	 * delay is the random gap in ms before the next flicker, and lastTwinkle is when the last one
	 * fired.
	 */
	private int delay = 500;
	private long lastTwinkle;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	public Sparkles(){
		emitter = new BubbleSystem();
		delay = 500;
		lastTwinkle = System.currentTimeMillis();
	}
	
	//====================================================
	// PRIVATE METHODS
	//====================================================
	private void scaleSprite(org.andengine.c.d.e sprite, float scale) {	 
	    sprite.e(sprite.v() * scale);
	    sprite.f(sprite.w() * scale);
	}
	
	private void updateTwinkle(){
		// Each time the gap passes, glowSprite gets a_(1) and a new gap of 0 to 499 ms is drawn.
		if (System.currentTimeMillis()- lastTwinkle > delay) {
			lastTwinkle = System.currentTimeMillis();
			delay = random.nextInt(500); 
			glowSprite.a_(1);		
			
		}
		
		// 100 ms after an a_(1), while l() still reads 1, the glow drops to 0.8; through
		// SparkleSprite each value also goes three times to a.
		if (glowSprite.l() == 1) {
			if (System.currentTimeMillis() - lastTwinkle > 100){
				glowSprite.a_(0.8f);
			}
		}
		
	}
	
	public void update(){
		if (gameState.prop == 2){
			
		  updateTwinkle();
		  
		  sparkling = false;
		  // Starts only when the touch lies on sparkleSprite, tapDown holds and no lock is active;
		  // it then resets the emitter and starts the lock.
		  if (isTouching(sparkleSprite) && player.tapDown && !sparklesStarted){
			  
			  RandomHelper.getInstance().log("Start Sparkles!!!");
			  sparkling = true;
			  sparklesStarted = true;
			  
			  emitter.reset();
			  startTime = System.currentTimeMillis();			  
		  }
		  
		  // The lock is released once 4000 ms have passed since the tap started it.
		  if (System.currentTimeMillis() - startTime > 4000 && sparklesStarted){	
			  sparklesStarted = false;
			  RandomHelper.getInstance().log("Ready to Start Sparkles!!!");
		  }
		  
		
		  // Runs on every tick while prop is 2, not only during an active tap.
		  emitter.update();	
		}	
	}
	
	//====================================================
	// PUBLIC METHODS
	//====================================================
	public void init(org.andengine.opengl.d.e vertexBufferObjectManager){
		sparklesStarted = false;
		
		sparkleSprite = new org.andengine.c.d.e(183, 488, (org.andengine.opengl.c.c.b) gameState.tiledRegions.get(24), vertexBufferObjectManager);
		gameState.backLayer.c(sparkleSprite);
		
		glowSprite = new SparkleSprite(this, 216,513, (org.andengine.opengl.c.c.b) gameState.spriteRegions.get(16), vertexBufferObjectManager);
		scaleSprite(glowSprite,3f);
		gameState.backLayer.c(glowSprite);
		
		emitter.init(vertexBufferObjectManager);
	}
	
	public void setVisible(boolean visible){
		sparkleSprite.a(visible);
		glowSprite.a(visible);
		emitter.setVisible(visible);
	}
	
	public boolean isTouching(org.andengine.c.d.e sprite) {
		// The touch coordinates are scaled by screenRatioX and screenRatioY; cameraX is subtracted
		// and cameraY added.
		float x = LiveWallpaper.touchX * GameSettings.getInstance().screenRatioX - GameSettings.getInstance().cameraX;
		float y = LiveWallpaper.touchY * GameSettings.getInstance().screenRatioY + GameSettings.getInstance().cameraY;
		   
		// The comparisons are strict, so a touch lying exactly on an edge is not counted.
		if (x > sprite.e(0,0)[0] && x < sprite.e(0,0)[0] + sprite.v()) {
	        if (y > sprite.e(0,0)[1] && y < sprite.e(0,0)[1] + sprite.w())  {
	        	return true;
	        }
		}
		return false;
	}
}
