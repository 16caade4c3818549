/*
 * Binds the select_grid_item layout: an ImageView, a CheckBox and a TextView under a FrameLayout
 * root. inflate builds the tree, and bind finds the three children in order, returning a binding
 * only if all exist. The first absent child raises a NullPointerException naming that view's
 * resource.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class SelectGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sgiItemMicon;

  @NonNull
  public final CheckBox sgiItemSelbox;

  @NonNull
  public final TextView sgiItemTitle;

  private SelectGridItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView sgiItemMicon,
      @NonNull CheckBox sgiItemSelbox, @NonNull TextView sgiItemTitle) {
    this.rootView = rootView;
    this.sgiItemMicon = sgiItemMicon;
    this.sgiItemSelbox = sgiItemSelbox;
    this.sgiItemTitle = sgiItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.select_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, and id still holds the ID of the lookup that failed.
    missingId: {
      id = R.id.sgi_item_micon;
      ImageView sgiItemMicon = ViewBindings.findChildViewById(rootView, id);
      if (sgiItemMicon == null) {
        break missingId;
      }

      id = R.id.sgi_item_selbox;
      // The lookup is typed as CheckBox, so a view with this ID but a different type would fail at
      // assignment with ClassCastException rather than at the null check.
      CheckBox sgiItemSelbox = ViewBindings.findChildViewById(rootView, id);
      if (sgiItemSelbox == null) {
        break missingId;
      }

      id = R.id.sgi_item_title;
      TextView sgiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sgiItemTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SelectGridItemBinding((FrameLayout) rootView, sgiItemMicon, sgiItemSelbox,
          sgiItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
