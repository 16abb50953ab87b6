/*
 * List preference whose dialog shows an image beside each entry: the constructor maps every entry
 * value to a resource ID, and the dialog builder passes labels, IDs and the saved selection to
 * ImageChoiceAdapter.
 */
package com.brimero.fairypuffpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class ImageListPreference extends ListPreference {

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Populate Resource IDs with image id's from entry values
		TypedArray typedarray = context.obtainStyledAttributes(attrs,
				ResourceIds.ids);
		int n = typedarray.getIndexCount();
		int entryValuesResourceID = typedarray.getResourceId(n - 1, -1);
		String[] entryValues = context.getResources().getStringArray(
				entryValuesResourceID);
		imageResIds = new int[entryValues.length];

		for (int i = 0; i < entryValues.length; i++) {
			// For "res/drawable/hat.png" this yields "drawable/hat"; a value with no '.' makes
			// substring throw, and getIdentifier returns 0 for a name that matches nothing.
			String fileName = entryValues[i].substring(
					entryValues[i].indexOf('/') + 1,
					entryValues[i].lastIndexOf('.'));
			imageResIds[i] = context.getResources().getIdentifier(fileName,
					null, context.getPackageName());
		}
		typedarray.recycle();
	}

	/**
	 * Its null initializer runs before the constructor body, so the array filled there is kept.
	 */
	private int[] imageResIds = null;

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// findIndexOfValue gives -1 when the stored value, or the default "1", is not one of the
		// entry values.
		int selected = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
		ListAdapter adapter = new ImageChoiceAdapter(getContext(),R.layout.listitem, getEntries(), imageResIds, selected);
		builder.setAdapter(adapter, this);

		super.onPrepareDialogBuilder(builder);
	}
}
