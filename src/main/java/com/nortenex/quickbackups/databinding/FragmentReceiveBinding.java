/*
 * Wraps the fragment_receive layout, keeping its LinearLayout root and eleven child views in typed
 * final fields. These include four ShadowLayout views and a LottieAnimationView. The inflate
 * overloads create the view tree from R.layout.fragment_receive and hand it to bind. bind can also
 * take a view tree inflated elsewhere. bind finds each required id under the root in a fixed
 * sequence, and either builds the binding or throws naming the first id that was absent. Unlike
 * the other layouts' bindings, the root here is a LinearLayout, and getRoot and the bind cast both
 * depend on that.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nortenex.quickbackups.R;
import com.lihang.ShadowLayout;

public final class FragmentReceiveBinding implements ViewBinding {
  /**
   * LinearLayout, not RelativeLayout, because this layout's root is cast to LinearLayout in bind.
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLRece;

  @NonNull
  public final ShadowLayout freBtnCancel;

  @NonNull
  public final TextView freBtnHint;

  @NonNull
  public final ShadowLayout freBtnIpaddress;

  @NonNull
  public final ShadowLayout freBtnQrcode;

  @NonNull
  public final ShadowLayout freBtnScan;

  @NonNull
  public final FrameLayout freConnectGroup;

  @NonNull
  public final LottieAnimationView freLottieView;

  @NonNull
  public final LinearLayout freReceiveGroup;

  @NonNull
  public final TextView freTxtHint;

  @NonNull
  public final LinearLayout fseScanGroup;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found and is
   * non-null.
   */
  private FragmentReceiveBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLRece,
      @NonNull ShadowLayout freBtnCancel, @NonNull TextView freBtnHint,
      @NonNull ShadowLayout freBtnIpaddress, @NonNull ShadowLayout freBtnQrcode,
      @NonNull ShadowLayout freBtnScan, @NonNull FrameLayout freConnectGroup,
      @NonNull LottieAnimationView freLottieView, @NonNull LinearLayout freReceiveGroup,
      @NonNull TextView freTxtHint, @NonNull LinearLayout fseScanGroup) {
    this.rootView = rootView;
    this.FLRece = FLRece;
    this.freBtnCancel = freBtnCancel;
    this.freBtnHint = freBtnHint;
    this.freBtnIpaddress = freBtnIpaddress;
    this.freBtnQrcode = freBtnQrcode;
    this.freBtnScan = freBtnScan;
    this.freConnectGroup = freConnectGroup;
    this.freLottieView = freLottieView;
    this.freReceiveGroup = freReceiveGroup;
    this.freTxtHint = freTxtHint;
    this.fseScanGroup = fseScanGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching. The caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so that the returned view is the LinearLayout root itself. If
    // the parent were returned instead, the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.fragment_receive, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and only on request. A null parent with the flag
      // set throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break from any step leaves the failing id
      // for the error message.
      id = R.id.FL_rece;
      FrameLayout FLRece = ViewBindings.findChildViewById(rootView, id);
      if (FLRece == null) {
        break missingId;
      }

      id = R.id.fre_btn_cancel;
      ShadowLayout freBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (freBtnCancel == null) {
        break missingId;
      }

      id = R.id.fre_btn_hint;
      TextView freBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (freBtnHint == null) {
        break missingId;
      }

      id = R.id.fre_btn_ipaddress;
      ShadowLayout freBtnIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (freBtnIpaddress == null) {
        break missingId;
      }

      id = R.id.fre_btn_qrcode;
      ShadowLayout freBtnQrcode = ViewBindings.findChildViewById(rootView, id);
      if (freBtnQrcode == null) {
        break missingId;
      }

      id = R.id.fre_btn_scan;
      ShadowLayout freBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (freBtnScan == null) {
        break missingId;
      }

      id = R.id.fre_connect_group;
      FrameLayout freConnectGroup = ViewBindings.findChildViewById(rootView, id);
      if (freConnectGroup == null) {
        break missingId;
      }

      id = R.id.fre_lottie_view;
      // The declared type LottieAnimationView decides the cast. A view with this id of another
      // class throws a ClassCastException, not the missing-view error.
      LottieAnimationView freLottieView = ViewBindings.findChildViewById(rootView, id);
      if (freLottieView == null) {
        break missingId;
      }

      id = R.id.fre_receive_group;
      LinearLayout freReceiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (freReceiveGroup == null) {
        break missingId;
      }

      id = R.id.fre_txt_hint;
      TextView freTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (freTxtHint == null) {
        break missingId;
      }

      id = R.id.fse_scan_group;
      LinearLayout fseScanGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseScanGroup == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast then requires rootView to be a LinearLayout, which
      // the layout's root must be.
      return new FragmentReceiveBinding((LinearLayout) rootView, FLRece, freBtnCancel, freBtnHint,
          freBtnIpaddress, freBtnQrcode, freBtnScan, freConnectGroup, freLottieView,
          freReceiveGroup, freTxtHint, fseScanGroup);
    }
    // getResourceName turns the numeric id into package:type/name. For example, a missing
    // fre_btn_qrcode gives a message ending in id/fre_btn_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
