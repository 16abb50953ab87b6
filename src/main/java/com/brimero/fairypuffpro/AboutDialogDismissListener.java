/*
 * Closes the about dialog when its exit button is clicked; the dialog is the one
 * AboutDialogListener built and showed.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.view.View;

class AboutDialogDismissListener implements View.OnClickListener {
    final AboutDialogListener owner;


    private final Dialog dialog;

    AboutDialogDismissListener(AboutDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {


        dialog.dismiss();

    }

}
