/*
 * Builds sixteen star sprites from fixed coordinates into effectLayer. While xmasLightsEnabled is
 * set, it moves each star's phase between 0 and 1 at a random speed, turning at each end, and
 * passes the phase to the sprite's a_. init must run before update or updateColor, which index the
 * array without null checks.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class StarField
{
	// Member var
	private GameSettings gameData = GameSettings.getInstance();  
	private Random random = new Random();
	static int starCount = 16;
	/**
	 * starX and starY pair by index and each need starCount entries.
	 */
	private int[] starX = {63, 134, 150,  89, 211, 258, 372, 485, 581, 647, 627, 739, 650, 709, 305, 400};
	private int[] starY = {445, 422, 330, 223, 130,  58,  56,  96,  57, 121, 227, 282, 354, 454, 240, 163};
	/**
	 * Static, so every StarField shares these stars; another init replaces them.
	 */
	public static Star[] stars = new Star[starCount];

	public void updateColor()
	{
		for(int n = 0; n < starCount; n ++)
		{
			stars[n].sprite.a(gameData.xmasLightsEnabled);
		}
	}
	
	public void init(org.andengine.opengl.d.e vertexBufferObjectManager)
	{
		org.andengine.opengl.c.c.d light = (org.andengine.opengl.c.c.d) gameData.tiledRegions.get(28);
	
		for(int n = 0; n < starCount; n ++)
		{
			stars[n] = new Star(this);
			stars[n].baseX = starX[n];
			stars[n].baseY = starY[n];
			// Speed falls in [0.1, 1.1).
			stars[n].speed = random.nextFloat() + 0.1f;
			if(random.nextInt(2) == 0) stars[n].brightening = true;
			if(random.nextInt(2) == 1) stars[n].brightening = false;
			stars[n].phase = random.nextFloat();
			stars[n].sprite = new org.andengine.c.d.e(stars[n].baseX - 75, stars[n].baseY - 75, light, vertexBufferObjectManager);
			RandomHelper.getInstance().scaleSprite(stars[n].sprite, 1.5f);
			// Additive blending
			stars[n].sprite.a(770, 1);
			RandomHelper.getInstance().scaleSprite(stars[n].sprite, 1);
			gameData.effectLayer.c(stars[n].sprite);
		}					    	
	}

	// Animate the star Field
	
	private void bobStar(Star staring)
	{
		if(staring.brightening) staring.phase += LiveWallpaper.zoomFactor * staring.speed; 
		if(!staring.brightening) staring.phase -= LiveWallpaper.zoomFactor * staring.speed;
		// Phase is clamped to [0, 1] and a new speed is drawn at each turn; for example, phase
		// 0.95 plus 0.5 × 0.2 gives 1.05, which is reset to 1 and now falls.
		if(staring.phase > 1)
		{
			staring.brightening = false;
			staring.phase = 1;
			staring.speed = random.nextFloat() + 0.1f;
		}
		
		if(staring.phase < 0)
		{
			staring.brightening = true;
			staring.phase = 0;
			staring.speed = random.nextFloat() + 0.1f;
		}
		
		staring.sprite.a_(staring.phase); 
	
	}
	
	public void update()
	{	
		// Stars animate only while the Christmas lights are on.
		if(gameData.xmasLightsEnabled)
		{
		for(int n = 0; n < starCount; n ++)
		{
			bobStar(stars[n]);
		}				
		}
	}

}
