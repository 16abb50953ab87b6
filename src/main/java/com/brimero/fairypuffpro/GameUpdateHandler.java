/*
 * Runs once per engine tick through a. It measures the milliseconds since the previous tick and
 * turns them into LiveWallpaper.zoomFactor, the seconds value the animation classes multiply their
 * speeds by. It then updates the game state and the managers, opens Settings when asked, and
 * finally clears the flags and touch action that last for one tick.
 */
package com.brimero.fairypuffpro;

class GameUpdateHandler implements org.andengine.b.b.c{
	final LiveWallpaper wallpaper;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	GameUpdateHandler(LiveWallpaper access) {
		wallpaper = access;
	}
	
	@Override
	public void a(float pSecondsElapsed){
		
		// Until the reset at the end of this method, startTime holds the previous tick's time, so
		// this leaves the gap in ms; 40 ms gives zoomFactor 0.04, and a gap of 0 keeps the
		// previous value.
		wallpaper.startTime =  System.currentTimeMillis() - wallpaper.startTime; 
		
		if (wallpaper.startTime > 0 ) {
			LiveWallpaper.zoomFactor = wallpaper.startTime * 0.001f;
		}
		
		// A gap over 0.7 s, such as after a pause, is replaced by a 0.04 s step so moving objects
		// don't jump.
		if (LiveWallpaper.zoomFactor > 0.7f){
			LiveWallpaper.zoomFactor = 0.04f;
		}
		
		wallpaper.gameState.update();
		
		if (wallpaper.gameState.settingsRequested == true){
			wallpaper.openSettings(Settings.class);
		}
		

		wallpaper.buttonController.update();
		wallpaper.sceneManager.update();
		wallpaper.audioManager.update();
		wallpaper.gameState.shakeDetected = false;
		
		// Cleared only after every update call, so actionStarted and actionFinished are seen by
		// all of this tick's updates and by no later tick.
		ActionController.getInstance().actionStarted = false;
		ActionController.getInstance().actionFinished = false;
		
		// reset the touch position once the finger is lifted
		if (LiveWallpaper.touchAction.equals("up")){
			LiveWallpaper.touchX = 0;
			LiveWallpaper.touchY = 0;
		}

		LiveWallpaper.touchAction = "none";
		wallpaper.startTime = System.currentTimeMillis();  
		
	}
}
