/*
 * Binds the select_list_item layout: a RadioButton, two TextViews and an ImageView under a
 * LinearLayout root. inflate builds the tree and hands the root to bind. bind looks up the four
 * children in a fixed order and returns a binding only when all are present. A missing child ends
 * the process with a NullPointerException whose message carries that view's resource name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class SelectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton sliBtnRadio;

  @NonNull
  public final TextView sliTxtHint;

  @NonNull
  public final TextView sliTxtLabel;

  @NonNull
  public final ImageView sliTypeIcon;

  private SelectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton sliBtnRadio, @NonNull TextView sliTxtHint,
      @NonNull TextView sliTxtLabel, @NonNull ImageView sliTypeIcon) {
    this.rootView = rootView;
    this.sliBtnRadio = sliBtnRadio;
    this.sliTxtHint = sliTxtHint;
    this.sliTxtLabel = sliTxtLabel;
    this.sliTypeIcon = sliTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so bind always gets this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so its value at any break identifies the missing view.
    int id;
    missingId: {
      // If the radio button and the hint are both absent, only sli_btn_radio is reported, because
      // lookups stop at the first miss.
      id = R.id.sli_btn_radio;
      RadioButton sliBtnRadio = ViewBindings.findChildViewById(rootView, id);
      if (sliBtnRadio == null) {
        break missingId;
      }

      id = R.id.sli_txt_hint;
      TextView sliTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (sliTxtHint == null) {
        break missingId;
      }

      id = R.id.sli_txt_label;
      TextView sliTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliTxtLabel == null) {
        break missingId;
      }

      id = R.id.sli_type_icon;
      ImageView sliTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliTypeIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Otherwise ClassCastException is thrown after all
      // four lookups pass.
      return new SelectListItemBinding((LinearLayout) rootView, sliBtnRadio, sliTxtHint,
          sliTxtLabel, sliTypeIcon);
    }
    // getResourceName gives the package:type/entry name of the ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
