/*
 * Keeps typed references to the views of the activity_choose_file layout. Its root is a
 * RelativeLayout holding a frame, a card, a back image, a RecyclerView, a title TextView and a bar
 * view. The inflate overloads build the layout and pass its root to bind. bind resolves all six
 * children by ID before calling the private constructor, so no field is null on a returned
 * instance. A missing child stops binding with a NullPointerException naming that view.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ActivityChooseFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLChfe;

  @NonNull
  public final CardView cvChooseFileScreen;

  @NonNull
  public final ImageView ivChooseFileBack;

  @NonNull
  public final RecyclerView rvChooseFile;

  @NonNull
  public final TextView tvChooseFileTitle;

  @NonNull
  public final View vChooseFileBar;

  private ActivityChooseFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FLChfe, @NonNull CardView cvChooseFileScreen,
      @NonNull ImageView ivChooseFileBack, @NonNull RecyclerView rvChooseFile,
      @NonNull TextView tvChooseFileTitle, @NonNull View vChooseFileBar) {
    this.rootView = rootView;
    this.FLChfe = FLChfe;
    this.cvChooseFileScreen = cvChooseFileScreen;
    this.ivChooseFileBack = ivChooseFileBack;
    this.rvChooseFile = rvChooseFile;
    this.tvChooseFileTitle = tvChooseFileTitle;
    this.vChooseFileBar = vChooseFileBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_* attributes on the root of the layout are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. The parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_choose_file, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id at the first missing view and skips the
      // remaining lookups.
      id = R.id.FL_chfe;
      FrameLayout FLChfe = ViewBindings.findChildViewById(rootView, id);
      if (FLChfe == null) {
        break missingId;
      }

      id = R.id.cv_choose_file_screen;
      CardView cvChooseFileScreen = ViewBindings.findChildViewById(rootView, id);
      if (cvChooseFileScreen == null) {
        break missingId;
      }

      id = R.id.iv_choose_file_back;
      ImageView ivChooseFileBack = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseFileBack == null) {
        break missingId;
      }

      id = R.id.rv_choose_file;
      RecyclerView rvChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseFile == null) {
        break missingId;
      }

      id = R.id.tv_choose_file_title;
      TextView tvChooseFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFileTitle == null) {
        break missingId;
      }

      id = R.id.v_choose_file_bar;
      View vChooseFileBar = ViewBindings.findChildViewById(rootView, id);
      if (vChooseFileBar == null) {
        break missingId;
      }

      return new ActivityChooseFileBinding((RelativeLayout) rootView, FLChfe, cvChooseFileScreen,
          ivChooseFileBack, rvChooseFile, tvChooseFileTitle, vChooseFileBar);
    }
    // getResourceName gives the package:type/name form. A missing RecyclerView, for example, is
    // reported by the full resource name of rv_choose_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
