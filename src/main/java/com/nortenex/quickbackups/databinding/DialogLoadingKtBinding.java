/*
 * Holds the ProgressBar and description TextView of the dialog_loading_kt layout under its
 * LinearLayout root. inflate builds the tree, attaches it to a parent only when asked, and calls
 * bind. bind looks up the bar first and then the text, and builds the object only when both exist.
 * If either is missing, bind throws with that view's resource name.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class DialogLoadingKtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDlLoad;

  @NonNull
  public final TextView tvDlLoadDesc;

  private DialogLoadingKtBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbDlLoad,
      @NonNull TextView tvDlLoadDesc) {
    this.rootView = rootView;
    this.pbDlLoad = pbDlLoad;
    this.tvDlLoadDesc = tvDlLoadDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to place the root, for example in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the loading root that bind expects; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_loading_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingKtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb_dl_load;
      ProgressBar pbDlLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbDlLoad == null) {
        break missingId;
      }

      // This is reached only when pb_dl_load was found. A failure here leaves id at
      // R.id.tv_dl_load_desc for the message.
      id = R.id.tv_dl_load_desc;
      TextView tvDlLoadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDlLoadDesc == null) {
        break missingId;
      }

      // Both views are present here. The root has to be a LinearLayout for the cast to succeed.
      return new DialogLoadingKtBinding((LinearLayout) rootView, pbDlLoad, tvDlLoadDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
