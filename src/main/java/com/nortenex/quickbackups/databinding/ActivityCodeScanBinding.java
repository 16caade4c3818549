/*
 * Binds the activity_code_scan layout: a root FrameLayout with a LinearLayout, a TextView and a
 * DecoratedBarcodeView from the ZXing embedded library. inflate creates the view tree, and bind
 * looks up the three children by ID. bind builds the binding only when all three are found;
 * otherwise it throws with the name of the first missing ID. The fields are final, so the
 * references never change after construction.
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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityCodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout acsBtnLight;

  @NonNull
  public final DecoratedBarcodeView acsCustom;

  @NonNull
  public final TextView ascLightHint;

  private ActivityCodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout acsBtnLight, @NonNull DecoratedBarcodeView acsCustom,
      @NonNull TextView ascLightHint) {
    this.rootView = rootView;
    this.acsBtnLight = acsBtnLight;
    this.acsCustom = acsCustom;
    this.ascLightHint = ascLightHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    // When attaching is asked for, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: the
      // first one in this sequence.
      id = R.id.acs_btn_light;
      LinearLayout acsBtnLight = ViewBindings.findChildViewById(rootView, id);
      if (acsBtnLight == null) {
        break missingId;
      }

      id = R.id.acs_custom;
      DecoratedBarcodeView acsCustom = ViewBindings.findChildViewById(rootView, id);
      if (acsCustom == null) {
        break missingId;
      }

      id = R.id.asc_light_hint;
      TextView ascLightHint = ViewBindings.findChildViewById(rootView, id);
      if (ascLightHint == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityCodeScanBinding((FrameLayout) rootView, acsBtnLight, acsCustom,
          ascLightHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
