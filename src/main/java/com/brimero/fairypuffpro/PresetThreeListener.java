package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that sets skin 11 and selection 3 and copies pendingSelection into pendingScene.
 */
class PresetThreeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetThreeListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = 11;
        settings.config.selected = 3;
        settings.config.coins = 13;
        settings.config.lastLevel = -1;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = true;
        // pendingScene takes whatever pendingSelection holds at click time, so the result depends
        // on current config.
        settings.config.pendingScene = settings.config.pendingSelection;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = 1;
        settings.config.dropsEnabled = false;
        // Called after every field is set so the screen shows the complete preset.
        settings.updatePreferenceValues();
        return true;
    }
}
