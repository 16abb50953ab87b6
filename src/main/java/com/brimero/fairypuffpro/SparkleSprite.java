/*
 * Extends org.andengine.c.d.e with a reference to its Sparkles owner and overrides a_(float) so
 * the value is also passed three times to a. Sparkles uses it for its flickering glow sprite.
 */
package com.brimero.fairypuffpro;

class SparkleSprite extends org.andengine.c.d.e {
	final Sparkles owner;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	SparkleSprite(Sparkles outer, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		owner = outer;
	}
	
	// the alpha is also applied to the colour
	@Override
	public void a_(float value){		
		// Only the one-argument a_ is overridden; two-float a_ calls go straight to the
		// superclass.
		super.a_(value);
		super.a(value, value, value);	
	}
}
