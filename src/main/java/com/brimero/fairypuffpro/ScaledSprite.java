/*
 * Sprite subclass used by ParticleSystem; its single-float a_ call is forwarded to the parent and
 * then passed three times to the parent's a.
 */
package com.brimero.fairypuffpro;

class ScaledSprite extends org.andengine.c.d.e {

    final ParticleSystem owner;

    ScaledSprite(ParticleSystem owner, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject) {

        super(pX, pY, pTextureRegion, pVertexBufferObject);
        this.owner = owner;


    }


    @Override
    public void a_(final float pPlanesScale) {
        super.a_(pPlanesScale);
        super.a(pPlanesScale, pPlanesScale, pPlanesScale);

    }
}
