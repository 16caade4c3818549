/*
 * Binds the item_choose_file layout: a CardView background, two ImageViews and two TextViews under
 * a FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up the five
 * children in a fixed order and constructs the binding only when every one is present. A missing
 * child stops the process with a NullPointerException that carries that view's resource name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ItemChooseFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID like the other children, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final CardView cvItemChooseFileBg;

  @NonNull
  public final ImageView ivItemChooseFileCheck;

  @NonNull
  public final ImageView ivItemChooseFilePic;

  @NonNull
  public final TextView tvItemChooseFileDesc;

  @NonNull
  public final TextView tvItemChooseFileTitle;

  private ItemChooseFileBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvItemChooseFileBg, @NonNull ImageView ivItemChooseFileCheck,
      @NonNull ImageView ivItemChooseFilePic, @NonNull TextView tvItemChooseFileDesc,
      @NonNull TextView tvItemChooseFileTitle) {
    this.rootView = rootView;
    this.cvItemChooseFileBg = cvItemChooseFileBg;
    this.ivItemChooseFileCheck = ivItemChooseFileCheck;
    this.ivItemChooseFilePic = ivItemChooseFilePic;
    this.tvItemChooseFileDesc = tvItemChooseFileDesc;
    this.tvItemChooseFileTitle = tvItemChooseFileTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment waits for addView below so that bind
    // gets this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.item_choose_file, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseFileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below can name whichever view ended the
    // search.
    int id;
    missingId: {
      // Order matters only for reporting: if both the card and the title are missing, the card's
      // ID is the one named.
      id = R.id.cv_item_choose_file_bg;
      CardView cvItemChooseFileBg = ViewBindings.findChildViewById(rootView, id);
      if (cvItemChooseFileBg == null) {
        break missingId;
      }

      id = R.id.iv_item_choose_file_check;
      ImageView ivItemChooseFileCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChooseFileCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_choose_file_pic;
      ImageView ivItemChooseFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChooseFilePic == null) {
        break missingId;
      }

      id = R.id.tv_item_choose_file_desc;
      TextView tvItemChooseFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseFileDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_choose_file_title;
      TextView tvItemChooseFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseFileTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException after all
      // five lookups succeed.
      return new ItemChooseFileBinding((FrameLayout) rootView, cvItemChooseFileBg,
          ivItemChooseFileCheck, ivItemChooseFilePic, tvItemChooseFileDesc, tvItemChooseFileTitle);
    }
    // getResourceName yields the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
