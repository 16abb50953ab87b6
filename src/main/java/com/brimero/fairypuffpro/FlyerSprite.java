package com.brimero.fairypuffpro;

class FlyerSprite extends org.andengine.c.d.e{
    final Flyer owner;

    FlyerSprite(final Flyer owner, final float px, final float py,
                final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject){
        super(px, py, pTextureRegion, pSpriteVertexBufferObject);

        this.owner = owner;
    }

    // Applies the alpha value to the color channels as well, so the sprite fades to black.
    @Override
    public void a_(float alpha) {
        super.a_(alpha);

        super.a(alpha, alpha, alpha);
    }
}
