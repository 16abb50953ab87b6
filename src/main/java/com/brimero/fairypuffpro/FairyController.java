/*
 * Singleton that owns the fairy touch button and its shadow on the overlay scene. init must run
 * before updateVisuals or update, which use both objects without null checks; updatePosition
 * tolerates being called earlier. Each update clears the settingsRequested and shakeDetected flags
 * and raises settingsRequested again if the fairy reports a release. It also pulses the fairy's
 * scale and shows the shadow, but only while storedVersionCode differs from versionCode.
 */
package com.brimero.fairypuffpro;

import android.opengl.GLES20;

public class FairyController {

    public TouchButton fairy;
    org.andengine.c.d.e shadow;
    GameSettings gameState;
    ActionController playState;
    private static FairyController instance;
    /**
     * Current scale factor; pulseDirection is +1 or -1 and flips at the bounds.
     */
    private float pulse = 1.0f;
    private int pulseDirection = 1;

    private FairyController() {
        gameState = GameSettings.getInstance();
        playState = ActionController.getInstance();
    }

    public static synchronized FairyController getInstance() {
        if (instance == null) {
            instance = new FairyController();
        }
        return instance;
    }

    // Scales the fairy up and down between roughly 0.9 and 1.07
    private void pulse() {
        if (pulse > 1.07f) {
            pulseDirection = -1;
        }
        if (pulse < 0.90f) {
            pulseDirection = 1;
        }
        // The bounds are checked before stepping, so the value overshoots by one step: with
        // zoomFactor 0.02, 1.06 becomes 1.08, and only the next call turns it back to 1.06.
        pulse = pulse + (LiveWallpaper.zoomFactor * pulseDirection);

        fairy.c(pulse);
    }

    public void init(org.andengine.opengl.d.e p) {
        fairy = new TouchButton(10.0f, 50.0f, new org.andengine.opengl.c.c.f(gameState.textureRegions.get(0).a(),
                gameState.textureRegions.get(0),
                gameState.textureRegions.get(39),
                gameState.textureRegions.get(38),
                gameState.textureRegions.get(44)), gameState.overlayScene, p);

        // GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA is ordinary alpha blending, unlike the additive
        // blending of the bubbles.
        fairy.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        shadow = new org.andengine.c.d.e(10.0f, 50.0f, gameState.textureRegions.get(1), p);
        gameState.overlayScene.c(shadow);
    }

    public void updatePosition() {
        if (fairy != null) {
            // Home position is 5 minus cameraX on x and buttonPlacement plus cameraY on y.
            fairy.setHomePosition(5 - GameSettings.getInstance().cameraX, GameSettings.getInstance().buttonPlacement + GameSettings.getInstance().cameraY);
        }
        if (shadow != null && fairy != null) {
            shadow.a_(fairy.i(), fairy.j() + 60);
        }
    }

    public void updateVisuals() {
        fairy.a(GameSettings.getInstance().settingsShortcut);
        fairy.setTile(gameState.selected);

        if (GameSettings.getInstance().settingsButtonTransparent) {
            fairy.a_(0.3f);
        } else {
            fairy.a_(1.0f);
        }
        // For example, cameraX 20, buttonPlacement 100 and cameraY 10 give a home position of
        // (-15, 110).
        fairy.setHomePosition(5 - GameSettings.getInstance().cameraX, GameSettings.getInstance().buttonPlacement + GameSettings.getInstance().cameraY);
        shadow.a_(fairy.i(), fairy.j() + 60);
    }

    public void update() {
        // Both flags are cleared on every frame, so a request lasts only until the next update.
        ActionController.getInstance().settingsRequested = false;
        playState.shakeDetected = false;

        if (gameState.storedVersionCode != gameState.versionCode) {
            pulse();
        }

        if (fairy.release()) {
            playState.settingsRequested = true;
        }

        // The shadow is hidden by default and shown only when the settings shortcut (settingsShortcut)
        // is on and the version code differs from storedVersionCode.
        shadow.a(false);
        if (gameState.settingsShortcut) {
            if (gameState.storedVersionCode != gameState.versionCode) {
                shadow.a(true);
            }
        }
    }
}
