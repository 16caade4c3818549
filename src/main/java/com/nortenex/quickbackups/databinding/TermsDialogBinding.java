/*
 * Binds the terms_dialog layout: a close TextView, a content TextView and a FrameLayout root that
 * also serves as tedFrameLayout. inflate builds the tree, and bind finds the two text views by ID
 * while reusing the root for the frame. A missing text view ends the process with a
 * NullPointerException naming its resource.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class TermsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tedBtnClose;

  @NonNull
  public final FrameLayout tedFrameLayout;

  @NonNull
  public final TextView tedTermsContent;

  private TermsDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tedBtnClose,
      @NonNull FrameLayout tedFrameLayout, @NonNull TextView tedTermsContent) {
    this.rootView = rootView;
    this.tedBtnClose = tedBtnClose;
    this.tedFrameLayout = tedFrameLayout;
    this.tedTermsContent = tedTermsContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ted_btn_close;
      TextView tedBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (tedBtnClose == null) {
        break missingId;
      }

      // The root view itself is the dialog frame.
      FrameLayout tedFrameLayout = (FrameLayout) rootView;

      id = R.id.ted_terms_content;
      TextView tedTermsContent = ViewBindings.findChildViewById(rootView, id);
      if (tedTermsContent == null) {
        break missingId;
      }

      // rootView and tedFrameLayout refer to the same view object.
      return new TermsDialogBinding((FrameLayout) rootView, tedBtnClose, tedFrameLayout,
          tedTermsContent);
    }
    // id holds either the close or the content ID here, since the frame step assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
