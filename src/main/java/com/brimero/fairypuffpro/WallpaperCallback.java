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
		// A shake only counts as a held touch when the vibration setting is on.
		if (GameSettings.getInstance().shakeEnabled){
			ActionController.getInstance().touchHeld = true;
		}
	}
}
