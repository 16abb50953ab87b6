package com.brimero.fairypuffpro;

public class Flyer {

    private GameSettings settings  = GameSettings.getInstance();
    org.andengine.c.d.e sprite;
    boolean flying;
    float timer;
    float alpha;

    public void update(){
        if (settings.ghostEnabled) {
            // FLY
            if (!flying){
                // Stays hidden for more than 5 time units, then starts a flight from a random
                // point along the lower part of the screen.
                timer += LiveWallpaper.zoomFactor;
                if (timer > 5){ // timer countdown
                    flying = true; // fly!
                    alpha = 0;
                    sprite.a_(RandomHelper.getInstance().randomFloat(-200, 300), RandomHelper.getInstance().randomFloat(600, 800)); // random position after timer run out
                }
            }

            if (flying){
                // Alpha rises by half the frame time per frame and stops just below 1, so the
                // fade-in takes about two seconds.
                if (alpha + (LiveWallpaper.zoomFactor * 0.5f) < 1.0f) {
                    alpha += (LiveWallpaper.zoomFactor * 0.5f); // make visible from 0 to 1 over few sec
                }
                // The flyer lands once it is a full sprite width beyond -settings.cameraY; that edge
                // is computed on every frame.
                if (sprite.j() < -settings.cameraY - sprite.w()){ // check if its off screen
                    flying = false; // land!
                    timer = 0; // restart timer countdown
                }
                sprite.a_(sprite.i() + 150*LiveWallpaper.zoomFactor, sprite.j() - 300*LiveWallpaper.zoomFactor);

            }
            sprite.a_(alpha); // apply opacity change
        }
    }

    /**
     * Has to be called before update or setVisible, because both use sprite without a null check.
     */
    public void init(org.andengine.opengl.d.e vb){
        sprite = new FlyerSprite(this,0,0, (org.andengine.opengl.c.c.b) settings.spriteRegions.get(15), vb);
        RandomHelper.getInstance().scaleSprite(sprite, 2.0f);
        settings.overlayScene.c(sprite);
        flying = false;
        alpha = 0;
    }

    public void setVisible(boolean isVisible){
        sprite.a(isVisible);
    }
}
