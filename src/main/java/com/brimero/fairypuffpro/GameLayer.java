/*
 * Animates the main scene every frame: five container layers share one scale, offset pair and
 * bobOffset, while the fairy sprite is moved and scaled separately. update() calls each animation
 * step in a fixed order, and each step acts only for its own ActionController.state values.
 * Several steps time a sequence from startTime and end it by setting state back to 0. initialize
 * must run once first, since it builds the layers, sprites and oscillator.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.a_2;

public class GameLayer { 
	private GameSettings gameData = GameSettings.getInstance();
	private ActionController stateManager = ActionController.getInstance(); 
	MenuSprites effects = new MenuSprites();
	public CharacterAnimator background = new CharacterAnimator(); 
	private boolean[] touchFlags = new boolean[3];
	/**
	 * Shared by all five layers; 1 is rest, and the steps set values from 1.02 to 1.5.
	 */
	private float scale = 1f;
	private float fairyScale = 1;
	boolean spinStarted = false;
	boolean exitStarted = false;
	float spinSpeed = 1f;
	private boolean bobbingUp;
		
	public a_2 cloud1;
	public a_2 cloud2;
	public a_2 cloud3;
	public a_2 fairyLayer;
	public a_2 itemLayer;
	private org.andengine.c.d.e fairy;
	private org.andengine.c.d.e targetSprite;
	private float spriteOffsetX;
	private float spriteOffsetY;
	/**
	 * Added to the layer positions in update() and to the target position in isHit(), so touches
	 * follow the animation.
	 */
	private float offsetX;
	private float offsetY;
	private float launchSpeed;
	private boolean visible;
	private float baseX;
	/**
	 * Static, so every GameLayer shares it; the jitter steps and slideOut write it, and it is
	 * eased in states 0 and 4.
	 */
	static float bobOffset;
	/**
	 * Shared by spinFairy, exitScreen and slideOut; they check different state values, so only one
	 * of them uses it in a given frame.
	 */
	private long startTime;
	boolean sequenceStarted;
	
	private void moveLayers(float x, float y)
    { 
    	cloud1.c(x, y);
    	cloud2.c(x, y);
    	cloud3.c(x, y); 
    	fairyLayer.c(x, y);
    	itemLayer.c(x, y);
    }
    
    private Oscillator oscillator;
    
	// *** Animation methods *** //
	
	private void scaleUp()
	{
		if(stateManager.state == 5)
		{
			// For example, zoomFactor 0.1 adds 0.01 a frame; the check comes before the step, so
			// scale can end just above 1.05.
			if(scale < 1.05) scale += (LiveWallpaper.zoomFactor * 0.1f);
		}
	}
	
	private void pulseScale()
	{
		if(stateManager.state == 3)
		{
			// The direction is checked before the step, so scale can overshoot 1 or 1.02 by one
			// step of 0.025 × zoomFactor.
			if(scale > 1.02) bobbingUp = false;
			if(scale < 1) bobbingUp = true;
			if(bobbingUp) scale += (LiveWallpaper.zoomFactor * 0.025f);
			if(!bobbingUp) scale -= (LiveWallpaper.zoomFactor * 0.025f);
			
		}
	}
	
	private void jitterFall()
	{
		if(stateManager.state == 6)
		{
			if(stateManager.actionStarted) moveLayers(393, 550);
			
			// oscillate(20, 6) runs from about 0 to 20, so subtracting 10 centres it; the fairy's
			// first a_ argument is baseX plus 1.3 times that, roughly ±13.
			bobOffset = oscillator.oscillate(20, 6) - 10; 
			fairy.a_(baseX + bobOffset * 1.3f, fairy.j());
		}
	}

	private void decayOffsets() 
	{
		if(stateManager.state == 0 || stateManager.state == 4 )
		{
			// Outside a ±0.5 band (or, for scale, above 1.01) a value steps down when above the
			// band and up when below it, by difference(target, value) × 10 × zoomFactor.
			if(scale > 1.01) scale -= (LiveWallpaper.zoomFactor * RandomHelper.getInstance().difference(1, scale) * 10f);
			
			offsetX = 0;
			if(offsetX > 0.5f) offsetX -= (LiveWallpaper.zoomFactor * RandomHelper.getInstance().difference(0, offsetX) * 10f);
			if(offsetX < -0.5f) offsetX += (LiveWallpaper.zoomFactor * RandomHelper.getInstance().difference(0, offsetX) * 10f);
			
			if(offsetY > 0.5f) offsetY -= (LiveWallpaper.zoomFactor * RandomHelper.getInstance().difference(0, offsetY) * 10f);
			if(offsetY < -0.5f) offsetY += (LiveWallpaper.zoomFactor * RandomHelper.getInstance().difference(0, offsetY) * 10f);
			
			if(bobOffset > 0.5f) bobOffset -= (LiveWallpaper.zoomFactor  * RandomHelper.getInstance().difference(0, bobOffset) * 10f);
			if(bobOffset < -0.5f) bobOffset += (LiveWallpaper.zoomFactor  * RandomHelper.getInstance().difference(0, bobOffset) * 10f);

		}
		if(stateManager.state == 3)
		{
			if(offsetY > 0.5f) offsetY -= (LiveWallpaper.zoomFactor  * RandomHelper.getInstance().difference(0, offsetY) * 10f);
			if(offsetY < -0.5f) offsetY += (LiveWallpaper.zoomFactor  * RandomHelper.getInstance().difference(0, offsetY) * 10f);

		}
	}
	
	private void jitterIdle() 
	{
		if(stateManager.state == 1)
		{
			if(stateManager.actionStarted) moveLayers(393, 500);
			bobOffset = oscillator.oscillate(5, 3) - 2.5f;
		}
	}
	
	private void spinFairy()
	{
		if(stateManager.state == 12)
		{
			if(stateManager.actionStarted && !spinStarted) 
			{
				startTime = System.currentTimeMillis();
				spinStarted = true;
			}
			
			// For the first 600 ms offsetY drops and fairyScale shrinks each frame. After that
			// both move back until the next step would bring offsetY to 0 or above, which ends the
			// spin in state 0 with fairyScale reset to 1.
			if(spinStarted)
			{
				if(System.currentTimeMillis() - startTime > 600)
				{
					spinSpeed = RandomHelper.getInstance().difference(-180, offsetY) * 8f;
					if(offsetY + (LiveWallpaper.zoomFactor * spinSpeed) < 0) 
					{
						offsetY += (LiveWallpaper.zoomFactor * spinSpeed);
						fairyScale += spinSpeed * 0.000015f;
						fairy.c(fairyScale);
					}
					else 
					{
						stateManager.state = 0;
						spinStarted = false;
						fairyScale = 1;
						fairy.c(fairyScale);
					}
				}
				else if(System.currentTimeMillis() - startTime > 0)
				{
					if(spinSpeed > 0) spinSpeed = RandomHelper.getInstance().difference(-180, offsetY) * 8f;
					offsetY -= (LiveWallpaper.zoomFactor * spinSpeed);
					fairyScale -= spinSpeed * 0.000015f;
					fairy.c(fairyScale);
				}
			}
		}
	}
	
	private void exitScreen()
	{
		if(stateManager.state == 5)
		{
			if(stateManager.actionStarted && !exitStarted) 
			{
				startTime = System.currentTimeMillis();
				exitStarted = true;
			}
			
			// For 1500 ms offsetY is held at -800 and the fairy gets a(false). Then it gets
			// a(true) and state returns to 0, where decayOffsets eases offsetY back up.
			if(exitStarted)
			{
				if(System.currentTimeMillis() - startTime > 1500)
				{
					ActionController.getInstance().state = 0;
					visible = true;
					exitStarted = false;
					fairy.a(true);
				}
				else if(System.currentTimeMillis() - startTime > 0)
				{
					visible = true;
					offsetY = -800;
					fairy.a(false);
				}
			}
		}
	}
	
	private void boostScale()
	{
		if(stateManager.state == 13)
		{
			scale = 1.5f;
		}
	}
	
	private void setSlideInPose()
	{
		if(stateManager.state == 14)
		{
			offsetY = -20;
			scale = 1.1f;
		}
	}
	
	private void slideOut()
	{
		if(stateManager.state == 9)
		{
			if(stateManager.actionStarted && !sequenceStarted)
			{
				sequenceStarted = true;
				startTime = System.currentTimeMillis();
				moveLayers(393, 350);				
			}			

			// Up to 1000 ms, offsetX and bobOffset fall by 600 and 130 × zoomFactor a frame. From
			// 1000 to 1100 ms, offsetX is set to screenWidth − cameraX + 20 (820 for 800 and 0)
			// and bobOffset to 145. After that both fall again until offsetX drops below 0, which
			// ends the sequence in state 0 with moveLayers(393, 500).
			if(sequenceStarted)
			{
				if(System.currentTimeMillis() - startTime > 1100)
				{
					offsetX -= LiveWallpaper.zoomFactor * 600;
					bobOffset -= LiveWallpaper.zoomFactor * 130;
					if(offsetX < 0)
					{
						stateManager.state = 0;
						sequenceStarted = false;
						moveLayers(393, 500);
					}
				}

				else if(System.currentTimeMillis() - startTime > 1000) 
				{
					offsetX = gameData.screenWidth - (gameData.cameraX) + 20;
					bobOffset = 145;
				}
				else if(System.currentTimeMillis() - startTime > 0)
				{
					offsetX -= LiveWallpaper.zoomFactor * 600;
					bobOffset -= LiveWallpaper.zoomFactor * 130;
				}
				fairy.a_(offsetX + 209f, fairy.j());
			}
		}	
	}
	
	private void jitterLand()
	{
		if(stateManager.state == 18)
		{
			if(stateManager.actionStarted) moveLayers(393, 550);
			
			bobOffset = oscillator.oscillate(20, 6) - 10; 
			fairy.a_(baseX + bobOffset * 1.3f, fairy.j());
		}
	}
	
	// *** Main methods *** //
	
    public void updateTint()
    {
    	// Update the target hues
		if(gameData.bodyColor == 0) targetSprite.a(1f, 1f, 1f);
		if(gameData.bodyColor == 1) targetSprite.a(1f, 0.6f, 1f);			
		if(gameData.bodyColor == 2) targetSprite.a(0.6f, 1f, 1f);		
		    	
    	effects.refresh();
    }
    
    public void initialize(org.andengine.opengl.d.e vertexBufferObjectManager)
    {
    	cloud1 = new a_2(0, 0);
    	cloud1.d(390, 420);
    	gameData.pauseScene.c(cloud1);
    	cloud2 = new a_2(0, 0);
    	cloud2.d(390, 420);
    	gameData.splashScene.c(cloud2);
    	cloud3 = new a_2(0, 0);
    	cloud3.d(390, 420);
    	gameData.splashScene.c(cloud3); 
    	fairyLayer = new a_2(0, 0);
    	fairyLayer.d(390, 420);
    	gameData.gameScene.c(fairyLayer);
    	itemLayer = new a_2(0, 0);
    	itemLayer.d(390, 420);
    	gameData.gameScene.c(itemLayer);
    	moveLayers(393, 500);
    	
    	// The fairy sits in menuScene, not in a layer, so the steps pass its position to a_
    	// themselves rather than through the layer offsets.
    	fairy = RandomHelper.getInstance().createSprite(209, 474, (org.andengine.opengl.c.c.d) gameData.textureRegions.get(26), vertexBufferObjectManager);
    	fairy.d(fairy.v(), fairy.w());
    	RandomHelper.getInstance().scaleSprite(fairy, 2.0f);
    	gameData.menuScene.c(fairy);
    	fairyScale = 1;
    	fairy.c(fairyScale);
    	baseX = fairy.i();
    			
		// A child of cloud3, which is why isHit adds the layer offsets to its position.
		targetSprite = RandomHelper.getInstance().createSprite(162, 150, (org.andengine.opengl.c.c.d) gameData.textureRegions.get(9), vertexBufferObjectManager);
		cloud3.c(targetSprite);

		background.create(vertexBufferObjectManager);
        effects.create(vertexBufferObjectManager);
		
		launchSpeed = 200f;
		offsetY = 0;
		spinStarted = false;
		oscillator = new Oscillator(this);
		visible = true;
		
    }
		
	public boolean isHit(org.andengine.c.d.e chosenSprite)	    
	{
	    // A null sprite gives false, and the bounds are strict, so a touch exactly on an edge
	    // misses. For example, with x 162, width 100 and offsets 0, touchX 200 hits and 162
	    // misses.
	    boolean hit = false;
	    
	    if(chosenSprite != null)
	    {
	    	// Get finger position
		    float touchX = LiveWallpaper.touchX * gameData.screenRatioX;
		    float touchY = LiveWallpaper.touchY * gameData.screenRatioY;
		    
		    // Sprite position including the layer offset
		    float spriteX = chosenSprite.i() + offsetX + gameData.cameraX;
		    float spriteY = chosenSprite.j() + offsetY - gameData.cameraY;
		    
		    if((touchX > spriteX) && (touchX < spriteX + chosenSprite.v()))
		    {
		    	if((touchY > spriteY) && (touchY < spriteY + chosenSprite.w()))
		    	{
		    		hit = true;
		    	}	
		    }
	    }
	    return hit;
	}

	public void onPause()
	{

	}
	
	public boolean isTargetTouched()
	{
		return isHit(targetSprite);
	}
    
	public void update()
	{
		// A state change made by a later step, such as exitScreen returning to 0, reaches earlier
		// steps like decayOffsets only on the next frame.
		background.update();
		scaleUp();
		pulseScale();
		jitterFall();
		jitterIdle();		
		decayOffsets();
		spinFairy();
		boostScale();
		setSlideInPose();
		exitScreen();
		slideOut();
		jitterLand();
		effects.updateSparkles();

		cloud1.c(scale);
		// Only cloud1 gets the computed position; the other four layers are passed cloud1 through
		// b after it is set this frame.
		cloud1.a_(offsetX + spriteOffsetX, offsetY + spriteOffsetY);
		cloud1.b(bobOffset);
		cloud1.a(visible);
		
		cloud2.c(scale);
		cloud2.b(cloud1);
		cloud2.b(bobOffset);
		cloud2.a(visible);
		
		cloud3.c(scale);
		cloud3.b(cloud1);
		cloud3.b(bobOffset);
		cloud3.a(visible);
		
		fairyLayer.c(scale);
		fairyLayer.b(cloud1);
		fairyLayer.b(bobOffset);
		fairyLayer.a(visible);
		
		itemLayer.c(scale);
		itemLayer.b(cloud1);
		itemLayer.b(bobOffset);
		itemLayer.a(visible);
		
	}

}
