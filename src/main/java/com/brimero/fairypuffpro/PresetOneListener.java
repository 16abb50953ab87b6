package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that writes a fixed set of config values and then pushes them to the preference screen.
 */
class PresetOneListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetOneListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 12;
        settings.config.lastLevel = 3;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = false;
        settings.config.pendingScene = 5;
        // selectedSkin is assigned twice; only the second assignment, -1, takes effect.
        settings.config.selectedSkin = -1;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = true;
        settings.config.lastSelection = -1;
        settings.config.dropsEnabled = false;
        // updatePreferenceValues must come last so the screen shows every value set above.
        settings.updatePreferenceValues();
        return true;
    }
}
