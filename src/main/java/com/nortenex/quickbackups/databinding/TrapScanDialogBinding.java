/*
 * Holds typed references to the views of the trap_scan_dialog layout. inflate builds the view tree
 * without letting the inflater attach it, then bind finds the close text view and the Lottie
 * animation view by ID and wraps them with the LinearLayout root. A view that cannot be found
 * stops construction with an exception that names its resource ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nortenex.quickbackups.R;

public final class TrapScanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqdBtnClose;

  @NonNull
  public final LottieAnimationView sqdImgCode;

  private TrapScanDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView sqdBtnClose,
      @NonNull LottieAnimationView sqdImgCode) {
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
  public static TrapScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrapScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment is done below with addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trap_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrapScanDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first lookup that returns null, with id still holding that
    // view's ID, so the message below names exactly the missing view.
    missingId: {
      id = R.id.sqd_btn_close;
      TextView sqdBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sqdBtnClose == null) {
        break missingId;
      }

      id = R.id.sqd_img_code;
      LottieAnimationView sqdImgCode = ViewBindings.findChildViewById(rootView, id);
      if (sqdImgCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one.
      return new TrapScanDialogBinding((LinearLayout) rootView, sqdBtnClose, sqdImgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
