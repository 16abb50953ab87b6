package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that turns on debugMode and wind with 11 coins.
 */
class PresetSevenListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetSevenListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 11;
        settings.config.lastLevel = 3;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = false;
        settings.config.pendingScene = 5;
        // Repeats the earlier selectedSkin value of -1.
        settings.config.selectedSkin = -1;
        settings.config.debugMode = true;
        settings.config.wind = true;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.dropsEnabled = false;
        // Refreshes the preference screen once the preset is complete.
        settings.updatePreferenceValues();

        return true;

    }
}
