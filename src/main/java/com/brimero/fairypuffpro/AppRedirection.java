/*
 * Welcome screen shown after install: it fills a text view with a thank-you message built from the
 * app_name string, then wires one button to WallpaperPickerListener and the other to
 * RedirectClickListener, each given this activity.
 */
package com.brimero.fairypuffpro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class AppRedirection extends Activity {
	String appName;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_redirect);
        
		// Read at runtime, so the message follows the localized app name.
		appName = getString(R.string.app_name);
		TextView tv = (TextView) findViewById(R.id.simpletext);
		tv.setText("Thank you for installing '" + appName + "' live wallpaper! \n\nTap 'Set Wallpaper' to use it or tap 'Settings' to customize your wallpaper.");
		// Button click handlers
    	Button button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new WallpaperPickerListener(this));
        
        Button button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(new RedirectClickListener(this));       
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
