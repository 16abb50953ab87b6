/*
 * Applies the snow preset when its preference is clicked: it writes fixed values into the shared
 * config, including fireflies off, prop 3 and backgroundElements 5, then refreshes the preference
 * values in Settings.
 */
package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset with background 0 that ends with selectedSkin set to 0.
 */
class LetItSnowThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    LetItSnowThemeListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        // This -1 is overwritten by the later write of 0, so only that later value takes effect.
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 0;
        settings.config.prop = 3;
        settings.config.ghostEnabled = false;
        settings.config.firefliesEnabled = false;
        settings.config.backgroundElements = 5;
        settings.config.selectedSkin = 0;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.heartCandiesEnabled = false;
        settings.updatePreferenceValues();

        return true;
    }
}
