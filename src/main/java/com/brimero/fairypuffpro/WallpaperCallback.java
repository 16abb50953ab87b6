package com.brimero.fairypuffpro;

class WallpaperCallback implements ShakeListener {
	final LiveWallpaper wallpaper;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	WallpaperCallback(LiveWallpaper access) {
		wallpaper = access;
	}
	
	@Override
	public void onShake(){
		// A shake only counts when the shake option is on.
		if (GameSettings.getInstance().shakeEnabled){
			ActionController.getInstance().shakeDetected = true;
		}
	}
}
