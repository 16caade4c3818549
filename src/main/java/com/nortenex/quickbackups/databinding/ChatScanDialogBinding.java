/*
 * Wraps the chat_scan_dialog layout, holding a FrameLayout, a TextView and two ShadowLayout views
 * found under a LinearLayout root. inflate builds the tree without attaching it through the
 * inflater, adds it to the parent only on request, and then calls bind. bind finds all four views
 * or throws, and getRoot returns the tree's top view so a caller can hand it to a dialog or
 * container.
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
import com.lihang.ShadowLayout;

public final class ChatScanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout codTxtContent;

  @NonNull
  public final TextView csdBtnClose;

  /**
   * Typed as ShadowLayout, so the view with this id must be that class or a subclass; the generic
   * lookup in bind infers its type from this declaration.
   */
  @NonNull
  public final ShadowLayout csdBtnCreate;

  @NonNull
  public final ShadowLayout csdBtnJoin;

  private ChatScanDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout codTxtContent, @NonNull TextView csdBtnClose,
      @NonNull ShadowLayout csdBtnCreate, @NonNull ShadowLayout csdBtnJoin) {
    this.rootView = rootView;
    this.codTxtContent = codTxtContent;
    this.csdBtnClose = csdBtnClose;
    this.csdBtnCreate = csdBtnCreate;
    this.csdBtnJoin = csdBtnJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so the inflated root is returned rather than the
    // parent, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.chat_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScanDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks the four ids one by one, and the first null stops the block with id still set to
      // that view.
      id = R.id.cod_txt_content;
      FrameLayout codTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (codTxtContent == null) {
        break missingId;
      }

      id = R.id.csd_btn_close;
      TextView csdBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (csdBtnClose == null) {
        break missingId;
      }

      id = R.id.csd_btn_create;
      ShadowLayout csdBtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (csdBtnCreate == null) {
        break missingId;
      }

      id = R.id.csd_btn_join;
      ShadowLayout csdBtnJoin = ViewBindings.findChildViewById(rootView, id);
      if (csdBtnJoin == null) {
        break missingId;
      }

      // The four children are all present at this point. A root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new ChatScanDialogBinding((LinearLayout) rootView, codTxtContent, csdBtnClose,
          csdBtnCreate, csdBtnJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
