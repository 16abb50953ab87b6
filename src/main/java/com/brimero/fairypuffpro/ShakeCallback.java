package com.brimero.fairypuffpro;

class ShakeCallback implements ShakeListener {
	final LiveWallpaper wallpaper;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	ShakeCallback(LiveWallpaper access) {
		wallpaper = access;
	}
	
	/**
	 * Only raises a flag on ActionController; no action starts here.
	 */
	@Override
	public void onShake(){
		// A shake only counts when the shake option is on.
		if (GameSettings.getInstance().shakeEnabled){
			ActionController.getInstance().shakeDetected = true;
		}
	}
}
