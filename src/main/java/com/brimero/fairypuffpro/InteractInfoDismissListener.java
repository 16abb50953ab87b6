/*
 * Closes the interaction info dialog when its exit button is clicked; the dialog is the one
 * InteractInfoDialogListener built and showed.
 */
package com.brimero.fairypuffpro;

import android.app.Dialog;
import android.view.View;

class InteractInfoDismissListener implements View.OnClickListener {
    final InteractInfoDialogListener owner;


    private final Dialog dialog;

    InteractInfoDismissListener(InteractInfoDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {


        dialog.dismiss();

    }

}
