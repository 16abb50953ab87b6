package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset with zero coins that ends with selectedSkin set to 0.
 */
class PresetSixListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    PresetSixListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.coins = 0;
        settings.config.lastLevel = 3;
        settings.config.flyersEnabled = false;
        settings.config.hintsEnabled = false;
        settings.config.pendingScene = 5;
        // The second assignment overrides the -1 above, so this preset ends with skin 0.
        settings.config.selectedSkin = 0;
        settings.config.debugMode = false;
        settings.config.wind = false;
        settings.config.sparklesEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.dropsEnabled = false;
        // Pushes the values to the preference screen after all are set.
        settings.updatePreferenceValues();

        return true;
    }
}
