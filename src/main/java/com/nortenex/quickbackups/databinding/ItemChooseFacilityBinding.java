/*
 * Binds the item_choose_facility layout, whose FrameLayout root also serves as its
 * flItemChooseFacilityBa field. inflate builds the tree and passes it to bind. bind looks up the
 * check ImageView and the name TextView, returning a binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first missing view.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ItemChooseFacilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flItemChooseFacilityBa;

  @NonNull
  public final ImageView ivItemChooseFacilityCheck;

  @NonNull
  public final TextView tvItemChooseFacilityName;

  private ItemChooseFacilityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flItemChooseFacilityBa,
      @NonNull ImageView ivItemChooseFacilityCheck,
      @NonNull TextView tvItemChooseFacilityName) {
    this.rootView = rootView;
    this.flItemChooseFacilityBa = flItemChooseFacilityBa;
    this.ivItemChooseFacilityCheck = ivItemChooseFacilityCheck;
    this.tvItemChooseFacilityName = tvItemChooseFacilityName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when requested, happens through
    // addView so that bind still receives this layout's root.
    View root = inflater.inflate(R.layout.item_choose_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseFacilityBinding bind(@NonNull View rootView) {
    int id;
    // The background frame needs no lookup, because findChildViewById searches only beneath the
    // root and would never match the root's own ID. Since no ID is assigned for it, the frame can
    // never be the view reported as missing.
    missingId: {
      // The root view itself is the background frame.
      FrameLayout flItemChooseFacilityBa = (FrameLayout) rootView;

      id = R.id.iv_item_choose_facility_check;
      ImageView ivItemChooseFacilityCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChooseFacilityCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_choose_facility_name;
      TextView tvItemChooseFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseFacilityName == null) {
        break missingId;
      }

      // rootView and flItemChooseFacilityBa are the same object, so a change made through either
      // field affects one view.
      return new ItemChooseFacilityBinding((FrameLayout) rootView, flItemChooseFacilityBa,
          ivItemChooseFacilityCheck, tvItemChooseFacilityName);
    }
    // Reached only after a failed child lookup, so id always holds the ID of the check icon or the
    // name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
