/*
 * Keeps direct references to the views of the fragment_aextract layout so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree from
 * R.layout.fragment_aextract and pass its root to bind. bind looks up eight required child ids in
 * turn and hands the found views to the private constructor. A binding therefore exists only when
 * every child was found; otherwise bind throws a NullPointerException naming the first missing id.
 * The instance holds no other state, and its fields are fixed once construction ends.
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

public final class FragmentAextractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLAef;

  @NonNull
  public final FrameLayout faeBottomGroup;

  @NonNull
  public final TextView faeBtnExtract;

  @NonNull
  public final TextView faeFileName;

  @NonNull
  public final ListView faeOptionsList;

  @NonNull
  public final FrameLayout faePreviewGroup;

  @NonNull
  public final ImageView faePreviewImg;

  @NonNull
  public final LinearLayout faeTopGroup;

  /**
   * Private, so bind is the only way to get an instance, and every argument is a view that bind
   * has already checked for null.
   */
  private FragmentAextractBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLAef,
      @NonNull FrameLayout faeBottomGroup, @NonNull TextView faeBtnExtract,
      @NonNull TextView faeFileName, @NonNull ListView faeOptionsList,
      @NonNull FrameLayout faePreviewGroup, @NonNull ImageView faePreviewImg,
      @NonNull LinearLayout faeTopGroup) {
    this.rootView = rootView;
    this.FLAef = FLAef;
    this.faeBottomGroup = faeBottomGroup;
    this.faeBtnExtract = faeBtnExtract;
    this.faeFileName = faeFileName;
    this.faeOptionsList = faeOptionsList;
    this.faePreviewGroup = faePreviewGroup;
    this.faePreviewImg = faePreviewImg;
    this.faeTopGroup = faeTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAextractBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is attached nowhere and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAextractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot stays false and the add is done by hand below, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_aextract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAextractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported: if fae_file_name and fae_preview_img are both
    // absent, the message names fae_file_name because it is looked up first.
    missingId: {
      id = R.id.FL_aef;
      FrameLayout FLAef = ViewBindings.findChildViewById(rootView, id);
      if (FLAef == null) {
        break missingId;
      }

      id = R.id.fae_bottom_group;
      FrameLayout faeBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (faeBottomGroup == null) {
        break missingId;
      }

      id = R.id.fae_btn_extract;
      TextView faeBtnExtract = ViewBindings.findChildViewById(rootView, id);
      if (faeBtnExtract == null) {
        break missingId;
      }

      id = R.id.fae_file_name;
      TextView faeFileName = ViewBindings.findChildViewById(rootView, id);
      if (faeFileName == null) {
        break missingId;
      }

      id = R.id.fae_options_list;
      ListView faeOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (faeOptionsList == null) {
        break missingId;
      }

      id = R.id.fae_preview_group;
      FrameLayout faePreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (faePreviewGroup == null) {
        break missingId;
      }

      id = R.id.fae_preview_img;
      ImageView faePreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (faePreviewImg == null) {
        break missingId;
      }

      id = R.id.fae_top_group;
      LinearLayout faeTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (faeTopGroup == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentAextractBinding((RelativeLayout) rootView, FLAef, faeBottomGroup,
          faeBtnExtract, faeFileName, faeOptionsList, faePreviewGroup, faePreviewImg, faeTopGroup);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
