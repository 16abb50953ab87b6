/*
 * Closes the sound volume info dialog when its exit button is clicked; the dialog is the one
 * SoundInfoDialogListener shows.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.view.View;

class SoundInfoDismissListener implements View.OnClickListener {
    final SoundInfoDialogListener owner;


    private final Dialog dialog;

    SoundInfoDismissListener(SoundInfoDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {


        dialog.dismiss();

    }

}
