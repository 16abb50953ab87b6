package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Preset that sets skin 11 and selection 3 and copies pendingSelection into backgroundElements.
 */
class GreenThemeListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    GreenThemeListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * The only preset shown here that sets selectedSkin to something other than -1 or 0, and the
     * only one with lastSelection 1.
     */
    public boolean onPreferenceClick(Preference preference) {
        settings.config.selectedSkin = 11;
        settings.config.selected = 3;
        settings.config.background = 13;
        settings.config.prop = -1;
        settings.config.ghostEnabled = false;
        settings.config.firefliesEnabled = true;
        // backgroundElements takes whatever pendingSelection holds at click time, so the result depends
        // on current config.
        settings.config.backgroundElements = settings.config.pendingSelection;
        settings.config.xmasItemsEnabled = false;
        settings.config.xmasLightsEnabled = false;
        settings.config.rocketsEnabled = false;
        settings.config.lastSelection = 1;
        settings.config.heartCandiesEnabled = false;
        // Called after every field is set so the screen shows the complete preset.
        settings.updatePreferenceValues();
        // True marks the click as handled, so the preference does nothing further.
        return true;
    }
}
