package com.brimero.fairypuffpro;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher's part in Robolectric: opens the app's launcher activity and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AppHost {
	@Test
	public void run() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = Robolectric.buildActivity(AppRedirection.class, launch).setup().get();
		System.out.println("launcher opens " + launch.getComponent().getClassName());
		System.out.println(((TextView) screen.findViewById(R.id.simpletext)).getText());
		System.out.println("[" + ((Button) screen.findViewById(R.id.button1)).getText() + "] ["
				+ ((Button) screen.findViewById(R.id.button2)).getText() + "]");
	}
}
