/*
 * Wraps one inflated trap_qrcode_dialog layout, a LinearLayout root with a TextView and an
 * ImageView. Either inflate overload ends in bind, which looks both children up by ID and builds
 * the binding only when both are present. A missing child raises NullPointerException naming its
 * resource. Callers reach the views through the public fields and the root through getRoot.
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

public final class TrapQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqdBtnClose;

  @NonNull
  public final ImageView sqdImgCode;

  private TrapQrcodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView sqdBtnClose,
      @NonNull ImageView sqdImgCode) {
    this.rootView = rootView;
    this.sqdBtnClose = sqdBtnClose;
    this.sqdImgCode = sqdImgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrapQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrapQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the parent supplies layout
    // parameters even when the view is not attached to it.
    View root = inflater.inflate(R.layout.trap_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrapQrcodeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, the message after the block names sqdBtnClose's
    // ID if both views are missing, since that lookup runs first.
    missingId: {
      id = R.id.sqd_btn_close;
      TextView sqdBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sqdBtnClose == null) {
        break missingId;
      }

      id = R.id.sqd_img_code;
      ImageView sqdImgCode = ViewBindings.findChildViewById(rootView, id);
      if (sqdImgCode == null) {
        break missingId;
      }

      return new TrapQrcodeDialogBinding((LinearLayout) rootView, sqdBtnClose, sqdImgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
