/*
 * Binds the send_ipaddr_dialog layout: two TextViews and an EditText under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the three children in order and
 * constructs the binding only if each is present; otherwise it throws a NullPointerException that
 * names the first missing one.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class SendIpaddrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, as are both sid_btn fields.
   */
  @NonNull
  public final TextView sidBtnClose;

  @NonNull
  public final TextView sidBtnConnect;

  @NonNull
  public final EditText sidEditAddress;

  private SendIpaddrDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView sidBtnClose,
      @NonNull TextView sidBtnConnect, @NonNull EditText sidEditAddress) {
    this.rootView = rootView;
    this.sidBtnClose = sidBtnClose;
    this.sidBtnConnect = sidBtnConnect;
    this.sidEditAddress = sidEditAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendIpaddrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendIpaddrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below attaches the root when asked, so
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.send_ipaddr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendIpaddrDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the error path, where id names the lookup that returned null.
    missingId: {
      id = R.id.sid_btn_close;
      TextView sidBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sidBtnClose == null) {
        break missingId;
      }

      id = R.id.sid_btn_connect;
      TextView sidBtnConnect = ViewBindings.findChildViewById(rootView, id);
      if (sidBtnConnect == null) {
        break missingId;
      }

      id = R.id.sid_edit_address;
      EditText sidEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (sidEditAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // succeed.
      return new SendIpaddrDialogBinding((LinearLayout) rootView, sidBtnClose, sidBtnConnect,
          sidEditAddress);
    }
    // getResourceName converts the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
