/*
 * Binds the fragment_list_select layout, whose root is a FrameLayout, to a GridView and a ListView
 * looked up by id. Both inflate methods end in bind, which finds the two children in order and
 * builds the binding only when both exist. When either child is missing, bind throws a
 * NullPointerException naming the first id that was not found.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentListSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView fliDataGrid;

  @NonNull
  public final ListView fliDataList;

  private FragmentListSelectBinding(@NonNull FrameLayout rootView, @NonNull GridView fliDataGrid,
      @NonNull ListView fliDataList) {
    this.rootView = rootView;
    this.fliDataGrid = fliDataGrid;
    this.fliDataList = fliDataList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // fli_data_grid is checked before fli_data_list, so if both are missing the message names
    // fli_data_grid.
    missingId: {
      id = R.id.fli_data_grid;
      GridView fliDataGrid = ViewBindings.findChildViewById(rootView, id);
      if (fliDataGrid == null) {
        break missingId;
      }

      id = R.id.fli_data_list;
      ListView fliDataList = ViewBindings.findChildViewById(rootView, id);
      if (fliDataList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, not RelativeLayout as in the other layouts, and any other
      // root type throws ClassCastException here.
      return new FragmentListSelectBinding((FrameLayout) rootView, fliDataGrid, fliDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
