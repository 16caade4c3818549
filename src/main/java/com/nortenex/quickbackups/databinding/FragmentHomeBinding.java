/*
 * Exposes the children of the fragment_home layout as typed final fields. The view tree comes from
 * inflate or from a caller, then bind resolves nine required child ids one after another. The
 * private constructor runs only when every id matched a view. A missing id stops the process with
 * a NullPointerException holding its resource name. The children include two androidx CardView
 * instances, a ListView, a ProgressBar and several text and layout containers.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLHome;

  @NonNull
  public final CardView fhoBtnReceive;

  @NonNull
  public final CardView fhoBtnSend;

  @NonNull
  public final LinearLayout fhoCenterGroup;

  @NonNull
  public final ListView fhoDataList;

  @NonNull
  public final ProgressBar fhoProGress;

  @NonNull
  public final TextView fhoStorageSize;

  @NonNull
  public final LinearLayout fhoTopGroup;

  @NonNull
  public final TextView fplTxtTitle;

  /**
   * Private, so instances come only from bind, which supplies nine views that each passed a null
   * check.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLHome,
      @NonNull CardView fhoBtnReceive, @NonNull CardView fhoBtnSend,
      @NonNull LinearLayout fhoCenterGroup, @NonNull ListView fhoDataList,
      @NonNull ProgressBar fhoProGress, @NonNull TextView fhoStorageSize,
      @NonNull LinearLayout fhoTopGroup, @NonNull TextView fplTxtTitle) {
    this.rootView = rootView;
    this.FLHome = FLHome;
    this.fhoBtnReceive = fhoBtnReceive;
    this.fhoBtnSend = fhoBtnSend;
    this.fhoCenterGroup = fhoCenterGroup;
    this.fhoDataList = fhoDataList;
    this.fhoProGress = fhoProGress;
    this.fhoStorageSize = fhoStorageSize;
    this.fhoTopGroup = fhoTopGroup;
    this.fplTxtTitle = fplTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the returned root has no parent and no parent-derived layout
    // params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case. The attach happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order. A null result breaks out with id still holding the id just
    // searched, and the code after the block reports it.
    missingId: {
      id = R.id.FL_home;
      FrameLayout FLHome = ViewBindings.findChildViewById(rootView, id);
      if (FLHome == null) {
        break missingId;
      }

      id = R.id.fho_btn_receive;
      // The generic lookup is cast to CardView at this assignment, so a view of another class
      // under this id throws ClassCastException.
      CardView fhoBtnReceive = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnReceive == null) {
        break missingId;
      }

      id = R.id.fho_btn_send;
      CardView fhoBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnSend == null) {
        break missingId;
      }

      id = R.id.fho_center_group;
      LinearLayout fhoCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (fhoCenterGroup == null) {
        break missingId;
      }

      id = R.id.fho_data_list;
      ListView fhoDataList = ViewBindings.findChildViewById(rootView, id);
      if (fhoDataList == null) {
        break missingId;
      }

      id = R.id.fho_pro_gress;
      ProgressBar fhoProGress = ViewBindings.findChildViewById(rootView, id);
      if (fhoProGress == null) {
        break missingId;
      }

      id = R.id.fho_storage_size;
      TextView fhoStorageSize = ViewBindings.findChildViewById(rootView, id);
      if (fhoStorageSize == null) {
        break missingId;
      }

      id = R.id.fho_top_group;
      LinearLayout fhoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fhoTopGroup == null) {
        break missingId;
      }

      id = R.id.fpl_txt_title;
      // The last required child; fpl_txt_title keeps its own prefix, unlike the fho ids before it.
      TextView fplTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fplTxtTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded. A rootView that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new FragmentHomeBinding((RelativeLayout) rootView, FLHome, fhoBtnReceive, fhoBtnSend,
          fhoCenterGroup, fhoDataList, fhoProGress, fhoStorageSize, fhoTopGroup, fplTxtTitle);
    }
    // For example, a layout lacking fho_pro_gress and fho_top_group reports fho_pro_gress, since
    // it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
