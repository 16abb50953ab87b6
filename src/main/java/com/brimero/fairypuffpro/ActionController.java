/*
 * Runs the wallpaper creature's per-frame state machine: each call to update reads the latest
 * touch action from LiveWallpaper and the switches in GameSettings, detects swipes and double
 * taps, and moves the integer state between idle (0) and the action, sleep and ambient-effect
 * states, starting sounds through SoundManager as it goes. Time is counted by adding
 * LiveWallpaper.zoomFactor to float timers on each call, so every duration and interval here is in
 * those units. Most transitions fire only from state 0, so the order of the blocks in update
 * decides which one wins when several could fire in one frame. The singleton's state is read by
 * FallingObjectManager, and the touch target and sparkle flag are read back from SceneManager.
 */
package com.brimero.fairypuffpro;

import java.util.Random;

public class ActionController {

    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares this one
     * object and its timers.
     */
    private static ActionController instance = null;
    static float swipeTimer = 0.0f;
    static float frameTime = 0.0f;
    /**
     * Grows only while state is 0 and sleepMode allows it, and goes back to 0 when it passes
     * GameSettings.awakeTime and sleep state 3 begins.
     */
    static float dwellTimer = 0.0f; // compteur avant l'état repos
    static float swipeThreshold = 50.0f;
    static float pauseTimer = 0.0f;
    private float rainTimer = 0.0f; // compteur de pluie
    private float birdTimer = 0.0f; // compteur des oiseaux
    private float cloudTimer = 0.0f; // compteur des nuages
    private float butterflyTimer = 0.0f; // compteur des papillons
    private float sleepTimer = 0.0f; // durée de l'état repos
    private int tapCount = 0; // nombre de taps consécutifs (double tap)
    static int actionCount = 4;
    static float idleTime = 0.0f;
    private Random random = new Random();
    private GameSettings game = GameSettings.getInstance();

    /**
     * Meaning of the values: 0 idle, 1 swipe, 2 talk, 3 sleep, 4 waking, 5 fairy puff, 6 shake
     * rest, 7 sad, 8 wonder, 9 roll, 12 jump, 14 pop, 15 to 18 and 21 to 27 ambient effects;
     * update itself moves only 1, 4 and 6 back to 0.
     */
    int state = 0;

    private float rainInterval = 5.0f; // intervalle de pluie aléatoire
    private float birdInterval = 7.0f; // intervalle des oiseaux
    private float cloudInterval = 9.0f; // intervalle des nuages
    private float butterflyInterval = 12.0f; // intervalle des papillons
    /**
     * Overwritten with the raw touch action string at the start of every update.
     */
    private String lastEvent = new String();

    boolean tapDown;
    boolean moveTouch;
    /**
     * Set when update detects a double tap and cleared at the start of the next update, so the
     * action checks see it during one call only.
     */
    boolean eventPending = false;
    boolean settingsRequested;
    boolean tapUp;
    boolean shakeDetected;
    /**
     * Rises with move events over the target and decays otherwise; passing 1.5 starts state 1 and
     * dropping below 0 ends it.
     */
    public float swipeProgress; // progression d'un geste swipe en cours (0-1.5)
    /**
     * Millisecond time of the first tap of a possible double tap, or 0 when no tap is pending.
     */
    public long tapStartTime = 0;
    /**
     * Time of the second tap; the gap tapEndTime - tapStartTime decides whether the two taps count
     * as a double tap.
     */
    private long tapEndTime = 0;
    public float pendingTime; // durée de l'état réveil
    boolean sceneReady; // true si le toucher est sur la cible de la scène
    /**
     * Rolled on each double tap as an index into actionAvailable; 0 leads to state 5, 1 to 2, 2 to
     * 8, 3 to 7, 4 to 9, 5 to 12 and 6 to 14, so only one action block can match.
     */
    int actionType; // type d'action aléatoire choisi

    boolean actionStarted; // true quand une action démarre
    boolean waveMusicReady;
    boolean actionFinished; // true quand le repos vient de se terminer
    /**
     * Drawn again from 0 to 2 whenever the previous swipe sound has stopped, and that slot is
     * stopped when the swipe ends.
     */
    int actionSlot; // index du son joué pendant le swipe
    int faceSprite; // index du son créature
    float angle;

