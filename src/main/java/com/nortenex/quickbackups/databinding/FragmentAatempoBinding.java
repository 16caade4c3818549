/*
 * Turns the fragment_aatempo layout into typed, final view references under a RelativeLayout root.
 * The children are three FrameLayouts, two TextViews, two ImageViews, a ListView and a
 * LinearLayout. The inflate overloads build the tree and pass it to bind. bind resolves the nine
 * children in declaration order and constructs the binding only when none is missing. The
 * constructor is private and only bind calls it, so any instance a caller holds has every field
 * non-null.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentAatempoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLAaf;

  @NonNull
  public final FrameLayout faaBottomGroup;

  @NonNull
  public final TextView faaBtnAtempo;

  @NonNull
  public final ImageView faaEmptyImg;

  @NonNull
  public final TextView faaFileName;

  /**
   * The binding only finds this ListView; it sets no adapter on it.
   */
  @NonNull
  public final ListView faaOptionsList;

  @NonNull
  public final FrameLayout faaPreviewGroup;

  @NonNull
  public final ImageView faaPreviewImg;

  @NonNull
  public final LinearLayout faaTopGroup;

  /**
   * Argument order mirrors the field order and the lookup order in bind. Adding or removing a view
   * means updating all three together.
   */
  private FragmentAatempoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLAaf,
      @NonNull FrameLayout faaBottomGroup, @NonNull TextView faaBtnAtempo,
      @NonNull ImageView faaEmptyImg, @NonNull TextView faaFileName,
      @NonNull ListView faaOptionsList, @NonNull FrameLayout faaPreviewGroup,
      @NonNull ImageView faaPreviewImg, @NonNull LinearLayout faaTopGroup) {
    this.rootView = rootView;
    this.FLAaf = FLAaf;
    this.faaBottomGroup = faaBottomGroup;
    this.faaBtnAtempo = faaBtnAtempo;
    this.faaEmptyImg = faaEmptyImg;
    this.faaFileName = faaFileName;
    this.faaOptionsList = faaOptionsList;
    this.faaPreviewGroup = faaPreviewGroup;
    this.faaPreviewImg = faaPreviewImg;
    this.faaTopGroup = faaTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAatempoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAatempoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_aatempo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAatempoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in sequence. On the first null, control jumps past the return to the error
    // path, and the rest are not attempted.
    missingId: {
      id = R.id.FL_aaf;
      FrameLayout FLAaf = ViewBindings.findChildViewById(rootView, id);
      if (FLAaf == null) {
        break missingId;
      }

      id = R.id.faa_bottom_group;
      FrameLayout faaBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (faaBottomGroup == null) {
        break missingId;
      }

      id = R.id.faa_btn_atempo;
      TextView faaBtnAtempo = ViewBindings.findChildViewById(rootView, id);
      if (faaBtnAtempo == null) {
        break missingId;
      }

      id = R.id.faa_empty_img;
      ImageView faaEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (faaEmptyImg == null) {
        break missingId;
      }

      id = R.id.faa_file_name;
      TextView faaFileName = ViewBindings.findChildViewById(rootView, id);
      if (faaFileName == null) {
        break missingId;
      }

      id = R.id.faa_options_list;
      ListView faaOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (faaOptionsList == null) {
        break missingId;
      }

      id = R.id.faa_preview_group;
      FrameLayout faaPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (faaPreviewGroup == null) {
        break missingId;
      }

      id = R.id.faa_preview_img;
      ImageView faaPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (faaPreviewImg == null) {
        break missingId;
      }

      id = R.id.faa_top_group;
      LinearLayout faaTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (faaTopGroup == null) {
        break missingId;
      }

      // Every child resolved. Casting to RelativeLayout means a root of another type throws
      // ClassCastException even at this last step.
      return new FragmentAatempoBinding((RelativeLayout) rootView, FLAaf, faaBottomGroup,
          faaBtnAtempo, faaEmptyImg, faaFileName, faaOptionsList, faaPreviewGroup, faaPreviewImg,
          faaTopGroup);
    }
    // If the layout lacks faa_options_list while the five earlier ids resolve, id is
    // R.id.faa_options_list at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
