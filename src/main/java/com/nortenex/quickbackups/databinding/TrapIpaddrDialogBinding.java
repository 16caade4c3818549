/*
 * Wraps one inflated trap_ipaddr_dialog layout, a LinearLayout root holding two TextViews. Either
 * inflate overload builds the tree and hands it to bind. bind finds both children by ID and
 * constructs the binding only if both exist. Otherwise it throws NullPointerException with the
 * missing ID's resource name.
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

import com.nortenex.quickbackups.R;

public final class TrapIpaddrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sidBtnClose;

  @NonNull
  public final TextView sidTxtAddress;

  private TrapIpaddrDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView sidBtnClose,
      @NonNull TextView sidTxtAddress) {
    this.rootView = rootView;
    this.sidBtnClose = sidBtnClose;
    this.sidTxtAddress = sidTxtAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrapIpaddrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrapIpaddrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout parameters. Adding to
    // the parent happens on the next line, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.trap_ipaddr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrapIpaddrDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // sidBtnClose is looked up first, then sidTxtAddress. id is updated before each lookup, so the
    // failure path reports whichever view was missing first, and the root must be a LinearLayout
    // for the final cast.
    missingId: {
      id = R.id.sid_btn_close;
      TextView sidBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sidBtnClose == null) {
        break missingId;
      }

      id = R.id.sid_txt_address;
      TextView sidTxtAddress = ViewBindings.findChildViewById(rootView, id);
      if (sidTxtAddress == null) {
        break missingId;
      }

      return new TrapIpaddrDialogBinding((LinearLayout) rootView, sidBtnClose, sidTxtAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
