/*
 * Wraps the dialog_tips layout, a LinearLayout holding one CardView and two TextViews, in typed
 * final fields. The inflate overloads create the tree and delegate to bind. bind looks up the
 * three children in order, then either constructs the binding or throws naming the first absent
 * id.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDlTipsDismiss;

  @NonNull
  public final TextView tvDlTipsDesc;

  @NonNull
  public final TextView tvDlTipsTitle;

  /**
   * Called only from bind, so all three child references arrive already checked for null.
   */
  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDlTipsDismiss,
      @NonNull TextView tvDlTipsDesc, @NonNull TextView tvDlTipsTitle) {
    this.rootView = rootView;
    this.cvDlTipsDismiss = cvDlTipsDismiss;
    this.tvDlTipsDesc = tvDlTipsDesc;
    this.tvDlTipsTitle = tvDlTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    // The inflater was told not to attach, so attaching happens here as its own step. addView
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_dl_tips_dismiss;
      CardView cvDlTipsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (cvDlTipsDismiss == null) {
        break missingId;
      }

      id = R.id.tv_dl_tips_desc;
      TextView tvDlTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDlTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_dl_tips_title;
      TextView tvDlTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlTipsTitle == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is cast to LinearLayout, so bind rejects roots of
      // other types with ClassCastException.
      return new DialogTipsBinding((LinearLayout) rootView, cvDlTipsDismiss, tvDlTipsDesc,
          tvDlTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