    // === effets ponctuels ===
    private float flowerInterval = 6.0f;
    /**
     * Each effect pairs a timer, advanced only while its conditions hold in state 0, with an
     * interval that is re-rolled every time the timer passes it.
     */
    private float flowerTimer = 0.0f;
    private float leafInterval = 8.0f;
    private float leafTimer = 0.0f;
    private float sparkleInterval = 4.0f;
    private float sparkleTimer = 0.0f;
    private float starInterval = 2.0f;
    private float starTimer = 0.0f;
    private float glowInterval = 3.0f;
    private float glowTimer = 0.0f;
    private float fireInterval = 2.0f;
    private float fireTimer = 0.0f;

    /**
     * Slot order matches actionType: 0 fairy puff, 1 talk, 2 wonder, 3 sad, 4 roll, 5 jump, 6 pop;
     * it is refilled from the settings on every double tap.
     */
    boolean[] actionAvailable = new boolean[7]; // tableau d'actions disponibles
    int rotationIndex = 0; // index de rotation des sons créature

    private ActionController() {
    }

    /**
     * synchronized, so two threads asking at the same moment cannot each build their own instance.
     */
    public static synchronized ActionController getInstance() {
        if (instance == null) {
            instance = new ActionController();
        }
        return instance;
    }

    /**
     * Advances one frame; each block sees the state left by the blocks before it, so gesture
     * handling comes first, then sleep and wake, then the double-tap actions, then the ambient
     * timers.
     */
    public void update() {

        // toucher et double tap
        lastEvent = LiveWallpaper.touchAction;

        // Touch flags are only set while touch is enabled; with it off, no double tap, swipe or
        // wake can start.
        tapDown = false;
        if (GameSettings.getInstance().touchEnabled && LiveWallpaper.touchAction.equals("down")) {
            tapDown = true;
        }

        moveTouch = false;
        if (GameSettings.getInstance().touchEnabled && LiveWallpaper.touchAction.equals("move")) {
            moveTouch = true;
        }

        tapDown = false;
        if (GameSettings.getInstance().touchEnabled && LiveWallpaper.touchAction.equals("down")) {
            tapDown = true;
        }

        tapUp = false;
        if (GameSettings.getInstance().touchEnabled && LiveWallpaper.touchAction.equals("up")) {
            tapUp = true;
        }

        // Clears the last call's double tap before new input is read, so eventPending cannot carry
        // over into a second call.
        if (eventPending) {
            eventPending = false;
            tapStartTime = 0;
            tapEndTime = 0;
        }

        // Counts releases: the first stores tapStartTime, the second stores tapEndTime and
        // restarts the count. Example: releases at 1000 ms and 1300 ms give a gap of 300, inside
        // the window, so eventPending is set.
        if (tapUp) {
            tapCount++;

            if (tapCount == 1) {
                tapStartTime = System.currentTimeMillis();
            }

            if (tapCount == 2) {
                tapEndTime = System.currentTimeMillis();
                tapCount = 0;
            }

            // double tap si entre 10 ms et 500 ms entre les 2 taps
            if (tapEndTime - tapStartTime > 10 && tapEndTime - tapStartTime < 500) {
                eventPending = true;

                // An action is only rolled when at least one of the seven action switches is on,
                // which is also what lets the retry loop below find an enabled slot.
                if (GameSettings.getInstance().talkEnabled || GameSettings.getInstance().wonderEnabled
                      || GameSettings.getInstance().sadEnabled || GameSettings.getInstance().jumpEnabled
                      || GameSettings.getInstance().popEnabled || GameSettings.getInstance().fairyPuffEnabled
                      || GameSettings.getInstance().rollEnabled) {
                    // stocker le tableau selon le mode
                    actionAvailable[0] = GameSettings.getInstance().fairyPuffEnabled;
                    actionAvailable[1] = GameSettings.getInstance().talkEnabled;
                    actionAvailable[2] = GameSettings.getInstance().wonderEnabled;
                    actionAvailable[3] = GameSettings.getInstance().sadEnabled;
                    actionAvailable[4] = GameSettings.getInstance().rollEnabled;
                    actionAvailable[5] = GameSettings.getInstance().jumpEnabled;
                    actionAvailable[6] = GameSettings.getInstance().popEnabled;

                    // déterminer quelle action est disponible
                    actionType = this.random.nextInt(7);

                    //select an action available
                    while (!actionAvailable[actionType]) {
                        // Retries uniformly until it hits an enabled slot; with a single slot
                        // enabled each try succeeds with a chance of 1 in 7.
                        actionType = this.random.nextInt(7);
                        RandomHelper.getInstance().log("actionType " + actionType);
                    }

                }
            }
        }

        // Drops a lone tap once 500 ms pass with no second one; while tapStartTime is 0 this runs
        // on every call and keeps the counters at zero.
        if (System.currentTimeMillis() - tapStartTime > 500) {
            tapCount = 0;
            tapStartTime = 0;
            tapEndTime = 0;
        }

        // test si le toucher est sur un objet de la scène (pour la créature)
        if (GameSettings.getInstance().touchEnabled) {

            // Refreshed only while touch is enabled; otherwise the last value is kept.
            sceneReady = SceneManager.getInstance().flowers.isTargetTouched();
        }

        // Swipe creature (idle -> swipe -> idle)
        if (state == 1 && swipeProgress < 0.0f) { // si geste terminé
                state = 0; // retour à l'idle
            SoundManager.getInstance().stop(actionSlot);
        }

        // le geste fait progresser le swipe
        if ((state == 0 || state == 1) && sceneReady && moveTouch && GameSettings.getInstance().petEnabled && swipeProgress < 1.5f) {
            // Example: with zoomFactor 0.1 it takes about 16 move frames to pass 1.5; the cap is
            // tested before adding, so the value can end a little above 1.5.
            swipeProgress += LiveWallpaper.zoomFactor;
        }

        // si le geste est interrompu, la progression diminue
        if (!moveTouch && swipeProgress > 0.0f) {
            // Decay is 0.8 of the growth rate, so from 1.6 with zoomFactor 0.1 about 20 still
            // frames bring it below zero.
            swipeProgress -= LiveWallpaper.zoomFactor * 0.8f;
        }

        // le doigt glisse sur l'écran, joue l'effet
        if (swipeProgress > 1.5f && state != 1) {
            // swipe
            actionStarted = true;
            // Entered from any state other than 1; idleTime and angle restart for the new swipe.
            state = 1; // active l'état swipe
            idleTime = 0;
            angle = 0.0f;
        }

        //si le geste est maintenu, joue le son
        if (state == 1) {
            actionStarted = false;

            // play is called on every frame in state 1; a new slot from 0 to 2 is drawn only once
            // the previous sound has stopped.
            if (!SoundManager.getInstance().isPlaying(actionSlot)) {
                actionSlot = RandomHelper.getInstance().randomInt(0, 2);
            }

            SoundManager.getInstance().play(this.actionSlot);
        }

        // double tap, effet créature
        if (state == 0 && sceneReady && eventPending && actionType == 1 && GameSettings.getInstance().talkEnabled) {
            actionStarted = true;
            state = 2; // active l'état créature
            // The sound index depends on the hour of day: 13 to 15 when the hour is 1 to 6 or
            // above 20, otherwise 10 to 12. rotationIndex cycles through 0, 1, 2.
            if ((game.hourOfDay > 0 && game.hourOfDay < 7) || game.hourOfDay > 20) {
                faceSprite = rotationIndex + 13;
            } else {
                faceSprite = rotationIndex + 10;
            }
            // Wraps after 2, so at night successive talks play sounds 13, 14, 15, 13 and so on.
            rotationIndex++;

            if (rotationIndex > 2) {
                rotationIndex = 0;
            }

            SoundManager.getInstance().play(faceSprite); // joue le son créature
        }

        // mode 2 : pas d'état repos
        if (GameSettings.getInstance().sleepMode != 2 && state == 0) {

            // Mode 0 counts only at night (hour 1 to 6 or after 20), mode 1 counts at any hour,
            // and mode 2 skips this block.
            if (GameSettings.getInstance().sleepMode == 0 && ((game.hourOfDay > 0 && game.hourOfDay < 7) || game.hourOfDay > 20) && state == 0) {
                dwellTimer += LiveWallpaper.zoomFactor;
            }

            if (GameSettings.getInstance().sleepMode == 1) {
                dwellTimer += LiveWallpaper.zoomFactor;  // ajout continu en mode 1
            }

            // Example: with awakeTime 30 and zoomFactor 0.1, about 300 idle frames pass before
            // sleep; time spent outside state 0 pauses the count but does not reset it.
            if (dwellTimer > GameSettings.getInstance().awakeTime && (state == 0)) {
                state = 3; // active l'etat repos
                dwellTimer = 0.0f;
            }

        }

        // Waking lasts until pendingTime passes 1.0, then returns to idle with pendingTime reset
        // for the next wake.
        if (state == 4) {
            pendingTime += LiveWallpaper.zoomFactor;

            if (pendingTime > 1.0f) {
                pendingTime = 0.0f;
                state = 0;
            }

        }

        // Placed after the state 4 block, so the wake timer starts on the next call; a touch that
        // misses the target does not wake the creature.
        if ((moveTouch || tapDown) && state == 3 && sceneReady) { // reveil
            SoundManager.getInstance().play(16);
            state = 4; // réveil
            actionStarted = true;
        }

        // double tap, bonus actif
        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().fairyPuffEnabled && actionType == 0) {
            SoundManager.getInstance().play(5); // joue un son
            actionStarted = true;
            state = 5; // active l'etat bonus
        }

