/*
 * Sprite subclass whose a_ override calls pGL.d() before the inherited a_;
 * RandomHelper.createSprite builds sprites from it.
 */
package com.brimero.fairypuffpro;

import org.andengine.b.a.a_2;

class GlSprite extends org.andengine.c.d.e {

    GlSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vertexBufferManager) {
        super(pX, pY, pTextureRegion, vertexBufferManager);
    }

    @Override
    protected void a_(org.andengine.opengl.util.e pGL, a_2 pCamera) {

        pGL.d();
        super.a_(pGL, pCamera);
    }
}
