/*
 * Binds the dialog_choose_facility layout, holding a ProgressBar and a RecyclerView under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind looks up
 * the progress bar first and then the list, constructing the object only when both exist.
 * Otherwise it throws a NullPointerException whose message carries the missing view's resource
 * name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DialogChooseFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDlChooseFacilityLoad;

  /**
   * Declared as the androidx RecyclerView, so the view under this id must be that class or a
   * subclass for the lookup in bind to yield it.
   */
  @NonNull
  public final RecyclerView rvDlChooseFacility;

  private DialogChooseFacilityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDlChooseFacilityLoad, @NonNull RecyclerView rvDlChooseFacility) {
    this.rootView = rootView;
    this.pbDlChooseFacilityLoad = pbDlChooseFacilityLoad;
    this.rvDlChooseFacility = rvDlChooseFacility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the dialog root is returned. A given parent
    // still supplies layout params, and addView attaches the root only on request.
    View root = inflater.inflate(R.layout.dialog_choose_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFacilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // When both views are missing, the progress bar is reported, since it is checked first.
      id = R.id.pb_dl_choose_facility_load;
      ProgressBar pbDlChooseFacilityLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbDlChooseFacilityLoad == null) {
        break missingId;
      }

      id = R.id.rv_dl_choose_facility;
      RecyclerView rvDlChooseFacility = ViewBindings.findChildViewById(rootView, id);
      if (rvDlChooseFacility == null) {
        break missingId;
      }

      // Only reached with both children found. A root that is not a LinearLayout fails the cast.
      return new DialogChooseFacilityBinding((LinearLayout) rootView, pbDlChooseFacilityLoad,
          rvDlChooseFacility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
