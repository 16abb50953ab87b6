/*
 * A sprite that shows one decimal digit, built from tiled regions 11 to 20 of the shared game
 * data; ScoreDisplay creates three of them and sets the digit and a brightness value on each
 * update.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.d.a_2;

class DigitSprite extends a_2 
{
	public DigitSprite(ScoreDisplay scoreDisplay, float sX, float sY, float sc, org.andengine.opengl.d.e vertexBufferObjectManager) 
	{
		// The regions are listed in order, so array position n holds region 11 + n; setDigit
		// passes the digit's value to b and relies on that order.
		super(sX, sY, new org.andengine.opengl.c.c.f(((org.andengine.opengl.c.c.d) scoreDisplay.gameData.tiledRegions.get(0)).a(),
								new org.andengine.opengl.c.c.b[] {
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(11),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(12),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(13),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(14),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(15),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(16),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(17),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(18),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(19),
									(org.andengine.opengl.c.c.b) scoreDisplay.gameData.tiledRegions.get(20)}),
																 
									vertexBufferObjectManager);
		this.owner = scoreDisplay;
		
		this.c(sc);

	}
	
	final ScoreDisplay owner;

	
	public void setDigit(char digit)
	{
		// Callers must pass '0' to '9', which become the values 0 to 9.
		this.b(Character.getNumericValue(digit));
	}

	@Override
	public void a_(float pScale)
	{
		super.a_(pScale);
		
		// Apply the same value to the three colour channels

		super.a(pScale, pScale, pScale);
	
	}
}
