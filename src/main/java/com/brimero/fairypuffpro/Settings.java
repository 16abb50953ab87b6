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

/**
 * Preference screen that mirrors changes into GameSettings at once and writes them to the
 * wallpaper's stored keys on pause.
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	GameSettings config = GameSettings.getInstance();
	private ActionController gameState = ActionController.getInstance();
	
    @Override
    public void onBackPressed() {
        this.finish();
    }

    final void shareApp() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

    /**
     * Pushes the current config into the preference widgets after a preset theme sets the fields;
     * setting them also fires onSharedPreferenceChanged.
     */
    final void updatePreferenceValues() {
    	((ListPreference) Settings.this.findPreference("ilp_hats")).setValue(Integer.toString(config.selectedSkin));
    	((ListPreference) Settings.this.findPreference("lp_icontype")).setValue(Integer.toString(config.selected));
    	((ListPreference) Settings.this.findPreference("ilp_bg")).setValue(Integer.toString(config.coins));
		((ListPreference) Settings.this.findPreference("ilp_props")).setValue(Integer.toString(config.lastLevel));
		((ListPreference) Settings.this.findPreference("lp_add_bg_elements")).setValue(Integer.toString(config.pendingScene));
    	((ListPreference) Settings.this.findPreference("lp_extra")).setValue(Integer.toString(config.lastSelection));
    	
		(((CheckBoxPreference) Settings.this.findPreference("cb_ghost")))
				.setChecked(config.flyersEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_fireflies")))
				.setChecked(config.hintsEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_xmas_items")))
				.setChecked(config.debugMode);
		(((CheckBoxPreference) Settings.this.findPreference("cb_xmas_lights")))
				.setChecked(config.wind);
		(((CheckBoxPreference) Settings.this.findPreference("cb_rockets")))
				.setChecked(config.sparklesEnabled);
		(((CheckBoxPreference) Settings.this.findPreference("cb_heartcandies")))
				.setChecked(config.dropsEnabled);
		
		Toast.makeText(getApplicationContext(),"Theme has been set!", Toast.LENGTH_LONG).show();
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setTheme(android.R.style.Theme_Black);

    	super.onCreate(savedInstanceState);
    	
		PreferenceManager pm = getPreferenceManager();
		// Must come before addPreferencesFromResource so the preferences bind to the file the
		// wallpaper reads.
		pm.setSharedPreferencesName(getString(R.string.pref_file));

		addPreferencesFromResource(R.xml.wallpaper_settings);

		setContentView(R.layout.main);

		pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Records that the current version has been seen, so the wallpaper stops forcing the
		// settings shortcut.
		GameSettings.getInstance().startStage = GameSettings.getInstance().state;
		
		Preference share = (Preference) findPreference("cbp_share");
		share.setOnPreferenceClickListener(new SettingsRefreshListener(this));
		
		Preference about = (Preference) findPreference("aboutapofiss");
		about.setOnPreferenceClickListener(new AboutDialogListener(this));
		
		Preference pref_iteraction_info = (Preference) findPreference("pref_interactiion_info");
		pref_iteraction_info.setOnPreferenceClickListener(new InteractInfoDialogListener(this));
		
		Preference sound_info = (Preference) findPreference("soundInfo");
		sound_info.setOnPreferenceClickListener(new SoundInfoDialogListener(this));
		
		Preference pref_theme_green = (Preference) findPreference("pref_theme_green");
		pref_theme_green.setOnPreferenceClickListener(new PresetThreeListener(this));
		
		Preference pref_theme_valentine = (Preference) findPreference("pref_theme_valentine");
		pref_theme_valentine.setOnPreferenceClickListener(new PresetFourListener(this));
		
		Preference pref_theme_halloween = (Preference) findPreference("pref_theme_halloween");
		pref_theme_halloween.setOnPreferenceClickListener(new PresetFiveListener(this));
		
		Preference pref_theme_skii = (Preference) findPreference("pref_theme_letitsnow");
		pref_theme_skii.setOnPreferenceClickListener(new PresetSixListener(this));
		
		Preference pref_theme_xmas = (Preference) findPreference("pref_theme_xmas");
		pref_theme_xmas.setOnPreferenceClickListener(new PresetSevenListener(this));
		
		Preference pref_theme_newyear = (Preference) findPreference("pref_theme_newyear");
		pref_theme_newyear.setOnPreferenceClickListener(new PresetOneListener(this));
		
		Preference pref_theme_default = (Preference) findPreference("pref_themedefault");
		pref_theme_default.setOnPreferenceClickListener(new PresetTwoListener(this));
    }

    @Override
    protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();       
    	// Writes the same keys LiveWallpaper reads in onPopulateScene; renaming one here without
    	// the other loses that setting.
    	SharedPreferences settings = this.getSharedPreferences(getString(R.string.pref_file), 0);
        SharedPreferences.Editor prefEditor = settings.edit();   
		    	      
        prefEditor.putBoolean("sTouch", config.vibrateEnabled);  
        prefEditor.putBoolean("sSound", config.soundEnabled); 
        prefEditor.putInt("sSleepingMode", config.stage); 
        prefEditor.putInt("sAwakeTime", GameSettings.getInstance().maxLives); 
        prefEditor.putInt("sCurAppVersion", config.startStage);
        
        prefEditor.putInt("sButtonPlacement", config.fps); 
        prefEditor.putBoolean("sSettingsShortcut", config.helpEnabled);
        
        prefEditor.putBoolean("sSettingsButtonTransparent", config.musicEnabled);
        prefEditor.putInt("sCurBackground", config.coins);        
        prefEditor.putInt("sCurHat",config.selectedSkin);
        prefEditor.putInt("sCurGlasses", config.selectedFairy);
        prefEditor.putInt("sCurPupil", config.unlocked);
        prefEditor.putInt("sCurProp", config.lastLevel);
        prefEditor.putBoolean("sEyeLashes",config.loading);
        prefEditor.putInt("sAddBackgrounElements", config.pendingScene);
        prefEditor.putInt("sBodyColor", config.clicks);
        prefEditor.putInt("sCurrSettingIcon", config.selected);
        
        prefEditor.putBoolean("sIdleActions", config.idleActionsEnabled); 
        prefEditor.putBoolean("sPet", config.musicOn);
        prefEditor.putBoolean("sShake",config.vibrationOn);
        prefEditor.putBoolean("sJump", config.tutorialShown);        
        prefEditor.putBoolean("sFairyPuff", config.bonusActive);
        prefEditor.putBoolean("sSad", config.hud);
        prefEditor.putBoolean("sWonder", config.pauseOnFocus);
        prefEditor.putBoolean("sPop", config.autoRotate);        
        prefEditor.putBoolean("sRoll", config.gameOver);
        prefEditor.putBoolean("sTalk",config.cloudsEnabled);
        
        prefEditor.putBoolean("mFireflies", config.hintsEnabled); 
        prefEditor.putBoolean("mGhost", config.flyersEnabled); 
        prefEditor.putBoolean("mCounter", config.ratingShown); 
        prefEditor.putBoolean("mChristmasItems", config.debugMode); 
        prefEditor.putBoolean("mChristmasLights", config.wind); 
        prefEditor.putBoolean("mRockets", config.sparklesEnabled); 
        prefEditor.putBoolean("mHeartCandies", config.dropsEnabled);     
        prefEditor.putInt("mCurScarf", config.lastSelection); 
        
        // commit is synchronous, so the values are on disk before the wallpaper can rebuild.
        prefEditor.commit();
        
        // Live-refreshes the visuals only when the wallpaper's paused flag is set.
        if(config.paused)
        {
        	SceneManager.getInstance().updateVisibility();
    		FairyController.getInstance().updateVisuals();
        }     
        
        gameState.state = 0;
    
        RandomHelper.getInstance().log("=================================");
        RandomHelper.getInstance().log("=========== Settings ============");
        RandomHelper.getInstance().log("sFairyPuff " + config.bonusActive);
        RandomHelper.getInstance().log("mRoll " + config.gameOver);
        
    }
    
    @Override
	public void onResume() {
		super.onResume();
		RandomHelper.getInstance().log("Settings-onResume");
	}
    

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		if (key.equals("cbp_sound"))
			config.soundEnabled = sharedPreferences.getBoolean("cbp_sound",true);

		if (key.equals("cb_touch"))
			config.vibrateEnabled = sharedPreferences.getBoolean("cb_touch",true);

		if (key.equals("lp_sleepmode"))
			config.stage = Integer.parseInt(sharedPreferences.getString("lp_sleepmode","1"));

		if (key.equals("lp_awaketime"))
			config.maxLives = Integer.parseInt(sharedPreferences.getString("lp_awaketime","10"));
		
		if (key.equals("cb_ss"))
			config.helpEnabled = sharedPreferences.getBoolean("cb_ss",true);
		
		if (key.equals("cb_ss_transparent"))
			config.musicEnabled = sharedPreferences.getBoolean("cb_ss_transparent",false);

		if (key.equals("lp_buttons"))
			config.fps = Integer.parseInt(sharedPreferences.getString("lp_buttons","60"));
		
		if (key.equals("ilp_bg"))
			config.coins = Integer.parseInt(sharedPreferences.getString("ilp_bg","0"));

		if (key.equals("ilp_hats"))
			config.selectedSkin = Integer.parseInt(sharedPreferences.getString("ilp_hats","-1"));	
		
		if (key.equals("ilp_glasses"))
			config.selectedFairy = Integer.parseInt(sharedPreferences.getString("ilp_glasses","-1"));	
		
		if (key.equals("ilp_eyes"))
			config.unlocked = Integer.parseInt(sharedPreferences.getString("ilp_eyes","0"));
		
		if (key.equals("ilp_props"))
			config.lastLevel = Integer.parseInt(sharedPreferences.getString("ilp_props","-1"));
		
		if (key.equals("cb_eyelashes"))
			config.loading = sharedPreferences.getBoolean("cb_eyelashes",true);
		
		if (key.equals("lp_add_bg_elements")) {
			config.pendingScene = Integer.parseInt(sharedPreferences.getString("lp_add_bg_elements","0"));
		}
		
		if (key.equals("ilp_body"))
			config.clicks = Integer.parseInt(sharedPreferences.getString("ilp_body","0"));

		if (key.equals("lp_icontype"))
			config.selected = Integer.parseInt(sharedPreferences.getString(	"lp_icontype", "0"));
		
		if (key.equals("cb_idle_actions"))
			config.idleActionsEnabled = sharedPreferences.getBoolean("cb_idle_actions",true);
		
		if (key.equals("cb_pet"))
			config.musicOn = sharedPreferences.getBoolean("cb_pet",true);
		
		if (key.equals("cb_shake"))
			config.vibrationOn = sharedPreferences.getBoolean("cb_shake",true);
		
		if (key.equals("cb_jump"))
			config.tutorialShown = sharedPreferences.getBoolean("cb_jump",true);
		
		if (key.equals("cb_fairypuff"))
			config.bonusActive = sharedPreferences.getBoolean("cb_fairypuff",true);
		
		if (key.equals("cb_sad"))
			config.hud = sharedPreferences.getBoolean("cb_sad",true);
		
		if (key.equals("cb_wonder"))
			config.pauseOnFocus = sharedPreferences.getBoolean("cb_wonder",true);
		
		if (key.equals("cb_pop"))
			config.autoRotate = sharedPreferences.getBoolean("cb_pop",true);
		
		if (key.equals("cb_roll"))
			config.gameOver = sharedPreferences.getBoolean("cb_roll",true);
		
		if (key.equals("cb_talk"))
			config.cloudsEnabled = sharedPreferences.getBoolean("cb_talk",true);
		
		if (key.equals("cb_fireflies"))
			config.hintsEnabled = sharedPreferences.getBoolean("cb_fireflies",true);
		
		if (key.equals("cb_ghost"))
			config.flyersEnabled = sharedPreferences.getBoolean("cb_ghost",true);
		
		if (key.equals("cb_counter"))
			config.ratingShown = sharedPreferences.getBoolean("cb_counter",true);
		
		if (key.equals("cb_xmas_items"))
			config.debugMode = sharedPreferences.getBoolean("cb_xmas_items",true);
		
		if (key.equals("cb_xmas_lights"))
			config.wind = sharedPreferences.getBoolean("cb_xmas_lights",true);
		
		if (key.equals("cb_rockets"))
			config.sparklesEnabled = sharedPreferences.getBoolean("cb_rockets",true);
		
		if (key.equals("cb_heartcandies"))
			config.dropsEnabled = sharedPreferences.getBoolean("cb_heartcandies",false);
		
		if (key.equals("lp_extra"))
			config.lastSelection =  Integer.parseInt(sharedPreferences.getString("lp_extra","-1"));
		    	
	}


}
