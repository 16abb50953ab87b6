/*
 * Preference screen that keeps the shared GameSettings singleton in step with the preferences file
 * named by R.string.pref_file. Widget changes reach onSharedPreferenceChanged, which parses each
 * known widget key into a GameSettings field. onPause then writes those fields under the separate
 * s* and m* keys that the wallpaper reads when it populates its scene, and it refreshes the fairy
 * and the scene while paused is set. updatePreferenceValues works the other way, pushing fields
 * back into six list widgets and six checkbox widgets. The change listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.brimero.fairypuffpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Obtained from GameSettings.getInstance(), as in the wallpaper, so changes made here show in
	 * the fields it reads.
	 */
	GameSettings config = GameSettings.getInstance();
	private ActionController gameState = ActionController.getInstance();
	
    @Override
    public void onBackPressed() {
        // Finishing still runs onPause, so the settings are saved as usual.
        this.finish();
    }

    final void shareApp() {
		// Opens a chooser to share plain text holding a store link built from the app_package
		// string.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

    /**
     * Each setValue or setChecked call persists to the preferences file, which can fire
     * onSharedPreferenceChanged and write the same value back into config. Every key must exist in
     * the loaded XML, since findPreference returns null otherwise.
     */
    final void updatePreferenceValues() {
    	((ListPreference) Settings.this.findPreference("ilp_hats")).setValue(Integer.toString(config.selectedSkin));
    	((ListPreference) Settings.this.findPreference("lp_icontype")).setValue(Integer.toString(config.selected));
    	((ListPreference) Settings.this.findPreference("ilp_bg")).setValue(Integer.toString(config.background));
		((ListPreference) Settings.this.findPreference("ilp_props")).setValue(Integer.toString(config.prop));
		((ListPreference) Settings.this.findPreference("lp_add_bg_elements")).setValue(Integer.toString(config.backgroundElements));
    	((ListPreference) Settings.this.findPreference("lp_extra")).setValue(Integer.toString(config.lastSelection));
    	
		(((CheckBoxPreference) Settings.this.findPreference("cb_ghost")))
				.setChecked(config.ghostEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_fireflies")))
				.setChecked(config.firefliesEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_xmas_items")))
				.setChecked(config.xmasItemsEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_xmas_lights")))
				.setChecked(config.xmasLightsEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_rockets")))
				.setChecked(config.rocketsEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_heartcandies")))
				.setChecked(config.heartCandiesEnabled);
		
		// Uses the application context, so the toast does not depend on this activity.
		Toast.makeText(getApplicationContext(),"Theme has been set!", Toast.LENGTH_LONG).show();
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the views are created.
        super.setTheme(android.R.style.Theme_Black);

    	super.onCreate(savedInstanceState);
    	
		PreferenceManager pm = getPreferenceManager();
		// Set before the XML is loaded, so the widgets read and write the shared pref_file instead
		// of the default preferences.
		pm.setSharedPreferencesName(getString(R.string.pref_file));

		addPreferencesFromResource(R.xml.wallpaper_settings);

		setContentView(R.layout.main);

		// Registered only after the XML is loaded; it stays registered until onDestroy.
		pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Marks the installed version as seen; onPause saves it as sCurAppVersion, which the
		// wallpaper compares with the installed code before turning on the settings shortcut.
		GameSettings.getInstance().storedVersionCode = GameSettings.getInstance().versionCode;
		
		// Each click listener receives this activity; every key looked up here must exist in
		// wallpaper_settings.
		Preference share = (Preference) findPreference("cbp_share");
		share.setOnPreferenceClickListener(new ShareListener(this));
		
		Preference about = (Preference) findPreference("aboutapofiss");
		about.setOnPreferenceClickListener(new AboutDialogListener(this));
		
		Preference pref_iteraction_info = (Preference) findPreference("pref_interactiion_info");
		pref_iteraction_info.setOnPreferenceClickListener(new InteractInfoDialogListener(this));
		
		Preference sound_info = (Preference) findPreference("soundInfo");
		sound_info.setOnPreferenceClickListener(new SoundInfoDialogListener(this));
		
		// Seven theme entries follow, each with its own listener.
		Preference pref_theme_green = (Preference) findPreference("pref_theme_green");
		pref_theme_green.setOnPreferenceClickListener(new GreenThemeListener(this));
		
		Preference pref_theme_valentine = (Preference) findPreference("pref_theme_valentine");
		pref_theme_valentine.setOnPreferenceClickListener(new ValentineThemeListener(this));
		
		Preference pref_theme_halloween = (Preference) findPreference("pref_theme_halloween");
		pref_theme_halloween.setOnPreferenceClickListener(new HalloweenThemeListener(this));
		
		Preference pref_theme_letitsnow = (Preference) findPreference("pref_theme_letitsnow");
		pref_theme_letitsnow.setOnPreferenceClickListener(new LetItSnowThemeListener(this));
		
		Preference pref_theme_xmas = (Preference) findPreference("pref_theme_xmas");
		pref_theme_xmas.setOnPreferenceClickListener(new ChristmasThemeListener(this));
		
		Preference pref_theme_newyear = (Preference) findPreference("pref_theme_newyear");
		pref_theme_newyear.setOnPreferenceClickListener(new NewYearThemeListener(this));
		
		Preference pref_theme_default = (Preference) findPreference("pref_themedefault");
		pref_theme_default.setOnPreferenceClickListener(new DefaultThemeListener(this));
    }

    @Override
    protected void onDestroy() {
		// Removes the listener registered in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();       
    	// Copies every config field into the file under the s* and m* keys that the wallpaper
    	// reads back; renaming a key on either side loses that setting. These are not widget keys,
    	// so the change events they raise match nothing in onSharedPreferenceChanged.
    	SharedPreferences settings = this.getSharedPreferences(getString(R.string.pref_file), 0);
        SharedPreferences.Editor prefEditor = settings.edit();   
		    	      
        prefEditor.putBoolean("sTouch", config.touchEnabled);  
        prefEditor.putBoolean("sSound", config.soundEnabled); 
        prefEditor.putInt("sSleepingMode", config.sleepMode); 
        prefEditor.putInt("sAwakeTime", GameSettings.getInstance().awakeTime); 
        prefEditor.putInt("sCurAppVersion", config.storedVersionCode);
        
        prefEditor.putInt("sButtonPlacement", config.buttonPlacement); 
        prefEditor.putBoolean("sSettingsShortcut", config.settingsShortcut);
        
        prefEditor.putBoolean("sSettingsButtonTransparent", config.settingsButtonTransparent);
        prefEditor.putInt("sCurBackground", config.background);        
        prefEditor.putInt("sCurHat",config.selectedSkin);
        prefEditor.putInt("sCurGlasses", config.selectedFairy);
        prefEditor.putInt("sCurPupil", config.pupils);
        prefEditor.putInt("sCurProp", config.prop);
        prefEditor.putBoolean("sEyeLashes",config.eyelashes);
        prefEditor.putInt("sAddBackgrounElements", config.backgroundElements);
        prefEditor.putInt("sBodyColor", config.bodyColor);
        prefEditor.putInt("sCurrSettingIcon", config.selected);
        
        prefEditor.putBoolean("sIdleActions", config.idleActionsEnabled); 
        prefEditor.putBoolean("sPet", config.petEnabled);
        prefEditor.putBoolean("sShake",config.shakeEnabled);
        prefEditor.putBoolean("sJump", config.jumpEnabled);        
        prefEditor.putBoolean("sFairyPuff", config.fairyPuffEnabled);
        prefEditor.putBoolean("sSad", config.sadEnabled);
        prefEditor.putBoolean("sWonder", config.wonderEnabled);
        prefEditor.putBoolean("sPop", config.popEnabled);        
        prefEditor.putBoolean("sRoll", config.rollEnabled);
        prefEditor.putBoolean("sTalk",config.talkEnabled);
        
        prefEditor.putBoolean("mFireflies", config.firefliesEnabled); 
        prefEditor.putBoolean("mGhost", config.ghostEnabled); 
        prefEditor.putBoolean("mCounter", config.counterEnabled); 
        prefEditor.putBoolean("mChristmasItems", config.xmasItemsEnabled); 
        prefEditor.putBoolean("mChristmasLights", config.xmasLightsEnabled); 
        prefEditor.putBoolean("mRockets", config.rocketsEnabled); 
        prefEditor.putBoolean("mHeartCandies", config.heartCandiesEnabled);     
        prefEditor.putInt("mCurScarf", config.lastSelection); 
        
        // commit writes synchronously, so the values are stored before the refresh below.
        prefEditor.commit();
        
        // The scene visibility and the fairy visuals are refreshed from the new values only while
        // paused is set.
        if(config.paused)
        {
        	SceneManager.getInstance().updateVisibility();
    		FairyController.getInstance().updateVisuals();
        }     
        
        // Resets the shared action state, as the wallpaper does when it populates its scene.
        gameState.state = 0;
    
        RandomHelper.getInstance().log("=================================");
        RandomHelper.getInstance().log("=========== Settings ============");
        RandomHelper.getInstance().log("sFairyPuff " + config.fairyPuffEnabled);
        RandomHelper.getInstance().log("mRoll " + config.rollEnabled);
        
    }
    
    @Override
	public void onResume() {
		super.onResume();
		RandomHelper.getInstance().log("Settings-onResume");
	}
    

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Each if tests one widget key on its own, so unknown keys, including the s* and m* keys
		// that onPause writes, change nothing.
		if (key.equals("cbp_sound"))
			config.soundEnabled = sharedPreferences.getBoolean("cbp_sound",true);

		if (key.equals("cb_touch"))
			config.touchEnabled = sharedPreferences.getBoolean("cb_touch",true);

		if (key.equals("lp_sleepmode"))
			config.sleepMode = Integer.parseInt(sharedPreferences.getString("lp_sleepmode","1"));

		if (key.equals("lp_awaketime"))
			config.awakeTime = Integer.parseInt(sharedPreferences.getString("lp_awaketime","10"));
		
		if (key.equals("cb_ss"))
			config.settingsShortcut = sharedPreferences.getBoolean("cb_ss",true);
		
		if (key.equals("cb_ss_transparent"))
			config.settingsButtonTransparent = sharedPreferences.getBoolean("cb_ss_transparent",false);

		if (key.equals("lp_buttons"))
			config.buttonPlacement = Integer.parseInt(sharedPreferences.getString("lp_buttons","60"));
		
		if (key.equals("ilp_bg"))
			config.background = Integer.parseInt(sharedPreferences.getString("ilp_bg","0"));

		if (key.equals("ilp_hats"))
			config.selectedSkin = Integer.parseInt(sharedPreferences.getString("ilp_hats","-1"));	
		
		if (key.equals("ilp_glasses"))
			config.selectedFairy = Integer.parseInt(sharedPreferences.getString("ilp_glasses","-1"));	
		
		if (key.equals("ilp_eyes"))
			config.pupils = Integer.parseInt(sharedPreferences.getString("ilp_eyes","0"));
		
		if (key.equals("ilp_props"))
			config.prop = Integer.parseInt(sharedPreferences.getString("ilp_props","-1"));
		
		if (key.equals("cb_eyelashes"))
			config.eyelashes = sharedPreferences.getBoolean("cb_eyelashes",true);
		
		if (key.equals("lp_add_bg_elements")) {
			config.backgroundElements = Integer.parseInt(sharedPreferences.getString("lp_add_bg_elements","0"));
		}
		
		if (key.equals("ilp_body"))
			config.bodyColor = Integer.parseInt(sharedPreferences.getString("ilp_body","0"));

		if (key.equals("lp_icontype"))
			config.selected = Integer.parseInt(sharedPreferences.getString(	"lp_icontype", "0"));
		
		if (key.equals("cb_idle_actions"))
			config.idleActionsEnabled = sharedPreferences.getBoolean("cb_idle_actions",true);
		
		if (key.equals("cb_pet"))
			config.petEnabled = sharedPreferences.getBoolean("cb_pet",true);
		
		if (key.equals("cb_shake"))
			config.shakeEnabled = sharedPreferences.getBoolean("cb_shake",true);
		
		if (key.equals("cb_jump"))
			config.jumpEnabled = sharedPreferences.getBoolean("cb_jump",true);
		
		if (key.equals("cb_fairypuff"))
			config.fairyPuffEnabled = sharedPreferences.getBoolean("cb_fairypuff",true);
		
		if (key.equals("cb_sad"))
			config.sadEnabled = sharedPreferences.getBoolean("cb_sad",true);
		
		if (key.equals("cb_wonder"))
			config.wonderEnabled = sharedPreferences.getBoolean("cb_wonder",true);
		
		if (key.equals("cb_pop"))
			config.popEnabled = sharedPreferences.getBoolean("cb_pop",true);
		
		if (key.equals("cb_roll"))
			config.rollEnabled = sharedPreferences.getBoolean("cb_roll",true);
		
		if (key.equals("cb_talk"))
			config.talkEnabled = sharedPreferences.getBoolean("cb_talk",true);
		
		if (key.equals("cb_fireflies"))
			config.firefliesEnabled = sharedPreferences.getBoolean("cb_fireflies",true);
		
		if (key.equals("cb_ghost"))
			config.ghostEnabled = sharedPreferences.getBoolean("cb_ghost",true);
		
		if (key.equals("cb_counter"))
			config.counterEnabled = sharedPreferences.getBoolean("cb_counter",true);
		
		if (key.equals("cb_xmas_items"))
			config.xmasItemsEnabled = sharedPreferences.getBoolean("cb_xmas_items",true);
		
		if (key.equals("cb_xmas_lights"))
			config.xmasLightsEnabled = sharedPreferences.getBoolean("cb_xmas_lights",true);
		
		if (key.equals("cb_rockets"))
			config.rocketsEnabled = sharedPreferences.getBoolean("cb_rockets",true);
		
		if (key.equals("cb_heartcandies"))
			config.heartCandiesEnabled = sharedPreferences.getBoolean("cb_heartcandies",false);
		
		if (key.equals("lp_extra"))
			config.lastSelection =  Integer.parseInt(sharedPreferences.getString("lp_extra","-1"));
		    	
	}


}
