/*
 * Binds the fragment_message layout's RelativeLayout root and ten child views to typed final
 * fields. The fields include two ShadowLayout views, an EditText and a RecyclerView. Callers
 * either inflate through one of the two inflate methods or pass an existing root to bind. Both
 * routes go through bind, so every instance has had each required id checked before construction.
 * The lookup runs in declaration order and stops at the first missing view, which is reported by
 * resource name in a NullPointerException.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;
import com.lihang.ShadowLayout;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view a fragment hands back as its content, and it is the same
   * object the child fields were found under.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMesg;

  @NonNull
  public final FrameLayout fmeBottomGroup;

  @NonNull
  public final ShadowLayout fmeBtnOperate;

  @NonNull
  public final ImageView fmeBtnScan;

  @NonNull
  public final ShadowLayout fmeBtnSend;

  @NonNull
  public final EditText fmeEditTxt;

  @NonNull
  public final RecyclerView fmeMsgList;

  @NonNull
  public final TextView fmeOperateHint;

  @NonNull
  public final LinearLayout fmeTopGroup;

  @NonNull
  public final TextView fmeTxtHint;

  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMesg,
      @NonNull FrameLayout fmeBottomGroup, @NonNull ShadowLayout fmeBtnOperate,
      @NonNull ImageView fmeBtnScan, @NonNull ShadowLayout fmeBtnSend,
      @NonNull EditText fmeEditTxt, @NonNull RecyclerView fmeMsgList,
      @NonNull TextView fmeOperateHint, @NonNull LinearLayout fmeTopGroup,
      @NonNull TextView fmeTxtHint) {
    this.rootView = rootView;
    this.FLMesg = FLMesg;
    this.fmeBottomGroup = fmeBottomGroup;
    this.fmeBtnOperate = fmeBtnOperate;
    this.fmeBtnScan = fmeBtnScan;
    this.fmeBtnSend = fmeBtnSend;
    this.fmeEditTxt = fmeEditTxt;
    this.fmeMsgList = fmeMsgList;
    this.fmeOperateHint = fmeOperateHint;
    this.fmeTopGroup = fmeTopGroup;
    this.fmeTxtHint = fmeTxtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives the root no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind needs for
    // its RelativeLayout cast. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent here throws, so attaching needs a
      // real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups happen in this order. When several views are missing, only the earliest one listed
      // reaches the error.
      id = R.id.FL_mesg;
      FrameLayout FLMesg = ViewBindings.findChildViewById(rootView, id);
      if (FLMesg == null) {
        break missingId;
      }

      id = R.id.fme_bottom_group;
      FrameLayout fmeBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmeBottomGroup == null) {
        break missingId;
      }

      id = R.id.fme_btn_operate;
      // findChildViewById is generic, so its result is typed by the variable it is assigned to. A
      // view with this id that is not a ShadowLayout fails with a ClassCastException rather than
      // the missing-view error.
      ShadowLayout fmeBtnOperate = ViewBindings.findChildViewById(rootView, id);
      if (fmeBtnOperate == null) {
        break missingId;
      }

      id = R.id.fme_btn_scan;
      ImageView fmeBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (fmeBtnScan == null) {
        break missingId;
      }

      id = R.id.fme_btn_send;
      ShadowLayout fmeBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (fmeBtnSend == null) {
        break missingId;
      }

      id = R.id.fme_edit_txt;
      EditText fmeEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (fmeEditTxt == null) {
        break missingId;
      }

      id = R.id.fme_msg_list;
      RecyclerView fmeMsgList = ViewBindings.findChildViewById(rootView, id);
      if (fmeMsgList == null) {
        break missingId;
      }

      id = R.id.fme_operate_hint;
      TextView fmeOperateHint = ViewBindings.findChildViewById(rootView, id);
      if (fmeOperateHint == null) {
        break missingId;
      }

      id = R.id.fme_top_group;
      LinearLayout fmeTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmeTopGroup == null) {
        break missingId;
      }

      id = R.id.fme_txt_hint;
      TextView fmeTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (fmeTxtHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The unchecked cast throws if rootView is not a
      // RelativeLayout.
      return new FragmentMessageBinding((RelativeLayout) rootView, FLMesg, fmeBottomGroup,
          fmeBtnOperate, fmeBtnScan, fmeBtnSend, fmeEditTxt, fmeMsgList, fmeOperateHint,
          fmeTopGroup, fmeTxtHint);
    }
    // id keeps the value from the failed step. For example, a missing fme_edit_txt yields a name
    // ending in id/fme_edit_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
