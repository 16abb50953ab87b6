/*
 * Returns a value that sweeps between about 0 and top and back, moving fastest near top/2 and
 * slowest near the ends; speed is (| |value − top/2| − top/2 | + 1) × scalar and is used on the
 * next call.
 */
package com.brimero.fairypuffpro;

class Oscillator 
{
	final GameLayer owner;

	Oscillator(GameLayer owner) 
	{
		this.owner = owner;
	}

	public float oscillate(int top, float scalar)
	{
		if(value > top) rising = true;
		if(value < 0) rising = false;
		
		if(!rising && value < top) value += LiveWallpaper.zoomFactor * speed;
		if(rising && value > 0) value -= LiveWallpaper.zoomFactor * speed;
		
		speed = Math.abs(value - (top * 0.5f));
		speed = Math.abs(speed - (top * 0.5f));
		speed ++;
		speed = speed * scalar;
		
		return value;
	}
					
	private boolean rising;
	private float value;
	private float speed;
}
