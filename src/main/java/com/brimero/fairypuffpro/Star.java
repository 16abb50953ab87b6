/*
 * Holds one star's sprite, base position, phase, speed and direction, which StarField fills and
 * animates.
 */
package com.brimero.fairypuffpro;

public class Star
{
	public Star(StarField starField) 
	{
		this.starField = starField;
	}

	float baseX;
	float baseY;
	final StarField starField;
	org.andengine.c.d.e sprite;
	boolean brightening;
	float phase;
	float speed;
}
