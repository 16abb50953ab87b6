/*
 * Animates six sprites that are respawned near y 150 only while ActionController is in state 3,
 * then move down in y, swing back and forth and shrink, with their values pushed to the sprites on
 * each frame. init must run before update, because update reads the objects array that init fills.
 * The array is static, so every manager shares the same six objects.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class FallingObjectManager
{
	public static FallingObject[] objects = new FallingObject[6];
	private GameSettings game;
	
	private ActionController actionController;
	private Random random;
	  
	public FallingObjectManager()
	{  
		game = GameSettings.getInstance();
		actionController = ActionController.getInstance();
		random = new Random();
	}

	/**
	 * Does nothing while any object is still above 150 - sprite.w() - 15, so each respawn waits
	 * until the previous one has moved that far; a skipped object is tried again next frame.
	 */
	private void resetObject(FallingObject object)
	{
		boolean clearOfPreviousSprite = true;
		
		for (int j = 0; j < objects.length; j++)
		{
			if (objects[j].posY > 150.f - objects[j].sprite.w() - 15.0f)
			{
				clearOfPreviousSprite = false;
			}
		}
		if (clearOfPreviousSprite)
		{
			// x lands from 350 to 379 inclusive.
			object.posX = 350 + this.random.nextInt(30);
		    object.posY = 150.f;
		    object.speed = 0.5f;
		    object.scale = 0.35f;
		}
	}
	
	/**
	 * Reverses at plus or minus 5 degrees, moving by zoomFactor × (swingSpeed + 10) per call.
	 */
	private void swing(FallingObject object)
	{
		if (object.angle > 5.0f) object.swinging = true;
		if (object.angle < -5.0f) object.swinging = false;
		if (object.swinging) object.angle -= LiveWallpaper.zoomFactor*(object.swingSpeed + 10.f);
		if (!object.swinging) object.angle += LiveWallpaper.zoomFactor*(object.swingSpeed + 10.f);
	}
	
	public void update()
	{
	   for(int i = 0; i < objects.length; i++)
	   {
		  if (objects[i].posY < -objects[i].sprite.w() - 15.0f && ActionController.getInstance().state == 3)
		  {   // reset falling object
			  this.resetObject(objects[i]);
		  }
		  
		  if (objects[i].posY > -objects[i].sprite.w() - 15.0f)
		  {    
			objects[i].posY -= (20.0f)*LiveWallpaper.zoomFactor;
		    objects[i].speed += (0.05)*LiveWallpaper.zoomFactor;
		    objects[i].scale -= (0.02)*LiveWallpaper.zoomFactor;
		    if (objects[i].scale < 0.0f) objects[i].scale = 0.01f;
		    this.swing(objects[i]);
		   
		    objects[i].sprite.c(objects[i].speed);
		    objects[i].sprite.a_(objects[i].scale);
		    objects[i].sprite.b(objects[i].angle);
		    objects[i].sprite.a_(objects[i].posX, objects[i].posY);
		   
		  }
		  if (ActionController.getInstance().state != 3)
		  {
			  // Outside state 3, objects shrink a further 0.1 per unit of zoomFactor, but only
			  // while that keeps scale above 0.
			  if (objects[i].scale - LiveWallpaper.zoomFactor*0.1f > 0) objects[i].scale -= LiveWallpaper.zoomFactor*0.1f;
		  }
		  
	   }
	}
	
	public void init(org.andengine.opengl.d.e vertexBufferManager)
	{
		for (int i = 0; i < 6; i++)
		{
		    objects[i] = new FallingObject(this);
		    
		    objects[i].sprite = new org.andengine.c.d.e(
		    		0.0f,
		    		-50.0f,
			    	(org.andengine.opengl.c.c.b)GameSettings.getInstance().textureRegions.get(4),
				    vertexBufferManager);
		    game.backLayer.c(objects[i].sprite);
		    objects[i].sprite.a(770,1);
		    objects[i].sprite.a_(0.3f);
		    // swingSpeed from 0 up to 10 and a starting angle from -5 to 4 give each object its
		    // own swing.
		    objects[i].swingSpeed = random.nextFloat()*10.f;
		    
		    objects[i].angle = (float)(random.nextInt(10) - 5);
		    
		 }
	}
	
}
