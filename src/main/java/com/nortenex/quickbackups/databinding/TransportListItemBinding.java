/*
 * Wraps one inflated transport_list_item layout, which is a LinearLayout root holding two
 * ImageViews and two TextViews found by ID. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child and calls the private constructor only when all four were
 * found. Callers then fill the public fields and hand getRoot to the host view.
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

public final class TransportListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tliImgIcon;

  @NonNull
  public final ImageView tliImgType;

  @NonNull
  public final TextView tliTxtDate;

  @NonNull
  public final TextView tliTxtLabel;

  private TransportListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tliImgIcon,
      @NonNull ImageView tliImgType, @NonNull TextView tliTxtDate, @NonNull TextView tliTxtLabel) {
    this.rootView = rootView;
    this.tliImgIcon = tliImgIcon;
    this.tliImgType = tliImgType;
    this.tliTxtDate = tliTxtDate;
    this.tliTxtLabel = tliTxtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static TransportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done
    // below by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transport_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID looked up, so after a break the exception below names the first missing
    // view in lookup order. The root must be a LinearLayout or the cast throws.
    missingId: {
      id = R.id.tli_img_icon;
      ImageView tliImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (tliImgIcon == null) {
        break missingId;
      }

      id = R.id.tli_img_type;
      ImageView tliImgType = ViewBindings.findChildViewById(rootView, id);
      if (tliImgType == null) {
        break missingId;
      }

      id = R.id.tli_txt_date;
      TextView tliTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (tliTxtDate == null) {
        break missingId;
      }

      id = R.id.tli_txt_label;
      TextView tliTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tliTxtLabel == null) {
        break missingId;
      }

      return new TransportListItemBinding((LinearLayout) rootView, tliImgIcon, tliImgType,
          tliTxtDate, tliTxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
