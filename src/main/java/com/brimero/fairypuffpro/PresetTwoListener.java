package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that clears coins, lastLevel and pendingScene to -1 or 0 and turns hints on.
 */
class PresetTwoListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetTwoListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 0;
        settings.config.lastLevel = -1;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = true;
        settings.config.pendingScene = -1;
        // This repeats the earlier selectedSkin assignment with the same value.
        settings.config.selectedSkin = -1;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.dropsEnabled = false;
        // Runs after all fields are written so the preference screen reflects the whole preset.
        settings.updatePreferenceValues();
        return true;
    }
}
