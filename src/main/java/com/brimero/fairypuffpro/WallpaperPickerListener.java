/*
 * Click handler that sends the user to the system live-wallpaper screen and then closes the
 * AppRedirection activity. On API level 16 and above it asks for this app's LiveWallpaper
 * component directly. On older versions it opens the general chooser and shows a Toast naming
 * redirection.appName, so the user knows which entry to pick.
 */
package com.brimero.fairypuffpro;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class WallpaperPickerListener implements View.OnClickListener {
	final AppRedirection redirection;
	
	//====================================================
	// CONSTRUCTORS
	//====================================================
	WallpaperPickerListener(AppRedirection access) {
		redirection = access;
	}

	@Override
	public void onClick(View v) {
		final Intent chooser = new Intent();
			
		// The change-live-wallpaper action and its component extra come from API 16 on, so older
		// versions take the else branch.
		if (Build.VERSION.SDK_INT > 15){		
			chooser.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			
			Class c = LiveWallpaper.class;
			// For a top-level class, the package and canonical name give the fully qualified name
			// the component needs.
			String pkg = c.getPackage().getName();
		    String cls = c.getCanonicalName();
		    
		    ComponentName cn = new ComponentName(pkg, cls);
		            
		    chooser.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
		}else{
			chooser.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(redirection.getApplicationContext(), "Please select '" + redirection.appName + "'!", Toast.LENGTH_LONG).show();
		}
		
		// The activity finishes right after launching the picker with request code 0.
		redirection.startActivityForResult(chooser, 0);
	    redirection.finish();
	}
}
