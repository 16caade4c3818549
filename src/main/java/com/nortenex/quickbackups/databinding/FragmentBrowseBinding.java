/*
 * Binds the fragment_browse layout's fourteen required children to typed final fields. The inflate
 * methods create the tree from R.layout.fragment_browse and delegate to bind. bind walks the ids
 * in a fixed order and passes every found view to the private constructor. The walk stops at the
 * first id with no matching view, and bind then throws a NullPointerException naming that id, so a
 * partly built binding never escapes. Field types include a CheckBox, a ListView, a GridView and a
 * ShadowLayout from the com.lihang library, each checked by the cast at its lookup.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;
import com.lihang.ShadowLayout;

public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLBwr;

  @NonNull
  public final CheckBox fbrBtnCheck;

  @NonNull
  public final ShadowLayout fbrBtnSubmit;

  @NonNull
  public final ListView fbrDataList;

  @NonNull
  public final LinearLayout fbrEmptyGroup;

  @NonNull
  public final FrameLayout fbrHintGroup;

  @NonNull
  public final LinearLayout fbrIconGroup;

  @NonNull
  public final TextView fbrPageTitle;

  @NonNull
  public final FrameLayout fbrSubmitGroup;

  @NonNull
  public final TextView fbrSubmitHint;

  @NonNull
  public final LinearLayout fbrTopGroup;

  @NonNull
  public final TextView fbrTxtCount;

  @NonNull
  public final TextView fbrTxtHint;

  @NonNull
  public final GridView fseDataGrid;

  /**
   * Private; the fourteen views come only from bind, where each one has already passed a null
   * check.
   */
  private FragmentBrowseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLBwr,
      @NonNull CheckBox fbrBtnCheck, @NonNull ShadowLayout fbrBtnSubmit,
      @NonNull ListView fbrDataList, @NonNull LinearLayout fbrEmptyGroup,
      @NonNull FrameLayout fbrHintGroup, @NonNull LinearLayout fbrIconGroup,
      @NonNull TextView fbrPageTitle, @NonNull FrameLayout fbrSubmitGroup,
      @NonNull TextView fbrSubmitHint, @NonNull LinearLayout fbrTopGroup,
      @NonNull TextView fbrTxtCount, @NonNull TextView fbrTxtHint, @NonNull GridView fseDataGrid) {
    this.rootView = rootView;
    this.FLBwr = FLBwr;
    this.fbrBtnCheck = fbrBtnCheck;
    this.fbrBtnSubmit = fbrBtnSubmit;
    this.fbrDataList = fbrDataList;
    this.fbrEmptyGroup = fbrEmptyGroup;
    this.fbrHintGroup = fbrHintGroup;
    this.fbrIconGroup = fbrIconGroup;
    this.fbrPageTitle = fbrPageTitle;
    this.fbrSubmitGroup = fbrSubmitGroup;
    this.fbrSubmitHint = fbrSubmitHint;
    this.fbrTopGroup = fbrTopGroup;
    this.fbrTxtCount = fbrTxtCount;
    this.fbrTxtHint = fbrTxtHint;
    this.fseDataGrid = fseDataGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-based layout params, so the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The optional addView below does the attaching, so
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the same order as the fields. The first null lookup breaks out with id
    // set to that view's id, and later ids are never examined.
    missingId: {
      id = R.id.FL_bwr;
      FrameLayout FLBwr = ViewBindings.findChildViewById(rootView, id);
      if (FLBwr == null) {
        break missingId;
      }

      id = R.id.fbr_btn_check;
      CheckBox fbrBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (fbrBtnCheck == null) {
        break missingId;
      }

      id = R.id.fbr_btn_submit;
      // The generic lookup result is cast to ShadowLayout on assignment. A view of a different
      // class under fbr_btn_submit throws ClassCastException instead of the missing-view error.
      ShadowLayout fbrBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fbrBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fbr_data_list;
      ListView fbrDataList = ViewBindings.findChildViewById(rootView, id);
      if (fbrDataList == null) {
        break missingId;
      }

      id = R.id.fbr_empty_group;
      LinearLayout fbrEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fbr_hint_group;
      FrameLayout fbrHintGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrHintGroup == null) {
        break missingId;
      }

      id = R.id.fbr_icon_group;
      LinearLayout fbrIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrIconGroup == null) {
        break missingId;
      }

      id = R.id.fbr_page_title;
      TextView fbrPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbrPageTitle == null) {
        break missingId;
      }

      id = R.id.fbr_submit_group;
      FrameLayout fbrSubmitGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrSubmitGroup == null) {
        break missingId;
      }

      id = R.id.fbr_submit_hint;
      TextView fbrSubmitHint = ViewBindings.findChildViewById(rootView, id);
      if (fbrSubmitHint == null) {
        break missingId;
      }

      id = R.id.fbr_top_group;
      LinearLayout fbrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fbrTopGroup == null) {
        break missingId;
      }

      id = R.id.fbr_txt_count;
      TextView fbrTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (fbrTxtCount == null) {
        break missingId;
      }

      id = R.id.fbr_txt_hint;
      TextView fbrTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (fbrTxtHint == null) {
        break missingId;
      }

      id = R.id.fse_data_grid;
      // The last lookup; fse_data_grid is read under that name even though the other children of
      // this layout use the fbr prefix.
      GridView fseDataGrid = ViewBindings.findChildViewById(rootView, id);
      if (fseDataGrid == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found. A rootView that is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragmentBrowseBinding((RelativeLayout) rootView, FLBwr, fbrBtnCheck, fbrBtnSubmit,
          fbrDataList, fbrEmptyGroup, fbrHintGroup, fbrIconGroup, fbrPageTitle, fbrSubmitGroup,
          fbrSubmitHint, fbrTopGroup, fbrTxtCount, fbrTxtHint, fseDataGrid);
    }
    // For example, if fbr_txt_count and fbr_txt_hint are both missing, only fbr_txt_count appears
    // in the message, because the block exits on the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
