/*
 * Wraps the views of the fragment_aformat layout in final fields so code using the layout reads
 * them directly. An inflated or supplied root goes through bind, which resolves nine required
 * child ids in a fixed sequence. The views reach the private constructor only when every lookup
 * returned a view. A failed lookup ends the sequence with a NullPointerException that carries the
 * resource name of that id. The root is cast to RelativeLayout on the way in, and getRoot hands it
 * back with that type.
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

public final class FragmentAformatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLAff;

  @NonNull
  public final FrameLayout fafBottomGroup;

  @NonNull
  public final TextView fafBtnConvert;

  @NonNull
  public final ImageView fafEmptyImg;

  @NonNull
  public final TextView fafFileName;

  @NonNull
  public final ListView fafOptionsList;

  @NonNull
  public final FrameLayout fafPreviewGroup;

  @NonNull
  public final ImageView fafPreviewImg;

  @NonNull
  public final LinearLayout fafTopGroup;

  private FragmentAformatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLAff,
      @NonNull FrameLayout fafBottomGroup, @NonNull TextView fafBtnConvert,
      @NonNull ImageView fafEmptyImg, @NonNull TextView fafFileName,
      @NonNull ListView fafOptionsList, @NonNull FrameLayout fafPreviewGroup,
      @NonNull ImageView fafPreviewImg, @NonNull LinearLayout fafTopGroup) {
    this.rootView = rootView;
    this.FLAff = FLAff;
    this.fafBottomGroup = fafBottomGroup;
    this.fafBtnConvert = fafBtnConvert;
    this.fafEmptyImg = fafEmptyImg;
    this.fafFileName = fafFileName;
    this.fafOptionsList = fafOptionsList;
    this.fafPreviewGroup = fafPreviewGroup;
    this.fafPreviewImg = fafPreviewImg;
    this.fafTopGroup = fafTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAformatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root therefore gets no layout
    // params derived from a parent, and the caller is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added to parent
    // afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_aformat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAformatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup. On a break, id still names the view that was not
    // found, and the code after the block uses it.
    missingId: {
      id = R.id.FL_aff;
      FrameLayout FLAff = ViewBindings.findChildViewById(rootView, id);
      if (FLAff == null) {
        break missingId;
      }

      id = R.id.faf_bottom_group;
      FrameLayout fafBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fafBottomGroup == null) {
        break missingId;
      }

      id = R.id.faf_btn_convert;
      TextView fafBtnConvert = ViewBindings.findChildViewById(rootView, id);
      if (fafBtnConvert == null) {
        break missingId;
      }

      id = R.id.faf_empty_img;
      // findChildViewById is generic, so the result is cast to ImageView at this assignment. A
      // view of another type under this id throws ClassCastException rather than breaking out.
      ImageView fafEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (fafEmptyImg == null) {
        break missingId;
      }

      id = R.id.faf_file_name;
      TextView fafFileName = ViewBindings.findChildViewById(rootView, id);
      if (fafFileName == null) {
        break missingId;
      }

      id = R.id.faf_options_list;
      ListView fafOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (fafOptionsList == null) {
        break missingId;
      }

      id = R.id.faf_preview_group;
      FrameLayout fafPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fafPreviewGroup == null) {
        break missingId;
      }

      id = R.id.faf_preview_img;
      ImageView fafPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fafPreviewImg == null) {
        break missingId;
      }

      id = R.id.faf_top_group;
      LinearLayout fafTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fafTopGroup == null) {
        break missingId;
      }

      // Only reached when all nine lookups found a view. If rootView is not a RelativeLayout, the
      // cast throws ClassCastException here.
      return new FragmentAformatBinding((RelativeLayout) rootView, FLAff, fafBottomGroup,
          fafBtnConvert, fafEmptyImg, fafFileName, fafOptionsList, fafPreviewGroup, fafPreviewImg,
          fafTopGroup);
    }
    // For example, a layout without faf_btn_convert reports that name even if later ids are also
    // absent, because the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
