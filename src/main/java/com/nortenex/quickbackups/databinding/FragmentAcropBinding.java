/*
 * Collects the eleven required child views of the fragment_acrop layout into final typed fields
 * under a RelativeLayout root. They include a CheckBox and views from the imported WaveformSeekBar
 * and CustomRangeSeekBar libraries. Instances come only from bind, called directly or through
 * either inflate overload. bind checks every child in declaration order and builds the binding
 * only when all are present. A layout that drops or renames any of these ids makes bind throw on
 * the first one, so the layout XML and this class must change together.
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

import com.nortenex.quickbackups.R;
import com.masoudss.lib.WaveformSeekBar;
import com.zyl.customrangeseekbar.CustomRangeSeekBar;

public final class FragmentAcropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLAdcf;

  @NonNull
  public final CheckBox facBtnCheck;

  @NonNull
  public final ImageView facBtnPlay;

  @NonNull
  public final ImageView facBtnSave;

  @NonNull
  public final TextView facFileTitle;

  @NonNull
  public final FrameLayout facHintGroup;

  @NonNull
  public final TextView facPageTitle;

  /**
   * Typed as the library's CustomRangeSeekBar, so the view under fac_range_view must be that class
   * or a subclass.
   */
  @NonNull
  public final CustomRangeSeekBar facRangeView;

  @NonNull
  public final LinearLayout facTopGroup;

  @NonNull
  public final TextView facTxtHint;

  /**
   * Named facWaneView after its fac_wane_view id. It carries the same class requirement as
   * facRangeView, here for WaveformSeekBar.
   */
  @NonNull
  public final WaveformSeekBar facWaneView;

  /**
   * Private, and fed only by bind once all eleven lookups have returned non-null views.
   */
  private FragmentAcropBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLAdcf,
      @NonNull CheckBox facBtnCheck, @NonNull ImageView facBtnPlay, @NonNull ImageView facBtnSave,
      @NonNull TextView facFileTitle, @NonNull FrameLayout facHintGroup,
      @NonNull TextView facPageTitle, @NonNull CustomRangeSeekBar facRangeView,
      @NonNull LinearLayout facTopGroup, @NonNull TextView facTxtHint,
      @NonNull WaveformSeekBar facWaneView) {
    this.rootView = rootView;
    this.FLAdcf = FLAdcf;
    this.facBtnCheck = facBtnCheck;
    this.facBtnPlay = facBtnPlay;
    this.facBtnSave = facBtnSave;
    this.facFileTitle = facFileTitle;
    this.facHintGroup = facHintGroup;
    this.facPageTitle = facPageTitle;
    this.facRangeView = facRangeView;
    this.facTopGroup = facTopGroup;
    this.facTxtHint = facTxtHint;
    this.facWaneView = facWaneView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with no container layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed whenever attachToParent is true, since the attach is a plain
    // addView call after inflation.
    View root = inflater.inflate(R.layout.fragment_acrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup either continues or breaks out of this block. Falling out of it means a required
    // id was not found.
    missingId: {
      id = R.id.FL_adcf;
      FrameLayout FLAdcf = ViewBindings.findChildViewById(rootView, id);
      if (FLAdcf == null) {
        break missingId;
      }

      id = R.id.fac_btn_check;
      CheckBox facBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (facBtnCheck == null) {
        break missingId;
      }

      id = R.id.fac_btn_play;
      ImageView facBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (facBtnPlay == null) {
        break missingId;
      }

      id = R.id.fac_btn_save;
      ImageView facBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (facBtnSave == null) {
        break missingId;
      }

      id = R.id.fac_file_title;
      TextView facFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (facFileTitle == null) {
        break missingId;
      }

      id = R.id.fac_hint_group;
      FrameLayout facHintGroup = ViewBindings.findChildViewById(rootView, id);
      if (facHintGroup == null) {
        break missingId;
      }

      id = R.id.fac_page_title;
      TextView facPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (facPageTitle == null) {
        break missingId;
      }

      id = R.id.fac_range_view;
      // findChildViewById uses a generic return type, so assigning to CustomRangeSeekBar checks
      // the view's class here. A different view type under fac_range_view fails with
      // ClassCastException rather than reaching the null check.
      CustomRangeSeekBar facRangeView = ViewBindings.findChildViewById(rootView, id);
      if (facRangeView == null) {
        break missingId;
      }

      id = R.id.fac_top_group;
      LinearLayout facTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (facTopGroup == null) {
        break missingId;
      }

      id = R.id.fac_txt_hint;
      TextView facTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (facTxtHint == null) {
        break missingId;
      }

      id = R.id.fac_wane_view;
      WaveformSeekBar facWaneView = ViewBindings.findChildViewById(rootView, id);
      if (facWaneView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is the final check; a root of another type throws
      // ClassCastException.
      return new FragmentAcropBinding((RelativeLayout) rootView, FLAdcf, facBtnCheck, facBtnPlay,
          facBtnSave, facFileTitle, facHintGroup, facPageTitle, facRangeView, facTopGroup,
          facTxtHint, facWaneView);
    }
    // When the first ten ids resolve and only fac_wane_view is missing, id holds
    // R.id.fac_wane_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
