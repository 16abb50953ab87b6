/*
 * Keeps two a_2 objects, pointA and pointB, added to the given layer at the starting positions of
 * two sprites, and moves them on each orbit call. Both angles advance by zoomFactor times duration
 * degrees, and each point is shifted by radius along its own angle. pointB starts at 90 degrees
 * and uses the negated angle, so the two turn in opposite senses.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.a_2;

public class Orbiter {
	public a_2 pointA = new a_2();
	public a_2 pointB;
	
	private float angleA, angleB, ax, ay, bx, by;
	
	{
		// Gives pointB a 90 degree lead over pointA, whose angle starts at 0.
		angleB = 90;
	}
	
	public Orbiter(a_2 layer, org.andengine.c.d.e spriteA, org.andengine.c.d.e spriteB){
		pointA.a_( spriteA.i(),spriteA.j());
		layer.c(pointA);
		
		pointB = new a_2();
		pointB.a_( spriteB.i(),spriteB.j());
		layer.c(pointB);
		
		ax = spriteA.i();
		ay = spriteA.j();
		bx = spriteB.i();
		by = spriteB.j();
	}
	
	
	public void orbit(float radius, float duration){
		angleA += LiveWallpaper.zoomFactor * duration;
		if ( angleA > 359 ) {
			angleA = 0;
		}
		
		// The offset is added to the previous position, so each call moves the point by radius in
		// the current direction; zoomFactor 0.04 and duration 50 turn the angle by 2 degrees per
		// call.
		ax = (float) Math.cos( Math.toRadians( angleA ) ) * radius + ax;
		ay = (float) Math.sin( Math.toRadians( angleA ) ) * radius + ay;
		pointA.a_(ax, ay);
		
		
		angleB += LiveWallpaper.zoomFactor * duration;
		if ( angleB > 359 ) {
			angleB = 0;
		}
		
		bx = (float) Math.cos( Math.toRadians( -angleB ) ) * radius + bx;
		by = (float) Math.sin( Math.toRadians( -angleB ) ) * radius + by;
		pointB.a_( bx, by );		
		
	}

}
