package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that turns drops on and starts from the modeStart scene.
 */
class PresetFourListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetFourListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 6;
        settings.config.lastLevel = -1;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = true;
        // pendingScene is copied from modeStart, so changing modeStart changes this preset.
        settings.config.pendingScene = settings.config.modeStart;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = 0;
        settings.config.dropsEnabled = true;
        // Refreshes the preference screen once all fields are written.
        settings.updatePreferenceValues();
        return true;
    }
}
