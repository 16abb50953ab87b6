/*
 * Resets the shared config to the default look when its preference is clicked by writing fixed
 * values into it, then asks Settings to refresh its preference values.
 */
package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that clears background, prop and backgroundElements to -1 or 0 and turns fireflies on.
 */
class DefaultThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    DefaultThemeListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 0;
        settings.config.prop = -1;
        settings.config.ghostEnabled = false;
        // Fireflies stay on, while the ghost, Christmas items and lights, rockets and heart
        // candies are all turned off.
        settings.config.firefliesEnabled = true;
        settings.config.backgroundElements = -1;
        settings.config.selectedSkin = -1;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.heartCandiesEnabled = false;
        // updatePreferenceValues runs only after every field is written, so it sees the whole
        // preset at once.
        settings.updatePreferenceValues();
        return true;
    }
}
