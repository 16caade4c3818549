/*
 * Holds typed, final references to the views of the fragment_toolbox layout: a FrameLayout, a
 * title TextView, five ShadowLayout views and a LinearLayout group. The inflate overloads inflate
 * that layout and pass its root to bind. bind resolves all eight children by id and builds the
 * binding only if none of them is null; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;
import com.lihang.ShadowLayout;

public final class FragmentToolboxBinding implements ViewBinding {
    /**
     * Root of the layout, typed as RelativeLayout because bind casts the inflated root to that
     * type.
     */
    private final RelativeLayout rootView;

    public final FrameLayout FLTlxa;

    public final TextView fsePageTitle;

    public final ShadowLayout ftoBtnAatempo;

    public final ShadowLayout ftoBtnAcrop;

    public final ShadowLayout ftoBtnAextract;

    public final ShadowLayout ftoBtnAformat;

    public final ShadowLayout ftoBtnAsplice;

    public final LinearLayout ftoTopGroup;

    /**
     * Reached only from bind after all eight lookups succeeded, so no field is ever null;
     * arguments must keep bind's order, since the five ShadowLayout parameters would accept one
     * another without a compile error.
     */
    private FragmentToolboxBinding(RelativeLayout rootView, FrameLayout FLTlxa,
            TextView fsePageTitle, ShadowLayout ftoBtnAatempo, ShadowLayout ftoBtnAcrop,
            ShadowLayout ftoBtnAextract, ShadowLayout ftoBtnAformat, ShadowLayout ftoBtnAsplice,
            LinearLayout ftoTopGroup) {
        this.rootView = rootView;
        this.FLTlxa = FLTlxa;
        this.fsePageTitle = fsePageTitle;
        this.ftoBtnAatempo = ftoBtnAatempo;
        this.ftoBtnAcrop = ftoBtnAcrop;
        this.ftoBtnAextract = ftoBtnAextract;
        this.ftoBtnAformat = ftoBtnAformat;
        this.ftoBtnAsplice = ftoBtnAsplice;
        this.ftoTopGroup = ftoTopGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater uses it only to build layout params for the root;
        // the root joins the parent only through the addView below, and only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolboxBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order, and the first one that returns null breaks out
        // with id still set to that view's id.
        missingId: {
            id = R.id.FL_tlxa;
            FrameLayout FLTlxa = ViewBindings.findChildViewById(rootView, id);
            if (FLTlxa == null) {
                break missingId;
            }

            id = R.id.fse_page_title;
            TextView fsePageTitle = ViewBindings.findChildViewById(rootView, id);
            if (fsePageTitle == null) {
                break missingId;
            }

            id = R.id.fto_btn_aatempo;
            ShadowLayout ftoBtnAatempo = ViewBindings.findChildViewById(rootView, id);
            if (ftoBtnAatempo == null) {
                break missingId;
            }

            id = R.id.fto_btn_acrop;
            ShadowLayout ftoBtnAcrop = ViewBindings.findChildViewById(rootView, id);
            if (ftoBtnAcrop == null) {
                break missingId;
            }

            id = R.id.fto_btn_aextract;
            ShadowLayout ftoBtnAextract = ViewBindings.findChildViewById(rootView, id);
            if (ftoBtnAextract == null) {
                break missingId;
            }

            id = R.id.fto_btn_aformat;
            ShadowLayout ftoBtnAformat = ViewBindings.findChildViewById(rootView, id);
            if (ftoBtnAformat == null) {
                break missingId;
            }

            id = R.id.fto_btn_asplice;
            ShadowLayout ftoBtnAsplice = ViewBindings.findChildViewById(rootView, id);
            if (ftoBtnAsplice == null) {
                break missingId;
            }

            id = R.id.fto_top_group;
            LinearLayout ftoTopGroup = ViewBindings.findChildViewById(rootView, id);
            if (ftoTopGroup == null) {
                break missingId;
            }

            // A layout whose root is not a RelativeLayout fails at this cast with a
            // ClassCastException, after all eight lookups have succeeded.
            return new FragmentToolboxBinding((RelativeLayout) rootView, FLTlxa, fsePageTitle,
                    ftoBtnAatempo, ftoBtnAcrop, ftoBtnAextract, ftoBtnAformat, ftoBtnAsplice,
                    ftoTopGroup);
        }
        // For example, if fto_btn_acrop were absent, the lookups for FL_tlxa, fse_page_title and
        // fto_btn_aatempo would pass, the fourth would break, and the message would end in
        // :id/fto_btn_acrop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
