/*
 * Holds the ImageView and TextView of the device_list_item layout under its LinearLayout root.
 * inflate and bind work as a pair: inflate builds the tree and optionally adds it to a parent,
 * then bind looks up both ids and builds the instance. If either view is missing, bind throws with
 * that view's resource name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hliImgIcon;

  @NonNull
  public final TextView hliTxtLabel;

  private DeviceListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hliImgIcon,
      @NonNull TextView hliTxtLabel) {
    this.rootView = rootView;
    this.hliImgIcon = hliImgIcon;
    this.hliTxtLabel = hliTxtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps no parent-derived layout params until a
    // container attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here false is fixed for the inflater so that the row root comes back, and attachToParent
    // decides the addView step; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent the message names hli_img_icon.
      id = R.id.hli_img_icon;
      ImageView hliImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (hliImgIcon == null) {
        break missingId;
      }

      id = R.id.hli_txt_label;
      TextView hliTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (hliTxtLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new DeviceListItemBinding((LinearLayout) rootView, hliImgIcon, hliTxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
