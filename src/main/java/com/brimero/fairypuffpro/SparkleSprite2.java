/*
 * A sprite whose single-value a_() also calls a(float, float, float) with that same value three
 * times.
 */
package com.brimero.fairypuffpro;

class SparkleSprite2 extends org.andengine.c.d.e {

	final SparkleEffect owner;

	SparkleSprite2(SparkleEffect owner, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * fadeParticle calls this once per frame, so both calls receive the same fading value
	 * together.
	 */
	@Override
	public void a_(float intensity) {
		super.a_(intensity);
		super.a(intensity, intensity, intensity);
		
	}

}
