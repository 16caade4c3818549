/*
 * Binds the fragment_select layout, exposing its RelativeLayout root and thirteen child views as
 * typed final fields. These include a CheckBox, a TabLayout and an ExtViewPager. Inflation through
 * either inflate method always ends in bind, and bind is also usable on a view tree that already
 * exists. bind resolves each id in declaration order and only constructs the binding once all of
 * them are found. Otherwise it throws with the resource name of the first id that was absent. The
 * instance does not inflate or look anything up again after construction.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.nortenex.libsenavigation.widget.ExtViewPager;
import com.nortenex.quickbackups.R;

public final class FragmentSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. This is the covariant override of ViewBinding's
   * View-typed method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSeli;

  @NonNull
  public final CheckBox fseAllCheck;

  @NonNull
  public final ImageView fseBtnBack;

  @NonNull
  public final TextView fseBtnSubmit;

  @NonNull
  public final FrameLayout fseCountGroup;

  @NonNull
  public final ImageView fseHeadBg;

  @NonNull
  public final FrameLayout fseHeadGroup;

  @NonNull
  public final LinearLayout fseTopGroup;

  @NonNull
  public final TabLayout fseTopTab;

  @NonNull
  public final TextView fseTxtCount;

  @NonNull
  public final TextView fseTxtHint;

  @NonNull
  public final TextView fseTxtTitle;

  @NonNull
  public final ExtViewPager fseViewPager;

  private FragmentSelectBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSeli,
      @NonNull CheckBox fseAllCheck, @NonNull ImageView fseBtnBack, @NonNull TextView fseBtnSubmit,
      @NonNull FrameLayout fseCountGroup, @NonNull ImageView fseHeadBg,
      @NonNull FrameLayout fseHeadGroup, @NonNull LinearLayout fseTopGroup,
      @NonNull TabLayout fseTopTab, @NonNull TextView fseTxtCount, @NonNull TextView fseTxtHint,
      @NonNull TextView fseTxtTitle, @NonNull ExtViewPager fseViewPager) {
    this.rootView = rootView;
    this.FLSeli = FLSeli;
    this.fseAllCheck = fseAllCheck;
    this.fseBtnBack = fseBtnBack;
    this.fseBtnSubmit = fseBtnSubmit;
    this.fseCountGroup = fseCountGroup;
    this.fseHeadBg = fseHeadBg;
    this.fseHeadGroup = fseHeadGroup;
    this.fseTopGroup = fseTopGroup;
    this.fseTopTab = fseTopTab;
    this.fseTxtCount = fseTxtCount;
    this.fseTxtHint = fseTxtHint;
    this.fseTxtTitle = fseTxtTitle;
    this.fseViewPager = fseViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The root keeps no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so inflate returns the layout's root, not the parent, and bind
    // can cast it. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      // Only on request. Attaching with a null parent throws at addView, so attach=true needs a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of these steps sets which id is reported when several are missing: the first
      // failure wins and later views are never looked up.
      id = R.id.FL_seli;
      FrameLayout FLSeli = ViewBindings.findChildViewById(rootView, id);
      if (FLSeli == null) {
        break missingId;
      }

      id = R.id.fse_all_check;
      CheckBox fseAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (fseAllCheck == null) {
        break missingId;
      }

      id = R.id.fse_btn_back;
      ImageView fseBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnBack == null) {
        break missingId;
      }

      id = R.id.fse_btn_submit;
      TextView fseBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fse_count_group;
      FrameLayout fseCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseCountGroup == null) {
        break missingId;
      }

      id = R.id.fse_head_bg;
      ImageView fseHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (fseHeadBg == null) {
        break missingId;
      }

      id = R.id.fse_head_group;
      FrameLayout fseHeadGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseHeadGroup == null) {
        break missingId;
      }

      id = R.id.fse_top_group;
      LinearLayout fseTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseTopGroup == null) {
        break missingId;
      }

      id = R.id.fse_top_tab;
      // The result's type comes from the assignment. A view with this id that is not a TabLayout
      // throws a ClassCastException, not the missing-view error.
      TabLayout fseTopTab = ViewBindings.findChildViewById(rootView, id);
      if (fseTopTab == null) {
        break missingId;
      }

      id = R.id.fse_txt_count;
      TextView fseTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (fseTxtCount == null) {
        break missingId;
      }

      id = R.id.fse_txt_hint;
      TextView fseTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (fseTxtHint == null) {
        break missingId;
      }

      id = R.id.fse_txt_title;
      TextView fseTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fseTxtTitle == null) {
        break missingId;
      }

      id = R.id.fse_view_pager;
      // The same rule applies to ExtViewPager. The found view must be that class or a subclass for
      // the assignment to succeed.
      ExtViewPager fseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fseViewPager == null) {
        break missingId;
      }

      // All thirteen lookups passed. The remaining requirement is that rootView is a
      // RelativeLayout, or the cast throws.
      return new FragmentSelectBinding((RelativeLayout) rootView, FLSeli, fseAllCheck, fseBtnBack,
          fseBtnSubmit, fseCountGroup, fseHeadBg, fseHeadGroup, fseTopGroup, fseTopTab, fseTxtCount,
          fseTxtHint, fseTxtTitle, fseViewPager);
    }
    // Example: if every view up to fse_txt_hint is found but fse_txt_title is missing, id holds
    // R.id.fse_txt_title, and the message ends with id/fse_txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
