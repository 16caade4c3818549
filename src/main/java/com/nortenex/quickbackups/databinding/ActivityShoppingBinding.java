/*
 * Binds the activity_shopping layout: a root FrameLayout with a LinearLayout child and a TextView
 * child. inflate builds the view tree and passes its root to bind, which finds both children by
 * ID. bind builds the binding only if each child is present; otherwise it throws a
 * NullPointerException with the first missing resource name.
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

public final class ActivityShoppingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ashBtnSubmit;

  @NonNull
  public final TextView ashBtnTerms;

  private ActivityShoppingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ashBtnSubmit, @NonNull TextView ashBtnTerms) {
    this.rootView = rootView;
    this.ashBtnSubmit = ashBtnSubmit;
    this.ashBtnTerms = ashBtnTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ash_btn_submit is checked first, so if both children are missing the message names that
      // one.
      id = R.id.ash_btn_submit;
      LinearLayout ashBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ashBtnSubmit == null) {
        break missingId;
      }

      id = R.id.ash_btn_terms;
      TextView ashBtnTerms = ViewBindings.findChildViewById(rootView, id);
      if (ashBtnTerms == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityShoppingBinding((FrameLayout) rootView, ashBtnSubmit, ashBtnTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
