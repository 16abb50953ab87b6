package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that turns heart candies on and shows the first butterflies.
 */
class ValentineThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    ValentineThemeListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * The only preset shown here that turns heart candies on. It uses lastSelection 0, where most
     * others use -1.
     */
    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 6;
        settings.config.prop = -1;
        settings.config.ghostEnabled = false;
        settings.config.firefliesEnabled = true;
        // backgroundElements is copied from butterflyElements1, so changing butterflyElements1 changes this preset.
        settings.config.backgroundElements = settings.config.butterflyElements1;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = 0;
        settings.config.heartCandiesEnabled = true;
        // Refreshes the preference screen once all fields are written.
        settings.updatePreferenceValues();
        // True marks the click as handled.
        return true;
    }
}
