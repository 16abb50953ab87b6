package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that enables the ghost and fireflies and copies pendingSelection into backgroundElements.
 */
class HalloweenThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    HalloweenThemeListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * The only preset shown here with the ghost enabled. The other twelve preset fields are also
     * overwritten, so no earlier choice remains.
     */
    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = -1;
        settings.config.selected = 0;
        settings.config.background = 10;
        settings.config.prop = 2;
        settings.config.ghostEnabled = true;
        settings.config.firefliesEnabled = true;
        // The background elements come from pendingSelection at click time, not from a constant.
        settings.config.backgroundElements = settings.config.pendingSelection;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = -1;
        settings.config.heartCandiesEnabled = false;
        // Refreshes the preference screen after the whole preset is applied.
        settings.updatePreferenceValues();
        // Returning true marks the click as handled.
        return true;
    }
}
