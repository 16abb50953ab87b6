/*
 * Runs the fairy live wallpaper. The method returning engine options creates the display, the
 * shake detector and a camera sized to a 480x800 or 800x480 logical screen. The resource method
 * cuts three atlases into region lists held in GameSettings, and the scene method builds a root
 * scene with seven layers. The populate method loads saved preferences into GameSettings. Surface
 * changes set GameSettings.landscape and re-run updateCameraLayout, which needs display and camera
 * from the options method. Touch state sits in static fields, and the shake listener is registered
 * on resume and removed on pause.
 */
package com.brimero.fairypuffpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Calendar;

import org.andengine.b.a.a_2;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaper extends BaseLiveWallpaperService {

	public static int baseWidth = 480;	
	public static int baseHeight = 800;	
	/**
	 * Physical display size in pixels, refreshed by the options method and by updateCameraLayout;
	 * these are the denominators of the screen ratios.
	 */
	static int screenWidth;
	static int screenHeight;
	
	static float zoomFactor = 0.1f;	
	// The finger as the last touch event left it: "down", "move", "up", or "none" once a frame has seen it.
	static String touchAction = "none";
	static float touchX;
	static float touchY;
	static org.andengine.c.e.a fpsLogger;
	     
    /**
     * Each atlas is 1024x1024 and holds one whole image placed at 0,0; the matching full-image
     * regions are set to null once they are cut into per-row regions.
     */
    private org.andengine.opengl.c.a.a.a_2 atlasBody;
    private org.andengine.opengl.c.a.a.a_2 atlasFace;
    private org.andengine.opengl.c.a.a.a_2 atlasAccessory;
    private org.andengine.opengl.c.c.d bodyTextureRegion;
	private org.andengine.opengl.c.c.d faceTextureRegion;
	private org.andengine.opengl.c.c.d accessoryTextureRegion;
	      
    /**
     * Base names shared by each atlas image, with ".png" added, and its region table, with ".txt"
     * added.
     */
    private final String bodyTextureName = new String("material0");
    private final String faceTextureName = new String("material1");
    private final String accessoryTextureName = new String("material2");
	
	long startTime = System.currentTimeMillis();
	/**
	 * One loader per atlas; the four values of every row become one texture region, and onDestroy
	 * clears the loaders.
	 */
	public ConfigLoader bodyRegions = new ConfigLoader();
	public ConfigLoader faceRegions = new ConfigLoader();
	public ConfigLoader accessoryRegions = new ConfigLoader();
		
	/**
	 * Settings also uses GameSettings.getInstance(), so preference changes made there land in the
	 * fields read here.
	 */
	private GameSettings settingsConfig = GameSettings.getInstance();
	ActionController gameState = ActionController.getInstance();
	private a_2 camera;
	private RandomHelper logger = RandomHelper.getInstance();	
	SceneManager sceneManager = SceneManager.getInstance();
	FairyController buttonController = FairyController.getInstance();
	SoundManager audioManager = SoundManager.getInstance();
	private Display display;
	
	private SensorManager sensorManager;
    private ShakeDetector sensorListener;
    	
	/**
	 * Gives the scene a GameUpdateHandler bound to this service.
	 */
	private void registerSceneTouchListener(org.andengine.c.b.e scene) {		
		scene.a(new GameUpdateHandler(this));		
	}
	
	/**
	 * Returns 0 if the package lookup fails.
	 */
	private int getVersionCode() {
	    int v = 0;
	    try {
	        v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    return v;
	}
	
	/**
	 * Logs the message and returns null if the package lookup fails.
	 */
	private String getVersionName() {
	    String v = null;
	    try {
	        v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        logger.log(e.getMessage());
	    }
	    return v;
	}	
		
	/**
	 * Recomputes the logical size and scale ratios after an orientation change;
	 * settingsConfig.landscape is true in landscape, as set in onSurfaceChanged.
	 */
	private void updateCameraLayout()
	{		
		// The two checks are complementary: portrait uses a 480x800 logical screen, and landscape
		// swaps it to 800x480.
		if (!settingsConfig.landscape)
		{
			GameSettings.getInstance().screenWidth = 480;
			GameSettings.getInstance().screenHeight = 800;
		}
		
		if (settingsConfig.landscape)
		{
			GameSettings.getInstance().screenWidth = 800;
			GameSettings.getInstance().screenHeight = 480;
		}
		
		// Read again here because the display's width and height swap when the orientation
		// changes.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// A pixel value times the ratio gives logical units; for example, portrait on a 720x1280
		// display gives 480/720 ≈ 0.667 and 800/1280 = 0.625.
		GameSettings.getInstance().screenRatioX = (float) GameSettings.getInstance().screenWidth / screenWidth; 
		GameSettings.getInstance().screenRatioY = (float) GameSettings.getInstance().screenHeight / screenHeight; 
		
		camera.a(0.0f,0.0f,GameSettings.getInstance().screenWidth,GameSettings.getInstance().screenHeight);
		camera.a(400.0f, 400.0f);
		
		// Camera offset for the current orientation
		if (!settingsConfig.landscape)
		{
			GameSettings.getInstance().cameraX = -160;
			GameSettings.getInstance().cameraY = 0;	
		}
		
		if (settingsConfig.landscape)
		{
			GameSettings.getInstance().cameraX = 0;
			GameSettings.getInstance().cameraY = 160;	
		}
		
		logger.log("mCameraY " + GameSettings.getInstance().cameraY);
		
		// Lets the controller and the scene manager react to the new layout through updatePosition
		// and clearEffects.
		if(buttonController!=null)
			buttonController.updatePosition();
		
		if(sceneManager!=null)
			sceneManager.clearEffects();
		
	}
	
	/**
	 * Builds the engine options and, along the way, creates display, sensorManager, sensorListener
	 * and camera, which updateCameraLayout and the resume and pause methods dereference. It also
	 * sets paused and stores the version code and name in GameSettings.
	 */
	@Override
	public org.andengine.b.c.b a()
	{	
		GameSettings.getInstance().paused=true;
		GameSettings.getInstance().versionCode=getVersionCode();
		GameSettings.getInstance().versionName=getVersionName();
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        
	    sensorListener = new ShakeDetector();
	 
		// The detector is created here, but it is registered with the accelerometer only on
		// resume.
		sensorListener.setListener(new ShakeCallback(this));
		
		
		// Repeats the sizing from updateCameraLayout by hand, since that method calls into camera,
		// which does not exist yet.
		if (!settingsConfig.landscape)
		{
			GameSettings.getInstance().screenWidth = 480;
			GameSettings.getInstance().screenHeight = 800;
		}
		
		if (settingsConfig.landscape)
		{
			GameSettings.getInstance().screenWidth = 800;
			GameSettings.getInstance().screenHeight = 480;
		}

		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		GameSettings.getInstance().screenRatioX = (float) GameSettings.getInstance().screenWidth / screenWidth; 
		GameSettings.getInstance().screenRatioY = (float) GameSettings.getInstance().screenHeight / screenHeight; 

		// Sized to the logical screen, not the physical one.
		camera = new a_2(0.0f, 0.0f, GameSettings.getInstance().screenWidth, GameSettings.getInstance().screenHeight) ;
		
		camera.a(true);
		
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED,
				new org.andengine.b.c.a.c(GameSettings.getInstance().screenWidth, GameSettings.getInstance().screenHeight), camera);

		engineOptions.c().a(false);
		
		return engineOptions;
	}
	
	/**
	 * Starts the Settings activity; FLAG_ACTIVITY_NEW_TASK is required because the start comes
	 * from a service context rather than an activity.
	 */
	public void openSettings(Class<?> cls) {
	    Intent intent = new Intent(getBaseContext(), Settings.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	}	
	
	/**
	 * Initializes the controllers, registers the handler and computes the layout, then loads every
	 * saved setting and refreshes the visuals; the callback runs last, once GameSettings is
	 * complete. Each read falls back to the field's current value, so a missing key keeps the
	 * in-memory default.
	 */
	@Override
	public void a(org.andengine.c.b.e scene,org.andengine.ui.d onPopulateSceneCallback) 
	{		
		logger.log("onPopulateScene");		
		
		buttonController.init(n());
		sceneManager.initialize(n());		
		registerSceneTouchListener(scene);
				
		updateCameraLayout();
			
		SharedPreferences settings = this.getSharedPreferences(getString(R.string.pref_file), 0);
		
		// These s* and m* keys are the ones Settings.onPause writes, not the widget keys (cb_*,
		// lp_*, ilp_*) that Settings listens to, so the names here must match those in onPause.
		settingsConfig.touchEnabled = settings.getBoolean("sTouch", settingsConfig.touchEnabled);
		settingsConfig.soundEnabled = settings.getBoolean("sSound", settingsConfig.soundEnabled);
		settingsConfig.sleepMode = settings.getInt("sSleepingMode", settingsConfig.sleepMode);
		settingsConfig.awakeTime = settings.getInt("sAwakeTime", settingsConfig.awakeTime);	
		settingsConfig.storedVersionCode = settings.getInt("sCurAppVersion", settingsConfig.storedVersionCode);			
		settingsConfig.settingsShortcut = settings.getBoolean("sSettingsShortcut", settingsConfig.settingsShortcut);
		settingsConfig.buttonPlacement = settings.getInt("sButtonPlacement", settingsConfig.buttonPlacement);		
		settingsConfig.settingsButtonTransparent = settings.getBoolean("sSettingsButtonTransparent", settingsConfig.settingsButtonTransparent);
		settingsConfig.firefliesEnabled = settings.getBoolean("mFireflies", settingsConfig.firefliesEnabled);			
		settingsConfig.background = settings.getInt("sCurBackground", settingsConfig.background);		
		settingsConfig.selectedSkin = settings.getInt("sCurHat",settingsConfig.selectedSkin);
		settingsConfig.selectedFairy = settings.getInt("sCurGlasses", settingsConfig.selectedFairy);
		settingsConfig.pupils = settings.getInt("sCurPupil", settingsConfig.pupils);
		settingsConfig.eyelashes = settings.getBoolean("sEyeLashes",settingsConfig.eyelashes);
		settingsConfig.prop = settings.getInt("sCurProp", settingsConfig.prop);
		settingsConfig.backgroundElements = settings.getInt("sAddBackgrounElements", settingsConfig.backgroundElements);
		settingsConfig.bodyColor = settings.getInt("sBodyColor", settingsConfig.bodyColor);
		settingsConfig.selected = settings.getInt("sCurrSettingIcon", settingsConfig.selected);
		settingsConfig.unlockedItemCount = settings.getInt("sUnlockedItemCount", settingsConfig.unlockedItemCount);		
		settingsConfig.idleActionsEnabled = settings.getBoolean("sIdleActions", settingsConfig.idleActionsEnabled);			
		settingsConfig.heartCandiesEnabled = settings.getBoolean("mHeartCandies", settingsConfig.heartCandiesEnabled);
		settingsConfig.lastSelection = settings.getInt("mCurScarf", settingsConfig.lastSelection);	
		settingsConfig.petEnabled = settings.getBoolean("sPet", settingsConfig.petEnabled);		
		settingsConfig.shakeEnabled = settings.getBoolean("sShake",settingsConfig.shakeEnabled);
		settingsConfig.jumpEnabled = settings.getBoolean("sJump", settingsConfig.jumpEnabled);		
		settingsConfig.fairyPuffEnabled = settings.getBoolean("sFairyPuff", settingsConfig.fairyPuffEnabled);
		settingsConfig.sadEnabled = settings.getBoolean("sSad", settingsConfig.sadEnabled);
		settingsConfig.wonderEnabled = settings.getBoolean("sWonder", settingsConfig.wonderEnabled);			
		settingsConfig.popEnabled = settings.getBoolean("sPop", settingsConfig.popEnabled);		
		settingsConfig.rollEnabled = settings.getBoolean("sRoll", settingsConfig.rollEnabled);
		settingsConfig.talkEnabled = settings.getBoolean("sTalk",settingsConfig.talkEnabled);
		settingsConfig.ghostEnabled = settings.getBoolean("mGhost", settingsConfig.ghostEnabled);
		settingsConfig.counterEnabled = settings.getBoolean("mCounter", settingsConfig.counterEnabled);		
		settingsConfig.xmasItemsEnabled = settings.getBoolean("mChristmasItems", settingsConfig.xmasItemsEnabled);
		settingsConfig.xmasLightsEnabled = settings.getBoolean("mChristmasLights", settingsConfig.xmasLightsEnabled);
		settingsConfig.rocketsEnabled = settings.getBoolean("mRockets", settingsConfig.rocketsEnabled);	
		
		// Settings.onCreate copies versionCode into storedVersionCode and onPause saves it as
		// sCurAppVersion, so whenever the saved code differs from the installed one, as after an
		// update before Settings is opened, the settings shortcut is switched on.
		if(settingsConfig.storedVersionCode != settingsConfig.versionCode)
		{
			GameSettings.getInstance().settingsShortcut = true;
		}
				
		// Resets the shared action state, as Settings.onPause also does.
		gameState.state = 0;
		
		buttonController.updateVisuals();
		sceneManager.updateVisibility();
		
		onPopulateSceneCallback.a();
	}

	/**
	 * Records only down, move and up; other actions, such as a second pointer or a cancel, return
	 * early and leave the previous action and coordinates in place. The coordinates are raw pixels
	 * of the first pointer, which the screen ratios convert to logical units.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchAction = "down";
			break;
		case MotionEvent.ACTION_MOVE:
			touchAction = "move";
			break;
		case MotionEvent.ACTION_UP:
			touchAction = "up";
			break;
		default:
			return;
		}
		touchX = event.getX();
		touchY = event.getY();
	}

	/**
	 * The surface size decides orientation: 1280x720 is landscape, while 720x1280 and a square
	 * surface both count as portrait.
	 */
	@Override
	public void a(org.andengine.opengl.util.e pEngine, int pWidth,int pHeight) {
	
		settingsConfig.landscape = false;
		
		if (pWidth > pHeight)
		{
			settingsConfig.landscape = true;
		}

		logger.log("onSurfaceChanged");
		logger.log("Landscape = " +  settingsConfig.landscape); 
		
		updateCameraLayout();
	}
	
	@Override
	public void a(org.andengine.ui.b onCreateResourcesCallback)
	{		
		atlasBody = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		
		atlasFace = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);
		
		atlasAccessory = new org.andengine.opengl.c.a.a.a_2(o(), 1024, 1024, org.andengine.opengl.c.f.f);

		// Each whole image is placed at 0,0 in its own atlas.
		bodyTextureRegion = org.andengine.opengl.c.a.a.b.a(atlasBody, this, bodyTextureName + ".png", 0, 0);
		
		faceTextureRegion = org.andengine.opengl.c.a.a.b.a(atlasFace, this, faceTextureName + ".png", 0, 0);
		
		accessoryTextureRegion = org.andengine.opengl.c.a.a.b.a(atlasAccessory, this, accessoryTextureName + ".png", 0, 0);
		
		// Reads all body entry's size and points
		bodyRegions.load(this, bodyTextureName + ".txt");

		k.h().a(atlasBody);
					
		// Every row becomes one region over the same atlas texture, using its four values in
		// order, so list indexes follow row order. The lists are only appended to here and cleared
		// in onDestroy, so indexes match rows only if the lists start empty.
		for(int i = 0;i<bodyRegions.getRowCount();i++)
		{
			ConfigEntry entry = bodyRegions.getRow(i);
			
			GameSettings.getInstance().textureRegions.add(new org.andengine.opengl.c.c.d(bodyTextureRegion.a(), entry.first, entry.second, entry.third, entry.fourth));			
		}
		
		faceRegions.load(this, faceTextureName + ".txt");
		
		k.h().a(atlasFace);
					
		for(int i = 0;i<faceRegions.getRowCount();i++)
		{
			ConfigEntry entry = faceRegions.getRow(i);
			
			GameSettings.getInstance().spriteRegions.add(new org.andengine.opengl.c.c.d(faceTextureRegion.a(), entry.first, entry.second, entry.third, entry.fourth));			
		}
		
		accessoryRegions.load(this, accessoryTextureName + ".txt");
		
		k.h().a(atlasAccessory);
					
		for(int i = 0;i<accessoryRegions.getRowCount();i++)
		{
			ConfigEntry entry = accessoryRegions.getRow(i);
			
			GameSettings.getInstance().tiledRegions.add(new org.andengine.opengl.c.c.d(accessoryTextureRegion.a(), entry.first, entry.second, entry.third, entry.fourth));			
		}

		// Only the per-row regions are kept.
		bodyTextureRegion = null;
		faceTextureRegion = null;
		accessoryTextureRegion = null;					
		
		SoundManager.getInstance().load(this);
			
		onCreateResourcesCallback.a();
	}
	
	/**
	 * Creates a new scene
	 */
    @Override
	public void a(org.andengine.ui.c onCreateSceneCallback) 
	{    	
		logger.log("onCreateScene");
		
		fpsLogger = new org.andengine.c.e.a();				
		
		k.a(fpsLogger);
						
		// The root scene and its layers are held in GameSettings fields rather than locals; the
		// seven layers are attached as children in the order listed, from effectLayer to
		// overlayScene.
		GameSettings.getInstance().scene = new org.andengine.c.b.e();
			
		GameSettings.getInstance().scene.c(false);
				
		GameSettings.getInstance().effectLayer = new org.andengine.c.a_2();

		GameSettings.getInstance().menuScene = new org.andengine.c.a_2();
	
		GameSettings.getInstance().pauseScene = new org.andengine.c.a_2();
	
		GameSettings.getInstance().splashScene = new org.andengine.c.a_2();
		
		GameSettings.getInstance().gameScene = new org.andengine.c.a_2();
		
		GameSettings.getInstance().backLayer = new org.andengine.c.a_2();
				
		GameSettings.getInstance().overlayScene = new org.andengine.c.a_2();
				
		GameSettings.getInstance().scene.c(GameSettings.getInstance().effectLayer);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().menuScene);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().pauseScene);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().splashScene);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().gameScene);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().backLayer);
		
		GameSettings.getInstance().scene.c(GameSettings.getInstance().overlayScene);
		
		onCreateSceneCallback.a(GameSettings.getInstance().scene);
	}
    
    // gets the resume event
    @Override
	public void b()
	{
		super.b();
		this.l = false;
		m().b();    	
		logger.log("onResume");
		
		settingsConfig.hourOfDay = getHourOfDay();
		settingsConfig.dayOfYear = getDayOfYear();
		sensorManager.registerListener(sensorListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	}
    
	// gets the pause event
    @Override
	protected void c()
	{
		// Unregisters the detector registered on resume, so no shake callbacks arrive after this,
		// and stops all sounds.
		super.c();
		logger.log("onPause()");
		sensorManager.unregisterListener(sensorListener);		
		SoundManager.getInstance().stopAll();
	}
	
	/**
	 * Hour from 0 to 23 in the device's default time zone, read fresh on each call.
	 */
	public int getHourOfDay() {
        Log.i(">>>>>>>>>>>>>>>","GetTime()");
        Calendar rightNow = Calendar.getInstance();
        return rightNow.get(Calendar.HOUR_OF_DAY);
    }
	
	/**
	 * Day from 1 to 366 in the default time zone.
	 */
	public int getDayOfYear() {
	    Calendar rightNow = Calendar.getInstance();
	    return rightNow.get(Calendar.DAY_OF_YEAR);
	}     

	@Override
    public void onDestroy(){
		// Releases the sounds and empties the three region lists and their loaders, so a later
		// resource load starts from empty lists; paused is set again.
		super.onDestroy();
				
		SoundManager.getInstance().release();
		
		GameSettings.getInstance().textureRegions.clear();
		bodyRegions.clear();
		GameSettings.getInstance().spriteRegions.clear();
		faceRegions.clear();
		GameSettings.getInstance().tiledRegions.clear();		
		accessoryRegions.clear();
			    		
		GameSettings.getInstance().paused = true;
      }



}
