package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that enables flyers and hints and copies pendingSelection into pendingScene.
 */
class PresetFiveListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetFiveListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 10;
        settings.config.lastLevel = 2;
        settings.config.flyersEnabled = true;
        settings.config.hintsEnabled = true;
        // The scene comes from pendingSelection at click time, not from a constant.
        settings.config.pendingScene = settings.config.pendingSelection;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.dropsEnabled = false;
        // Refreshes the preference screen after the whole preset is applied.
        settings.updatePreferenceValues();
        return true;
    }
}
