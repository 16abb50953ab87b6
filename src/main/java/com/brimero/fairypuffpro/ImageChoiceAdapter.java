/*
 * Shows each label in a row inflated from R.layout.listitem. The row's icon comes from the
 * parallel icons array, and the row whose position equals the preferred index is checked.
 */
package com.brimero.fairypuffpro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * ImageChoiceAdapter shows an image next to each checkable label of a list;
 * the item at the preferred index is shown as checked.
 */
public class ImageChoiceAdapter extends ArrayAdapter {

  private int selectedIndex = 0;
  /**
   * Must hold at least one entry per label, because getView indexes it by row position.
   */
  private int[] imageIds = null;

  public ImageChoiceAdapter(Context context, int labels_res_id,
                            CharSequence[] labels, int[] icons, int preferred) {
    super(context, labels_res_id, labels);
    selectedIndex = preferred;
    imageIds = icons;

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The cast requires the adapter's context to be an Activity.
    Activity activity = (Activity) getContext();
    LayoutInflater inflater = activity.getLayoutInflater();
    // Each call inflates a fresh row and does not reuse convertView.
    View itemView = inflater.inflate(R.layout.listitem, parent, false);

    ImageView image = (ImageView) itemView.findViewById(R.id.image);
    image.setImageResource(imageIds[position]);
    CheckedTextView view = (CheckedTextView) itemView.findViewById(R.id.check);
    CharSequence text = (CharSequence) getItem(position);
    view.setText(text);

    // Only the matching row is checked, and the others keep the layout's default state.
    if (position == selectedIndex) {
      view.setChecked(true);
    }
    return itemView;
  }





}
