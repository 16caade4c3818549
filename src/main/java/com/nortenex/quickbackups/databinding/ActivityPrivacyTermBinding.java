/*
 * Binds the activity_privacy_term layout: a root LinearLayout with a title row, its TextView and a
 * FrameLayout named webViewContainer. inflate builds the tree and hands the root to bind. bind
 * finds the three children by ID in a fixed order and creates the binding only when all of them
 * exist. The fields are final and non-null on any returned instance.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ActivityPrivacyTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPrivacyTitle;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityPrivacyTermBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPrivacyTitle, @NonNull TextView textPrivacyTitle,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.layoutPrivacyTitle = layoutPrivacyTitle;
    this.textPrivacyTitle = textPrivacyTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyTermBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root. A true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyTermBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup. When a child is missing, the break leaves id pointing at
      // that child and the rest are not looked up.
      id = R.id.layout_privacy_title;
      LinearLayout layoutPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.text_privacy_title;
      TextView textPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityPrivacyTermBinding((LinearLayout) rootView, layoutPrivacyTitle,
          textPrivacyTitle, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
