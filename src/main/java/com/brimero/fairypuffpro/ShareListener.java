/*
 * Wired to a preference, so a click hands off to the sharing code on the Settings activity this
 * listener was built with.
 */
package com.brimero.fairypuffpro;

import android.preference.Preference;

/**
 * Calls shareApp and consumes the click.
 */
class ShareListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    ShareListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.shareApp();
        return true;
    }
}
