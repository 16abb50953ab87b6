/*
 * On click, starts Settings in a new task and finishes the AppRedirection activity, so the
 * redirect screen is not left behind.
 */
package com.brimero.fairypuffpro;

import android.content.Intent;
import android.view.View;

class RedirectClickListener implements View.OnClickListener {

    final AppRedirection activity;

    RedirectClickListener(AppRedirection activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity.getBaseContext(), Settings.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
    }
}
