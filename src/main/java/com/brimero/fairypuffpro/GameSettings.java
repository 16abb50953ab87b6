package com.brimero.fairypuffpro;

import java.util.ArrayList;

import org.andengine.c.a_2;

/**
 * Shared mutable state read by every system. Fields are plain and not synchronized, so they are
 * meant to be read from one thread.
 */
public class GameSettings {
    private static GameSettings instance;

    boolean fast;

    // TEXTURE REGIONS
    ArrayList<org.andengine.opengl.c.c.d> textureRegions;

    // SPRITE REGIONS
    ArrayList spriteRegions;

    // TILED REGIONS
    ArrayList tiledRegions;

    int count;

    // SCENES
    a_2 splashScene;
    a_2 gameScene;
    a_2 menuScene;
    a_2 pauseScene;
    a_2 overlayScene;
    a_2 backLayer;
    a_2 effectLayer;

    int level;
    boolean tutorialShown;
    boolean bonusActive;
    boolean debugMode;

    int score;
    int coins;
    int fps;
    int maxLives;

    boolean gameOver;
    boolean autoRotate;

    int selected;
    boolean paused;

    boolean musicEnabled;
    boolean soundEnabled;
    boolean vibrateEnabled;
    boolean helpEnabled;
    boolean hintsEnabled;
    boolean cloudsEnabled;
    boolean flyersEnabled;
    boolean ratingShown;

    // CAMERA
    org.andengine.c.b.e camera;

    /**
     * Starting defaults: a 480×800 screen, 60 fps and 15 lives. The mode constants are set to 0–5
     * in order, so they work as state codes.
     */
    private GameSettings() {
        textureRegions = new ArrayList();
        spriteRegions = new ArrayList();
        tiledRegions = new ArrayList();
        screenWidth = 480;
        screenHeight = 800;
        fadeStep = 0.5f;
        stage = 1;
        fps = 60;
        coins = 0;
        musicEnabled = true;
        soundEnabled = true;
        vibrateEnabled = true;
        helpEnabled = true;
        hintsEnabled = true;
        difficulty = 0;
        startStage = 1;
        maxLives = 15;
        selectedSkin = -1;
        selectedFairy = -1;
        unlocked = 0;
        lastSelection = -1;
        gameOver = false;
        pendingSelection = -1;
        lastLevel = 0;
        clicks = 0;
        tutorialShown = true;
        cloudsEnabled = true;
        selected = 0;
        autoRotate = true;
        debugMode = false;
        soundOn = true;
        musicOn = true;
        vibrationOn = true;
        ratingShown = false;
        hud = true;
        pendingScene = -1;
        state = -1;
        modeNone = 0;
        modeStart = 1;
        modePlay = 2;
        modePause = 3;
        modeOver = 4;
        modeWin = 5;
    }

    /* Singleton */
    public static synchronized GameSettings getInstance() {
        if (instance == null)
            instance = new GameSettings();

        return instance;
    }

    ///////////////////////////////////////////////////////////////

    boolean loading;
    float gravity;
    float scrollSpeed;

    int pendingScene;

    int state;
    int modeNone, modeStart, modePlay, modePause, modeOver, modeWin;

    float prevYAcceleration;

    boolean fadeIn;
    float fadeStep;

    ////////////////////////////////////////////////////////////////

    int stage;
    int lastSelection;
    int pendingSelection;

    boolean dropsEnabled;
    boolean sparklesEnabled;
    boolean idleActionsEnabled;
    boolean wind;
    boolean pauseOnFocus;

    int screenWidth;
    int screenHeight;
    int highScore;

    int difficulty;
    int selectedSkin;
    int selectedFairy;
    int unlocked;
    int lastLevel;
    int clicks;
    int deaths;
    int startStage;

    boolean soundOn;
    boolean musicOn;
    boolean vibrationOn;

    boolean hud;

    String playerName = new String();
}
