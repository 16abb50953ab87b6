/*
 * Handles a click on a theme preference by writing a fixed set of values into the shared
 * `settings.config`. It then calls `updatePreferenceValues` so the screen shows them, and returns
 * true so the click counts as handled. Every field is set before the refresh, so the screen
 * reflects the whole preset at once.
 */
package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that turns on the Christmas items and lights with background 11.
 */
class ChristmasThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    ChristmasThemeListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 11;
        settings.config.prop = 3;
        settings.config.ghostEnabled = false;
        settings.config.firefliesEnabled = false;
        settings.config.backgroundElements = 5;
        settings.config.selectedSkin = -1;
        settings.config.xmasItemsEnabled = true;
        settings.config.xmasLightsEnabled = true;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.heartCandiesEnabled = false;
        // This must come after the assignments, because the refresh reads the values written
        // above.
        settings.updatePreferenceValues();

        return true;

    }
}
