/*
 * Gives typed access to the dialog_control layout: two ImageViews, a SeekBar and a TextView under
 * a LinearLayout root. inflate reads the layout, attaches it only when asked, and hands the tree
 * to bind. bind checks all four ids in declaration order and builds the instance only when none is
 * missing, so callers can use every field without null checks. On the first absent view it throws
 * with that view's resource name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DialogControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDlControlPlay;

  @NonNull
  public final ImageView ivDlControlShutDown;

  /**
   * Declared as a SeekBar, so the view under sb_dl_control_volume must be a SeekBar or a subclass.
   */
  @NonNull
  public final SeekBar sbDlControlVolume;

  @NonNull
  public final TextView tvDlControlName;

  private DialogControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDlControlPlay, @NonNull ImageView ivDlControlShutDown,
      @NonNull SeekBar sbDlControlVolume, @NonNull TextView tvDlControlName) {
    this.rootView = rootView;
    this.ivDlControlPlay = ivDlControlPlay;
    this.ivDlControlShutDown = ivDlControlShutDown;
    this.sbDlControlVolume = sbDlControlVolume;
    this.tvDlControlName = tvDlControlName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which suits a dialog that takes the view afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the dialog root for bind; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks stop at the first null. If only the SeekBar is absent, for example, the two
      // ImageViews are found, and id holds R.id.sb_dl_control_volume at the break.
      id = R.id.iv_dl_control_play;
      ImageView ivDlControlPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDlControlPlay == null) {
        break missingId;
      }

      id = R.id.iv_dl_control_shut_down;
      ImageView ivDlControlShutDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDlControlShutDown == null) {
        break missingId;
      }

      id = R.id.sb_dl_control_volume;
      SeekBar sbDlControlVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbDlControlVolume == null) {
        break missingId;
      }

      id = R.id.tv_dl_control_name;
      TextView tvDlControlName = ViewBindings.findChildViewById(rootView, id);
      if (tvDlControlName == null) {
        break missingId;
      }

      // All four children are present here. The cast requires the root to be a LinearLayout.
      return new DialogControlBinding((LinearLayout) rootView, ivDlControlPlay, ivDlControlShutDown,
          sbDlControlVolume, tvDlControlName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