        // repos
        if (state == 6) {
            // The shake rest lasts until sleepTimer passes 5.0, then raises actionFinished and
            // resets the timer.
            sleepTimer += LiveWallpaper.zoomFactor;

            if (sleepTimer > 5.0f) { // durée du repos
                state = 0; // retour à l'idle
                sleepTimer = 0.0f;
                actionFinished = true;
            }
        }

        // shakeDetected is not cleared in this method; while it stays true, each return to idle
        // from state 6 goes straight back into state 6.
        if (state == 0 && shakeDetected && GameSettings.getInstance().shakeEnabled) {
            actionStarted = true;
            state = 6; // repos
        }

        // Like the talk and fairy puff blocks, each remaining action needs idle, the target
        // touched, a fresh double tap, its own switch and the matching actionType.
        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().sadEnabled && actionType == 3) {
            SoundManager.getInstance().play(6); // son
            actionStarted = true;
            state = 7;
        }

        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().wonderEnabled && actionType == 2) {
            SoundManager.getInstance().play(7); // son
            actionStarted = true;
            state = 8;
        }

        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().rollEnabled && actionType == 4) {
            SoundManager.getInstance().play(9); // son
            actionStarted = true;
            state = 9;
        }

        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().jumpEnabled && actionType == 5) {
            SoundManager.getInstance().play(4); // son
            actionStarted = true;
            state = 12;
        }

        if (state == 0 && sceneReady && eventPending && GameSettings.getInstance().popEnabled && actionType == 6) {
            SoundManager.getInstance().play(8); // son
            actionStarted = true;
            state = 14;
        }

        // la pluie
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled && GameSettings.getInstance().background != 10) {
            this.rainTimer += LiveWallpaper.zoomFactor;

            if (this.rainTimer > this.rainInterval) {
                this.rainTimer = 0.0f;
                this.rainInterval = RandomHelper.getInstance().randomFloat(10.0f, 20.0f); // 10-20 sec
                this.state = 15;
                SoundManager.getInstance().play(17); // son
                this.actionStarted = true;
            }
        }

        // les oiseaux
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled) {

            this.birdTimer += LiveWallpaper.zoomFactor;

            if (this.birdTimer > this.birdInterval) {
                this.birdTimer = 0.0f;
                this.birdInterval = RandomHelper.getInstance().randomFloat(5.0f, 15.0f); // 5-15 sec
                this.state = 16; // state birds
                SoundManager.getInstance().play(18); // son
                this.actionStarted = true;
            }
        }

        // les nuages
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled && GameSettings.getInstance().background != 10) {
            this.cloudTimer += LiveWallpaper.zoomFactor;

            if (this.cloudTimer > this.cloudInterval) {
                this.cloudTimer = 0.0f;
                this.cloudInterval = RandomHelper.getInstance().randomFloat(12.0f, 25.0f); // 12-25 sec
                this.state = 17;
                SoundManager.getInstance().play(19); // son
                this.actionStarted = true;
            }
        }

        // les papillons
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled) {

            this.butterflyTimer += LiveWallpaper.zoomFactor;

            if (this.butterflyTimer > this.butterflyInterval) {
                this.butterflyTimer = 0.0f;
                this.butterflyInterval = RandomHelper.getInstance().randomFloat(12.0f, 25.0f); // 12-25 sec
                this.state = 18;
                SoundManager.getInstance().play(20); // son
                this.actionStarted = true;
            }
        }

        // la cible de la scène est touchée
        if (state == 0 && SceneManager.getInstance().flowers.effects.sparkles.sparkling) {
            SoundManager.getInstance().play(21);
            this.actionStarted = true;
            this.state = 21;
        }

        // === effet 1 : scène 10 ===
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled && GameSettings.getInstance().background == 10
              && game.backgroundElements != game.snowElements) {

            // Runs only on background 10 while backgroundElements differs from snowElements.
            this.flowerTimer += LiveWallpaper.zoomFactor;
            if (this.flowerTimer > this.flowerInterval) {
                this.flowerTimer = 0.0f;
                this.flowerInterval = RandomHelper.getInstance().randomFloat(5.0f, 20.0f); // 5-20 sec
                this.state = 22;
                SoundManager.getInstance().play(22);
                this.actionStarted = true;
            }

        }

        // === effet 2 : scène 10 ===
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled && GameSettings.getInstance().background == 10
              && game.backgroundElements != game.snowElements) {
            this.leafTimer += LiveWallpaper.zoomFactor;
            if (this.leafTimer > this.leafInterval) {
                this.leafTimer = 0.0f;
                this.leafInterval = RandomHelper.getInstance().randomFloat(5.0f, 20.0f); // 5-20 sec
                this.state = 23;
                SoundManager.getInstance().play(23);
                this.actionStarted = true;
            }
        }

        // === effet 3 : mode win uniquement ===
        if (state == 0 && GameSettings.getInstance().idleActionsEnabled && game.backgroundElements == game.snowElements) {
            // Runs only while backgroundElements equals snowElements, whatever the background.
            this.sparkleTimer += LiveWallpaper.zoomFactor;
            if (this.sparkleTimer > this.sparkleInterval) {
                this.sparkleTimer = 0.0f;
                this.sparkleInterval = RandomHelper.getInstance().randomFloat(12.0f, 25.0f); // 12-25 sec
                this.state = 24;
                SoundManager.getInstance().play(24);
                this.actionStarted = true;
            }
        }

        // Stars and glow split on rocketsEnabled: stars need it off with the Christmas items on,
        // glow needs it on.
        if (state == 0 && game.idleActionsEnabled && game.xmasItemsEnabled && !game.rocketsEnabled) {
            this.starTimer += LiveWallpaper.zoomFactor;
            if (this.starTimer > this.starInterval) {
                this.starTimer = 0.0f;
                this.starInterval = RandomHelper.getInstance().randomFloat(8.0f, 20.0f); // 8-20 sec
                this.state = 25;
                SoundManager.getInstance().play(25);
                this.actionStarted = true;
            }
        }

        if (state == 0 && game.idleActionsEnabled && game.rocketsEnabled) {
            this.glowTimer += LiveWallpaper.zoomFactor;
            if (this.glowTimer > this.glowInterval) {
                this.glowTimer = 0.0f;
                this.glowInterval = RandomHelper.getInstance().randomFloat(8.0f, 20.0f); // 8-20 sec
                this.state = 26;
                SoundManager.getInstance().play(26);
                this.actionStarted = true;
            }
        }

        // The fire timer grows only on background 6 with heart candies on; it is that growth that
        // brings the timer past fireInterval in the check below.
        if (state == 0 && game.idleActionsEnabled && game.heartCandiesEnabled && game.background == 6) {
            this.fireTimer += LiveWallpaper.zoomFactor;

        }

        if (this.fireTimer > this.fireInterval) {
            this.fireTimer = 0.0f;
            this.fireInterval = RandomHelper.getInstance().randomFloat(8.0f, 20.0f); // 8-20 sec
            this.state = 27;
            SoundManager.getInstance().play(27);
            this.actionStarted = true;
        }
    }

}
