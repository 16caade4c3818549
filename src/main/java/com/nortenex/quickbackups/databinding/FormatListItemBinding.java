/*
 * Binds the format_list_item layout, a FrameLayout root with a LinearLayout and two TextViews,
 * into typed fields. inflate builds the tree and calls bind. bind requires all three children,
 * then either returns the binding or throws naming the first missing one.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FormatListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fliItemGroup;

  @NonNull
  public final TextView fliItemHint;

  @NonNull
  public final TextView fliItemTitle;

  /**
   * Private, and reached only from bind after every child has been found.
   */
  private FormatListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fliItemGroup,
      @NonNull TextView fliItemHint, @NonNull TextView fliItemTitle) {
    this.rootView = rootView;
    this.fliItemGroup = fliItemGroup;
    this.fliItemHint = fliItemHint;
    this.fliItemTitle = fliItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Adding the root to it happens on the
    // next line, only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.format_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fli_item_group;
      LinearLayout fliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (fliItemGroup == null) {
        break missingId;
      }

      id = R.id.fli_item_hint;
      TextView fliItemHint = ViewBindings.findChildViewById(rootView, id);
      if (fliItemHint == null) {
        break missingId;
      }

      id = R.id.fli_item_title;
      TextView fliItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fliItemTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is the one check on the root itself. A root of any other type fails
      // with ClassCastException.
      return new FormatListItemBinding((FrameLayout) rootView, fliItemGroup, fliItemHint,
          fliItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
