/*
 * Per-object position, speed, scale, swing angle and sprite that FallingObjectManager reads and
 * writes on each frame.
 */
package com.brimero.fairypuffpro;

public class FallingObject
{

	final FallingObjectManager owner;
	
	float posX;
	float posY;
	float speed;
	float scale;
	float angle;
	float swingSpeed;
	boolean swinging;
	org.andengine.c.d.e sprite;
	
	public FallingObject(FallingObjectManager pOwner)
	{
		this.owner = pOwner;
	}
	
}
