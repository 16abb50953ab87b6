/*
 * A button sprite added to the given screen on construction. pressDown handles a "down" touch
 * inside the box from i(), j(), v() and w() by setting pressed and passing homeX + 2, homeY + 2 to
 * a_. release handles a later "up" by passing homeX, homeY back. setHomePosition updates the rest
 * point together with its a_ call.
 */
package com.brimero.fairypuffpro;

import org.andengine.c.d.a_2;

public class TouchButton extends a_2
{
    private float homeX;
    private float homeY;  
    private boolean touching;
    private boolean pressed;
    private boolean downResult;
    private boolean upResult;
    
    public TouchButton(float sX, float sY, org.andengine.opengl.c.c.f sprite, org.andengine.c.a_2 screen, org.andengine.opengl.d.e vertexBufferObjectManager)
    {
    	super(sX, sY, sprite, vertexBufferObjectManager, org.andengine.opengl.d.a_2.DYNAMIC);
    	screen.c(this);
    	homeX = sX;
    	homeY = sY;
    }
    
    /* The isTouched() method is private;
     * the touch state is managed
     * by pressDown() and release()
     */
	
	private boolean isTouched()
    {
		// Clear the touched flag
    	touching = false;
		
    	// Without e() the result is false; the bounds are strict, so a touch on an edge misses.
    	if(e())
	    {
	    		// Get finger position
			    float touchX = LiveWallpaper.touchX * GameSettings.getInstance().screenRatioX - GameSettings.getInstance().cameraX;
			    float touchY = LiveWallpaper.touchY * GameSettings.getInstance().screenRatioY + GameSettings.getInstance().cameraY;
			    
			    float spriteX = this.i();
			    float spriteY = this.j();
			    		    
			    if((touchX > spriteX) && (touchX < spriteX + this.v()))
			    {
			    	if((touchY > spriteY) && (touchY < spriteY + this.w()))
			    	{
			    		touching = true;
			    	}	
			    }
	    }
    	return touching;
    }

    public void setHomePosition(float x, float y)
    {
    	this.a_(x, y);
    	homeX = x;
    	homeY = y;
    }
    
    public void setTile(int tile)
    {
    	this.b(tile);
    }
    
    public boolean pressDown()
    {
    	downResult = false;
    		if(LiveWallpaper.touchAction.equals("down") && isTouched())
    		{
    			pressed = true;
    			this.a_(homeX + 2f, homeY + 2f);
    			downResult = true;
    		}
     		return downResult;
    }
    
    public boolean release()
    {
    	// pressDown runs first, so one call per touch event serves both phases; once pressed is
    	// set, an "up" anywhere counts, not only inside the bounds.
    	pressDown();
    	upResult = false;
		if(LiveWallpaper.touchAction.equals("up") && pressed)
		{
			pressed = false;
			this.a_(homeX, homeY);
			upResult = true;
		}
    	return upResult;
    }
}
