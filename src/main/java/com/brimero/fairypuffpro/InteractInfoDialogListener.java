/*
 * Shows the dialog explaining how to interact when its preference is clicked; the layout's exit
 * button gets an InteractInfoDismissListener that closes the same dialog.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Button;

class InteractInfoDialogListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    InteractInfoDialogListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        // A new dialog is built on every click, with the Settings activity as its context.
        final Dialog dialog = new Dialog(settings);
        dialog.setContentView(R.layout.layout_interact_info);
        dialog.setTitle("Info about how to interact");
        dialog.setCancelable(true);


        // This widens the dialog's window, as in the other info listeners.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmlp);

        // The exit button must exist in layout_interact_info, because the lookup result is used
        // directly.
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.interact_info_exit);
        dialogBtnOk.setOnClickListener(new InteractInfoDismissListener(this, dialog));

        dialog.show();

        // True marks the preference click as handled.
        return true;
    }
}
