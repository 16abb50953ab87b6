/*
 * Owns the scene's background sprites and effect subsystems as a singleton. The constructor
 * creates every subsystem, initialize(vbm) builds the 14 background sprites and has each subsystem
 * create its own sprites, updateVisibility matches what is shown to GameSettings, and update
 * advances every subsystem once per frame. initialize has to run before update, since
 * FallingObjectManager.update reads the object array filled by its init. ActionController reads
 * flowers and its sparkle flag through this singleton.
 */
package com.brimero.fairypuffpro;

public class SceneManager {

    private static SceneManager instance = null;
    private GameSettings game;
    private ActionController actionController;
    public org.andengine.c.d.e[] sprites;

    private Flyer propLayer;

    public GameLayer flowers;

    public FairyController2 butterflies;

    public DropSystem birds;

    public FallingObjectManager objectManager;

    public FallingLeafSystem clouds;

    public ButterflySwarm sun;

    public ParticleManager rain;

    public ParticleSystem snow;

    private SparkleEffect creatureLayer;

    private ScoreDisplay glow;

    private StarField leaves;

    private ParticleSystem2 stars;
    private ParticleSystem2 fireflies;
    private ParticleSystem2 petals;

    /**
     * Fetches the shared settings and controller and creates every subsystem; the background
     * sprites themselves are only created in initialize.
     */
    private SceneManager() {
        // initialisation des constructeurs
        this.game = GameSettings.getInstance();
        this.actionController = ActionController.getInstance();
        this.sprites = new org.andengine.c.d.e[14];
        this.propLayer = new Flyer();
        this.flowers = new GameLayer();
        this.butterflies = new FairyController2();
        this.birds = new DropSystem();
        this.objectManager = new FallingObjectManager();
        this.clouds = new FallingLeafSystem();
        this.creatureLayer = new SparkleEffect();
        this.sun = new ButterflySwarm();
        this.rain = new ParticleManager();
        this.snow = new ParticleSystem();
        this.glow = new ScoreDisplay();
        this.leaves = new StarField();
        this.stars = new ParticleSystem2();
        this.fireflies = new ParticleSystem2();
        this.petals = new ParticleSystem2();
    }

    /**
     * synchronized so two threads asking at once cannot build two scene managers.
     */
    public static synchronized SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    /**
     * The array order matters: updateVisibility shows sprites[game.background], so backgrounds 0 to 13 each
     * map to one of these 14 sprites.
     */
    public void initialize(org.andengine.opengl.d.e vbm) {

        // Regions come from three lists in GameSettings at non-consecutive indices, so each line
        // pins a specific asset to one background number.
        this.sprites[0] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().textureRegions.get(5), vbm);
        this.sprites[1] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().textureRegions.get(6), vbm);
        this.sprites[2] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().textureRegions.get(7), vbm);
        this.sprites[3] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(0), vbm);
        this.sprites[4] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(1), vbm);
        this.sprites[5] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(4), vbm);
        this.sprites[6] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(5), vbm);
        this.sprites[7] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(11), vbm);
        this.sprites[8] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(12), vbm);
        this.sprites[9] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().spriteRegions.get(13), vbm);
        this.sprites[10] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().tiledRegions.get(10), vbm);
        this.sprites[11] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().tiledRegions.get(26), vbm);
        this.sprites[12] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().tiledRegions.get(32), vbm);
        this.sprites[13] = RandomHelper.getInstance().createSprite(0, 0, (org.andengine.opengl.c.c.d)GameSettings.getInstance().textureRegions.get(43), vbm);

        for (int i = 0; i < 14; i++) {
            // Attached to game.effectLayer in index order.
            this.game.effectLayer.c(this.sprites[i]);
            // Every background sprite gets the same initial placement before being attached.
            this.sprites[i].g(800.0f, 805.0f);
        }

        // Each subsystem builds its sprites from the same vertex buffer manager;
        // objectManager.init fills the static array that its update reads.
        this.flowers.initialize(vbm);

        this.butterflies.createSprites(vbm);

        this.birds.load(vbm);

        this.objectManager.init(vbm);

        this.clouds.createLeaves(vbm);

        this.sun.createButterflies(vbm);

        this.rain.create(vbm);
        this.creatureLayer.createParticles(vbm);

        this.propLayer.init(vbm);

        this.snow.init(vbm);
        this.glow.init(vbm);
        this.leaves.init(vbm);
        this.stars.createSprites(vbm);
        this.fireflies.createSprites(vbm);
        this.petals.createSprites(vbm);
    }

    public void updateVisibility() {

        // show current background sprite
        for (int i = 0; i < 14; i++) {
            // Hides all 14 first so that at most one background is visible after the next step;
            // the null checks let this run before initialize has filled the array.
            if (this.sprites[i] != null)
                this.sprites[i].a(false);
        }

        // A background value outside 0 to 13 throws ArrayIndexOutOfBoundsException here.
        if (this.sprites[game.background] != null)
            this.sprites[game.background].a(true);

        // sync visibility with settings
        this.clouds.refreshVisibility();
        this.sun.showVariant();
        this.rain.refreshVisibility();

        this.flowers.updateTint();
        this.butterflies.applyVariantTint();

        // The prop layer's visibility follows ghostEnabled directly.
        this.propLayer.setVisible(game.ghostEnabled);

        this.snow.refresh();
        this.leaves.updateColor();

        // stars, fireflies and petals are hidden on every visibility refresh.
        this.stars.hideParticles();
        this.fireflies.hideParticles();
        this.petals.hideParticles();

    }

    public void clearEffects() {

        if (this.flowers != null) {
            this.flowers.onPause();
        }
        if (this.butterflies != null) {
            this.butterflies.updateOffsets();
        }
        if (this.glow != null)
            this.glow.layout();
    }

    /**
     * Call once per frame after initialize; butterflies receive the touch point scaled by
     * screenRatioX and screenRatioY plus the raw action string, and the other subsystems then
     * update in a fixed order.
     */
    public void update() {
        // update all the objects

        this.butterflies.update(LiveWallpaper.touchX * game.screenRatioX, LiveWallpaper.touchY * game.screenRatioY, LiveWallpaper.touchAction);
        this.flowers.update();
        this.birds.update();
        this.objectManager.update();
        this.clouds.update();
        this.sun.updateButterflies();
        this.rain.update();

        this.creatureLayer.update();
        this.propLayer.update();

        this.snow.update();
        this.glow.update();

        this.leaves.update();
        this.stars.update();
        this.fireflies.update();
        this.petals.update();
    }

}
