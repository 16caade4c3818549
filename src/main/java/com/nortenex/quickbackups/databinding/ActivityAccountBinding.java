/*
 * Holds typed references to the views of the activity_account layout: a root RelativeLayout plus a
 * frame, four cards, an image and a plain view. inflate builds the layout and hands its root to
 * bind. bind finds every child by ID once and only then calls the private constructor, so each
 * public field is non-null after a successful bind. Callers reach the root through getRoot and the
 * children through the fields.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMe;

  @NonNull
  public final CardView cdCancel;

  @NonNull
  public final CardView cdLogin;

  @NonNull
  public final CardView cdLogout;

  @NonNull
  public final CardView cvWeb2top;

  @NonNull
  public final ImageView ivWebBack;

  @NonNull
  public final View vAccount;

  private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMe,
      @NonNull CardView cdCancel, @NonNull CardView cdLogin, @NonNull CardView cdLogout,
      @NonNull CardView cvWeb2top, @NonNull ImageView ivWebBack, @NonNull View vAccount) {
    this.rootView = rootView;
    this.FLMe = FLMe;
    this.cdCancel = cdCancel;
    this.cdLogin = cdLogin;
    this.cdLogout = cdLogout;
    this.cvWeb2top = cvWeb2top;
    this.ivWebBack = ivWebBack;
    this.vAccount = vAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root of the layout are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attach is false here. With attach set to true,
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup. On a break it still holds the ID of the first child that was
      // not found, and the later lookups are skipped.
      id = R.id.FL_me;
      FrameLayout FLMe = ViewBindings.findChildViewById(rootView, id);
      if (FLMe == null) {
        break missingId;
      }

      id = R.id.cd_cancel;
      CardView cdCancel = ViewBindings.findChildViewById(rootView, id);
      if (cdCancel == null) {
        break missingId;
      }

      id = R.id.cd_login;
      CardView cdLogin = ViewBindings.findChildViewById(rootView, id);
      if (cdLogin == null) {
        break missingId;
      }

      id = R.id.cd_logout;
      CardView cdLogout = ViewBindings.findChildViewById(rootView, id);
      if (cdLogout == null) {
        break missingId;
      }

      id = R.id.cv_web2top;
      CardView cvWeb2top = ViewBindings.findChildViewById(rootView, id);
      if (cvWeb2top == null) {
        break missingId;
      }

      id = R.id.iv_webBack;
      ImageView ivWebBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWebBack == null) {
        break missingId;
      }

      id = R.id.v_account;
      View vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityAccountBinding((RelativeLayout) rootView, FLMe, cdCancel, cdLogin,
          cdLogout, cvWeb2top, ivWebBack, vAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
