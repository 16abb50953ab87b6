/*
 * Keeps three sprites and three DigitSprites in a container in overlayScene, driven by
 * GameSettings. layout() passes counterEnabled to their a calls, gated by dayOfYear, and picks the
 * container's position from landscape. update() writes a number derived from dayOfYear into the
 * digits. init must run before update, which uses the digits without null checks, while layout
 * checks for null first.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.a_2;

/**
 * 		Shows a three digit counter
 *      with its header sprites.
 *      
 *      All sprites can be made
 *      visible / invisible and the 
 *      digits can be updated.
 */

public class ScoreDisplay
{
	GameSettings gameData = GameSettings.getInstance();  
	
	private org.andengine.c.d.e headerSprite;
	private org.andengine.c.d.e footerSprite;
	private org.andengine.c.d.e bonusSprite;
	
	private DigitSprite hundreds;
	private DigitSprite tens; 
	private DigitSprite ones;
		
	private a_2 container;

	private org.andengine.c.d.e[] digitSprites = new org.andengine.c.d.e[10];	
	
	/**
	 * Right-aligns the decimal string over three digits: empty leading places show '0' at 0.5 and
	 * real digits get 1, so 42 gives 0, 4, 2 with the zero dimmed. Four or more characters match
	 * no branch and leave the digits as they were.
	 */
	private void setScoreDigits(int score)
	{   
		String scoreString;
		
		scoreString = Integer.toString(score);
		
		if(scoreString.length() == 1)
		{
			hundreds.setDigit('0');
			hundreds.a_(0.5f);
			tens.setDigit('0');
			tens.a_(0.5f);
			ones.setDigit(scoreString.charAt(0));
			ones.a_(1f);
		}
		else if(scoreString.length() == 2)
		{
			hundreds.setDigit('0');
			hundreds.a_(0.5f);
			tens.setDigit(scoreString.charAt(0));
			tens.a_(1f);
			ones.setDigit(scoreString.charAt(1));
			ones.a_(1f);
		}
		else if(scoreString.length() == 3)
		{
			hundreds.setDigit(scoreString.charAt(0));
			hundreds.a_(1f);
			tens.setDigit(scoreString.charAt(1));
			tens.a_(1f);
			ones.setDigit(scoreString.charAt(2));
			ones.a_(1f);
		}
	
	}
	
	public void layout()
	{
		if(headerSprite != null && footerSprite != null && bonusSprite != null)
		{
			headerSprite.a(false);
			footerSprite.a(false);
					    
			// The header gets counterEnabled only while dayOfYear is below 359 and the footer only
			// from 359 to 365, after both get a(false); bonusSprite always gets counterEnabled.
			if(359 - gameData.dayOfYear > 0) headerSprite.a(gameData.counterEnabled);
			if(gameData.dayOfYear > 358 && gameData.dayOfYear < 366) footerSprite.a(gameData.counterEnabled);
			bonusSprite.a(gameData.counterEnabled);  
		}
	    
	    if(hundreds != null && tens != null && ones != null)
	    {
	    	hundreds.a(gameData.counterEnabled);
	    	tens.a(gameData.counterEnabled);
	    	ones.a(gameData.counterEnabled);
	    }
	    
	    if(container != null)
	    {
	    	// landscape switches the whole group between two screen positions.
	    	if(!gameData.landscape) container.a_(40, -0);
	    	else container.a_(380, 160);
	    }
	}

	public void init(org.andengine.opengl.d.e vertexBufferObjectManager)
	{		
	    container = new a_2();
		gameData.overlayScene.c(container);
		
	    // Header Sprite
		headerSprite = new org.andengine.c.d.e(200, 48, (org.andengine.opengl.c.c.b) gameData.tiledRegions.get(21), vertexBufferObjectManager);
		container.c(headerSprite);
	    // Footer sprite
		footerSprite = new org.andengine.c.d.e(200, 48, (org.andengine.opengl.c.c.b) gameData.tiledRegions.get(23), vertexBufferObjectManager);
		container.c(footerSprite);
		// Max score sprite
	    bonusSprite = new org.andengine.c.d.e(348, 125, (org.andengine.opengl.c.c.b) gameData.tiledRegions.get(22), vertexBufferObjectManager);
	    container.c(bonusSprite);
	    // Score digits
	    hundreds = new DigitSprite(this, 200, 87, 1f, vertexBufferObjectManager);
	    container.c(hundreds);
		tens = new DigitSprite(this, 246, 87, 1f, vertexBufferObjectManager);
		container.c(tens);
	    ones = new DigitSprite(this, 292, 87, 1f, vertexBufferObjectManager);
		container.c(ones);
	}

	public void update()
	{
		// With the counter off, the digits keep their last values.
		if(!gameData.counterEnabled) return; 
		// Example: dayOfYear 300 shows 59; dayOfYear 362 shows 3; 366 or more leaves the last
		// digits in place.
		if(359 - gameData.dayOfYear > 0) setScoreDigits(359 - gameData.dayOfYear);
		// This range starts where the first one stops, matching the header and footer split in
		// layout().
		if(gameData.dayOfYear > 358 && gameData.dayOfYear < 366) setScoreDigits(365 - gameData.dayOfYear);
	}	
}
