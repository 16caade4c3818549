/*
 * Binds the home_list_item layout: an icon ImageView and a label TextView under a LinearLayout
 * root. inflate builds the tree, and bind returns a binding only if both children exist; otherwise
 * it throws a NullPointerException that names the missing view.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class HomeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hliImgIcon;

  @NonNull
  public final TextView hliTxtLabel;

  private HomeListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hliImgIcon,
      @NonNull TextView hliTxtLabel) {
    this.rootView = rootView;
    this.hliImgIcon = hliImgIcon;
    this.hliTxtLabel = hliTxtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind gets this layout's root, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if hli_img_icon is found but hli_txt_label is not, the break leaves id set to
    // R.id.hli_txt_label, and the exception below names that resource.
    missingId: {
      id = R.id.hli_img_icon;
      ImageView hliImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (hliImgIcon == null) {
        break missingId;
      }

      id = R.id.hli_txt_label;
      TextView hliTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (hliTxtLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeListItemBinding((LinearLayout) rootView, hliImgIcon, hliTxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
