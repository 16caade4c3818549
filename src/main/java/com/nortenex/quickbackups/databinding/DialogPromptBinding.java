/*
 * Gives typed access to the views of the dialog_prompt layout: two CardView and four TextView
 * children under a FrameLayout root. Inflation always goes through the three-argument inflate,
 * which calls bind. bind checks the children in a fixed order and stops at the first one that is
 * absent. Otherwise it builds the binding through the private constructor, so every public field
 * is non-null. Callers keep the instance and use getRoot for the container and the fields for the
 * children.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPromptConfirm;

  @NonNull
  public final CardView cvPromptDismiss;

  @NonNull
  public final TextView tvPromptConfirm;

  @NonNull
  public final TextView tvPromptDesc;

  @NonNull
  public final TextView tvPromptDismiss;

  @NonNull
  public final TextView tvPromptTitle;

  /**
   * Private, so instances come only from inflate or bind, and those have already checked every
   * argument for null.
   */
  private DialogPromptBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPromptConfirm,
      @NonNull CardView cvPromptDismiss, @NonNull TextView tvPromptConfirm,
      @NonNull TextView tvPromptDesc, @NonNull TextView tvPromptDismiss,
      @NonNull TextView tvPromptTitle) {
    this.rootView = rootView;
    this.cvPromptConfirm = cvPromptConfirm;
    this.cvPromptDismiss = cvPromptDismiss;
    this.tvPromptConfirm = tvPromptConfirm;
    this.tvPromptDesc = tvPromptDesc;
    this.tvPromptDismiss = tvPromptDismiss;
    this.tvPromptTitle = tvPromptTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are kept apart: the parent only supplies layout params here. If
    // attachToParent is true, the parent must not be null, or the addView call below fails.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_prompt_confirm;
      CardView cvPromptConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvPromptConfirm == null) {
        break missingId;
      }

      id = R.id.cv_prompt_dismiss;
      CardView cvPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (cvPromptDismiss == null) {
        break missingId;
      }

      id = R.id.tv_prompt_confirm;
      TextView tvPromptConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptConfirm == null) {
        break missingId;
      }

      id = R.id.tv_prompt_desc;
      TextView tvPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptDesc == null) {
        break missingId;
      }

      id = R.id.tv_prompt_dismiss;
      TextView tvPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptDismiss == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      // The FrameLayout cast ties bind to roots of that type. Passing the root of another layout
      // that happens to hold these ids fails here with ClassCastException.
      return new DialogPromptBinding((FrameLayout) rootView, cvPromptConfirm, cvPromptDismiss,
          tvPromptConfirm, tvPromptDesc, tvPromptDismiss, tvPromptTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name. So with
    // cv_prompt_confirm found and cv_prompt_dismiss missing, the exception text ends with the
    // cv_prompt_dismiss entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
