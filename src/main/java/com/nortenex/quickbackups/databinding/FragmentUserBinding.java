/*
 * Holds typed references to the views of the fragment_user layout, so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind looks up all twelve required child views by ID and constructs the binding only once every
 * one is found. If a view is absent, construction stops with a NullPointerException that names
 * that view's resource, so a returned binding never holds a null field.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reached only through getRoot; bind casts the root to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSet;

  @NonNull
  public final LinearLayout cdAccount;

  @NonNull
  public final ImageView fenBtnBack;

  @NonNull
  public final LinearLayout fenTopGroup;

  @NonNull
  public final TextView fplTxtTitle;

  @NonNull
  public final LinearLayout fusBtnIssues;

  @NonNull
  public final LinearLayout fusBtnPact;

  @NonNull
  public final LinearLayout fusBtnPrivacy;

  @NonNull
  public final LinearLayout fusBtnServer;

  @NonNull
  public final ImageView ivHeaderimage;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvNickname;

  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSet,
      @NonNull LinearLayout cdAccount, @NonNull ImageView fenBtnBack,
      @NonNull LinearLayout fenTopGroup, @NonNull TextView fplTxtTitle,
      @NonNull LinearLayout fusBtnIssues, @NonNull LinearLayout fusBtnPact,
      @NonNull LinearLayout fusBtnPrivacy, @NonNull LinearLayout fusBtnServer,
      @NonNull ImageView ivHeaderimage, @NonNull LinearLayout llVip, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.FLSet = FLSet;
    this.cdAccount = cdAccount;
    this.fenBtnBack = fenBtnBack;
    this.fenTopGroup = fenTopGroup;
    this.fplTxtTitle = fplTxtTitle;
    this.fusBtnIssues = fusBtnIssues;
    this.fusBtnPact = fusBtnPact;
    this.fusBtnPrivacy = fusBtnPrivacy;
    this.fusBtnServer = fusBtnServer;
    this.ivHeaderimage = ivHeaderimage;
    this.llVip = llVip;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters. Attaching is left false
    // here and done through addView below, so bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it still holds the ID of the view that
    // was not found.
    int id;
    // Any break jumps past the return to the error path. Reaching the return means all twelve
    // lookups succeeded.
    missingId: {
      id = R.id.FL_set;
      FrameLayout FLSet = ViewBindings.findChildViewById(rootView, id);
      if (FLSet == null) {
        break missingId;
      }

      id = R.id.cd_account;
      LinearLayout cdAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdAccount == null) {
        break missingId;
      }

      id = R.id.fen_btn_back;
      ImageView fenBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fenBtnBack == null) {
        break missingId;
      }

      id = R.id.fen_top_group;
      LinearLayout fenTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fenTopGroup == null) {
        break missingId;
      }

      id = R.id.fpl_txt_title;
      TextView fplTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fplTxtTitle == null) {
        break missingId;
      }

      id = R.id.fus_btn_issues;
      LinearLayout fusBtnIssues = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnIssues == null) {
        break missingId;
      }

      id = R.id.fus_btn_pact;
      LinearLayout fusBtnPact = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPact == null) {
        break missingId;
      }

      id = R.id.fus_btn_privacy;
      LinearLayout fusBtnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPrivacy == null) {
        break missingId;
      }

      id = R.id.fus_btn_server;
      LinearLayout fusBtnServer = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnServer == null) {
        break missingId;
      }

      id = R.id.iv_headerimage;
      ImageView ivHeaderimage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderimage == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with ClassCastException, after all child lookups have passed.
      return new FragmentUserBinding((RelativeLayout) rootView, FLSet, cdAccount, fenBtnBack,
          fenTopGroup, fplTxtTitle, fusBtnIssues, fusBtnPact, fusBtnPrivacy, fusBtnServer,
          ivHeaderimage, llVip, tvNickname);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order above, so only the first absent view is reported, even when several
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
