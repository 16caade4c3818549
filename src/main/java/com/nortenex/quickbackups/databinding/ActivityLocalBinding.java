/*
 * Binds the activity_local layout, a root LinearLayout with one required FrameLayout child,
 * aloFrame. inflate creates the tree, and bind checks that the child exists before building the
 * binding. Without that child, bind throws a NullPointerException naming the resource of
 * R.id.alo_frame.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class ActivityLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aloFrame;

  private ActivityLocalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout aloFrame) {
    this.rootView = rootView;
    this.aloFrame = aloFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, reaches bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alo_frame;
      FrameLayout aloFrame = ViewBindings.findChildViewById(rootView, id);
      if (aloFrame == null) {
        break missingId;
      }

      return new ActivityLocalBinding((LinearLayout) rootView, aloFrame);
    }
    // Reached only through a break, when aloFrame is missing. The ID is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
