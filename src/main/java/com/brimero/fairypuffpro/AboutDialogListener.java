/*
 * Builds and shows the about dialog when its preference is clicked, and wires the layout's exit
 * button to an AboutDialogDismissListener that closes that same dialog.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Button;

class AboutDialogListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    AboutDialogListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        // A new dialog is built on every click, with the Settings activity as its context.
        final Dialog dialog = new Dialog(settings);
        dialog.setContentView(R.layout.layout_about);
        dialog.setTitle("About");
        dialog.setCancelable(true);

        // The dialog's window takes the full width.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmlp);

        Button dialogBtnOk = (Button) dialog.findViewById(R.id.about_exit);
        dialogBtnOk.setOnClickListener(new AboutDialogDismissListener(this, dialog));

        dialog.show();
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
