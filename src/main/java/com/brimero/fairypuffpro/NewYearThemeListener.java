/*
 * Applies the New Year preset when its preference is clicked: background 12, prop 3,
 * backgroundElements 5, rockets on and fireflies off, with the other flags cleared.
 * updatePreferenceValues runs last, once every field is written, so Settings sees the whole
 * preset.
 */
package com.brimero.fairypuffpro;

import android.preference.Preference;

class NewYearThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    NewYearThemeListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 12;
        settings.config.prop = 3;
        settings.config.ghostEnabled = false;
        settings.config.firefliesEnabled = false;
        settings.config.backgroundElements = 5;
        settings.config.selectedSkin = -1;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = true;
        settings.config.lastSelection = -1;
        settings.config.heartCandiesEnabled = false;
        settings.updatePreferenceValues();
        return true;
    }
}
