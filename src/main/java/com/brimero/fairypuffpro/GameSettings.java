/*
 * Keeps the wallpaper's shared options and scene references in one lazily created object. Other
 * classes reach it through getInstance and read or write its package-private fields directly. The
 * constructor sets the defaults but leaves the region lists empty, so the lookups by index in
 * DropSystem.load and ParticleSystem2.createSprites need those lists filled first. The scene and
 * layer fields get no value here and stay null until they are set.
 */
package com.brimero.fairypuffpro;

import java.util.ArrayList;

import org.andengine.c.a_2;

public class GameSettings {
    /**
     * Created on the first getInstance call and never replaced in this class.
     */
    private static GameSettings instance;

    /**
     * When set, ParticleSystem2 draws burst y from 200–400 instead of 0–100.
     */
    boolean landscape;

    // TEXTURE REGIONS
    ArrayList<org.andengine.opengl.c.c.d> textureRegions;

    // SPRITE REGIONS
    ArrayList spriteRegions;

    // TILED REGIONS
    ArrayList tiledRegions;

    /**
     * Flyer uses the negation of this value as its landing edge.
     */
    int cameraY;

    // SCENES
    a_2 splashScene;
    a_2 gameScene;
    a_2 menuScene;
    a_2 pauseScene;
    /**
     * overlayScene, backLayer and effectLayer receive the sprites of Flyer, DropSystem and
     * ParticleSystem2 respectively.
     */
    a_2 overlayScene;
    a_2 backLayer;
    a_2 effectLayer;

    int cameraX;
    boolean jumpEnabled;
    boolean fairyPuffEnabled;
    boolean xmasItemsEnabled;

    int hourOfDay;
    int background;
    int buttonPlacement;
    int awakeTime;

    boolean rollEnabled;
    boolean popEnabled;

    int selected;
    boolean paused;

    boolean settingsButtonTransparent;
    boolean soundEnabled;
    boolean touchEnabled;
    boolean settingsShortcut;
    boolean firefliesEnabled;
    boolean talkEnabled;
    /**
     * Flyer.update does nothing while this is false, so the flyer's timer and alpha stay where
     * they were.
     */
    boolean ghostEnabled;
    boolean counterEnabled;

    // SCENE
    org.andengine.c.b.e scene;

    /**
     * Starting defaults: a 480×800 screen, button placement 60 and an awake time of 15. The
     * background element constants are set to 0–5 in order: rain, four butterfly variants, snow.
     */
    private GameSettings() {
        // The lists start empty, so every index lookup fails until something fills them.
        textureRegions = new ArrayList();
        spriteRegions = new ArrayList();
        tiledRegions = new ArrayList();
        screenWidth = 480;
        screenHeight = 800;
        fadeStep = 0.5f;
        sleepMode = 1;
        buttonPlacement = 60;
        background = 0;
        settingsButtonTransparent = true;
        soundEnabled = true;
        touchEnabled = true;
        settingsShortcut = true;
        firefliesEnabled = true;
        difficulty = 0;
        storedVersionCode = 1;
        awakeTime = 15;
        selectedSkin = -1;
        selectedFairy = -1;
        pupils = 0;
        lastSelection = -1;
        rollEnabled = false;
        pendingSelection = -1;
        prop = 0;
        bodyColor = 0;
        jumpEnabled = true;
        talkEnabled = true;
        selected = 0;
        popEnabled = true;
        xmasItemsEnabled = false;
        soundOn = true;
        petEnabled = true;
        shakeEnabled = true;
        counterEnabled = false;
        sadEnabled = true;
        backgroundElements = -1;
        versionCode = -1;
        rainElements = 0;
        butterflyElements1 = 1;
        butterflyElements4 = 2;
        butterflyElements2 = 3;
        butterflyElements3 = 4;
        snowElements = 5;
    }

    /* Singleton */
    public static synchronized GameSettings getInstance() {
        // The class lock makes concurrent first calls share one object.
        if (instance == null)
            instance = new GameSettings();

        return instance;
    }

    ///////////////////////////////////////////////////////////////

    boolean eyelashes;
    float screenRatioY;
    float screenRatioX;

    /**
     * Starts at -1, outside the 0–5 range of the element constants below.
     */
    int backgroundElements;

    int versionCode;
    /**
     * The butterfly numbering does not follow the name order: butterflyElements1 is 1,
     * butterflyElements4 is 2, butterflyElements2 is 3, and butterflyElements3 is 4.
     */
    int rainElements, butterflyElements1, butterflyElements4, butterflyElements2, butterflyElements3, snowElements;

    float prevYAcceleration;

    boolean fadeIn;
    float fadeStep;

    ////////////////////////////////////////////////////////////////

    int sleepMode;
    /**
     * Both start at -1, which no list position can take, as do selectedSkin and selectedFairy.
     */
    int lastSelection;
    int pendingSelection;

    boolean heartCandiesEnabled;
    /**
     * ParticleSystem2.update does nothing while this is false.
     */
    boolean rocketsEnabled;
    boolean idleActionsEnabled;
    boolean xmasLightsEnabled;
    boolean wonderEnabled;

    /**
     * Defaults to 480 × 800, and ParticleSystem2 draws burst x from 100 up to screenWidth.
     */
    int screenWidth;
    int screenHeight;
    int dayOfYear;

    int difficulty;
    int selectedSkin;
    int selectedFairy;
    int pupils;
    int prop;
    int bodyColor;
    int unlockedItemCount;
    int storedVersionCode;

    boolean soundOn;
    boolean petEnabled;
    boolean shakeEnabled;

    boolean sadEnabled;

    String versionName = new String();
}
