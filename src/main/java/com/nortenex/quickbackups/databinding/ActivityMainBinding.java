/*
 * Binds the activity_main layout: a root LinearLayout and its SeNavigation child, found by
 * R.id.ama_nav_view. inflate creates the tree and passes the root to bind. bind returns the
 * binding only when that child exists; otherwise it throws a NullPointerException naming the
 * missing ID.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.libsenavigation.widget.SeNavigation;
import com.nortenex.quickbackups.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeNavigation amaNavView;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull SeNavigation amaNavView) {
    this.rootView = rootView;
    this.amaNavView = amaNavView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ama_nav_view;
      SeNavigation amaNavView = ViewBindings.findChildViewById(rootView, id);
      if (amaNavView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, amaNavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
