/*
 * Binds the device_scan_dialog layout, exposing its cancel TextView and its ListView under a
 * LinearLayout root. A caller gets an instance through inflate or bind. Both paths end in bind,
 * which returns only when both ids are found and otherwise throws with the missing view's name.
 * getRoot gives the top view to hand to a dialog.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DeviceScanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diaBtnCancel;

  @NonNull
  public final ListView diaList;

  private DeviceScanDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView diaBtnCancel,
      @NonNull ListView diaList) {
    this.rootView = rootView;
    this.diaBtnCancel = diaBtnCancel;
    this.diaList = diaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind needs. The
    // parent, if given, still shapes its layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.device_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceScanDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dia_btn_cancel;
      TextView diaBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (diaBtnCancel == null) {
        break missingId;
      }

      // Reached only when dia_btn_cancel was found. If this lookup fails, id holds R.id.dia_list
      // at the break.
      id = R.id.dia_list;
      ListView diaList = ViewBindings.findChildViewById(rootView, id);
      if (diaList == null) {
        break missingId;
      }

      // Both views are present. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DeviceScanDialogBinding((LinearLayout) rootView, diaBtnCancel, diaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
