/*
 * Shows the sound volume info dialog when its preference is clicked, giving the layout's exit
 * button a SoundInfoDismissListener that closes the same dialog.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Button;

class SoundInfoDialogListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

    SoundInfoDialogListener(Settings settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {

        // Each click builds a new dialog with the Settings activity as its context.
        final Dialog dialog = new Dialog(settings);
        dialog.setContentView(R.layout.layout_sound_volume_info);
        dialog.setTitle("Sound volume");
        dialog.setCancelable(true);


        // The width change goes to the dialog's window.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmlp);

        // Looks up the exit button by its sound_info__exit id in the layout that was just set.
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.sound_info__exit);
        dialogBtnOk.setOnClickListener(new SoundInfoDismissListener(this, dialog));

        dialog.show();

        // True reports the preference click as handled.
        return true;
    }
}
