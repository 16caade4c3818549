/*
 * Wraps the device_scan_item layout, whose only named child is the TextView held in dsiTxtTitle,
 * under a LinearLayout root. inflate builds the tree, adds it to a parent when asked, and then
 * calls bind. bind fails with an exception naming dsi_txt_title if that view is absent.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DeviceScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dsiTxtTitle;

  private DeviceScanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dsiTxtTitle) {
    this.rootView = rootView;
    this.dsiTxtTitle = dsiTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item root and not the parent. A null parent is only
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.device_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceScanItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dsi_txt_title;
      // The single lookup is the only check in this block, so a missing title always produces a
      // message naming dsi_txt_title.
      TextView dsiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsiTxtTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and any other type throws ClassCastException.
      return new DeviceScanItemBinding((LinearLayout) rootView, dsiTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
