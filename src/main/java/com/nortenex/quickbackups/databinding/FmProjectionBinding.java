/*
 * Provides typed handles to the fm_projection layout: a RelativeLayout root holding a FrameLayout,
 * four CardViews, a TextView and a plain View. inflate builds the tree from that layout and passes
 * it to bind. bind resolves the seven required children one after another, in the order the fields
 * are declared. A failure at any step skips the constructor and raises an exception naming that
 * child. The instance holds only final references, so it reflects one inflated tree and cannot be
 * repointed to another.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FmProjectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the FL_pjct id that bind uses to find it.
   */
  @NonNull
  public final FrameLayout FLPjct;

  @NonNull
  public final CardView cvProjectionAudio;

  @NonNull
  public final CardView cvProjectionChooseEquipment;

  @NonNull
  public final CardView cvProjectionPicture;

  @NonNull
  public final CardView cvProjectionVideo;

  @NonNull
  public final TextView tvProjectionStatus;

  /**
   * Declared as a plain View, so callers get no subclass-specific methods on it without a cast.
   */
  @NonNull
  public final View vProjectionBar;

  private FmProjectionBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLPjct,
      @NonNull CardView cvProjectionAudio, @NonNull CardView cvProjectionChooseEquipment,
      @NonNull CardView cvProjectionPicture, @NonNull CardView cvProjectionVideo,
      @NonNull TextView tvProjectionStatus, @NonNull View vProjectionBar) {
    this.rootView = rootView;
    this.FLPjct = FLPjct;
    this.cvProjectionAudio = cvProjectionAudio;
    this.cvProjectionChooseEquipment = cvProjectionChooseEquipment;
    this.cvProjectionPicture = cvProjectionPicture;
    this.cvProjectionVideo = cvProjectionVideo;
    this.tvProjectionStatus = tvProjectionStatus;
    this.vProjectionBar = vProjectionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. The root is returned detached, and its layout params
    // come only from whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation. Attaching waits for the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmProjectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each null result breaks out past the return, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.FL_pjct;
      FrameLayout FLPjct = ViewBindings.findChildViewById(rootView, id);
      if (FLPjct == null) {
        break missingId;
      }

      id = R.id.cv_projection_audio;
      CardView cvProjectionAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvProjectionAudio == null) {
        break missingId;
      }

      id = R.id.cv_projection_choose_equipment;
      CardView cvProjectionChooseEquipment = ViewBindings.findChildViewById(rootView, id);
      if (cvProjectionChooseEquipment == null) {
        break missingId;
      }

      id = R.id.cv_projection_picture;
      CardView cvProjectionPicture = ViewBindings.findChildViewById(rootView, id);
      if (cvProjectionPicture == null) {
        break missingId;
      }

      id = R.id.cv_projection_video;
      CardView cvProjectionVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvProjectionVideo == null) {
        break missingId;
      }

      id = R.id.tv_projection_status;
      TextView tvProjectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectionStatus == null) {
        break missingId;
      }

      id = R.id.v_projection_bar;
      View vProjectionBar = ViewBindings.findChildViewById(rootView, id);
      if (vProjectionBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires a RelativeLayout root.
      return new FmProjectionBinding((RelativeLayout) rootView, FLPjct, cvProjectionAudio,
          cvProjectionChooseEquipment, cvProjectionPicture, cvProjectionVideo, tvProjectionStatus,
          vProjectionBar);
    }
    // With FL_pjct and cv_projection_audio found but cv_projection_choose_equipment absent, id
    // still holds R.id.cv_projection_choose_equipment, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
