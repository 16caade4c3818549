/*
 * Inflates the fragment_list_tran layout, or wraps a view tree that is already inflated, and holds
 * typed references to its RelativeLayout root and seven child views. Both inflate overloads end in
 * bind, which looks up each id in a fixed order. It then either builds the instance through the
 * private constructor or throws, naming the first id it could not find. The fields are final and
 * set once, so a binding stays tied to one view tree.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentListTranBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLTrli;

  @NonNull
  public final ImageView fltBtnBack;

  @NonNull
  public final ListView fltDataList;

  @NonNull
  public final TextView fltTxtCount;

  @NonNull
  public final ImageView ftrBtnPwd;

  @NonNull
  public final LinearLayout ftrTopGroup;

  @NonNull
  public final TextView ftrTxtTitle;

  private FragmentListTranBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLTrli,
      @NonNull ImageView fltBtnBack, @NonNull ListView fltDataList, @NonNull TextView fltTxtCount,
      @NonNull ImageView ftrBtnPwd, @NonNull LinearLayout ftrTopGroup,
      @NonNull TextView ftrTxtTitle) {
    this.rootView = rootView;
    this.FLTrli = FLTrli;
    this.fltBtnBack = fltBtnBack;
    this.fltDataList = fltDataList;
    this.fltTxtCount = fltTxtCount;
    this.ftrBtnPwd = ftrBtnPwd;
    this.ftrTopGroup = ftrTopGroup;
    this.ftrTxtTitle = ftrTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTranBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes have no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by hand below, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_list_tran, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTranBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.FL_trli;
      FrameLayout FLTrli = ViewBindings.findChildViewById(rootView, id);
      if (FLTrli == null) {
        break missingId;
      }

      id = R.id.flt_btn_back;
      ImageView fltBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fltBtnBack == null) {
        break missingId;
      }

      id = R.id.flt_data_list;
      ListView fltDataList = ViewBindings.findChildViewById(rootView, id);
      if (fltDataList == null) {
        break missingId;
      }

      id = R.id.flt_txt_count;
      TextView fltTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (fltTxtCount == null) {
        break missingId;
      }

      id = R.id.ftr_btn_pwd;
      ImageView ftrBtnPwd = ViewBindings.findChildViewById(rootView, id);
      if (ftrBtnPwd == null) {
        break missingId;
      }

      id = R.id.ftr_top_group;
      LinearLayout ftrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ftrTopGroup == null) {
        break missingId;
      }

      id = R.id.ftr_txt_title;
      TextView ftrTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftrTxtTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, but only after every lookup has succeeded.
      return new FragmentListTranBinding((RelativeLayout) rootView, FLTrli, fltBtnBack, fltDataList,
          fltTxtCount, ftrBtnPwd, ftrTopGroup, ftrTxtTitle);
    }
    // Example: if FL_trli is found but flt_btn_back is not, id still holds R.id.flt_btn_back at
    // the break, so the message ends with package:id/flt_btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
