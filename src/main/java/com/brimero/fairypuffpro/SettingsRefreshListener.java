package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Despite its name, this listener calls shareApp and consumes the click.
 */
class SettingsRefreshListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    SettingsRefreshListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.shareApp();
        return true;
    }
}
