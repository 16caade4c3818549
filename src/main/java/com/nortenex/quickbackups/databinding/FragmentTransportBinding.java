/*
 * Binds the views of the fragment_transport layout to typed, final fields so callers can reach
 * them without their own id lookups. The inflate overloads inflate the layout, optionally add it
 * to a parent, and then call bind. bind checks all twenty required children in a fixed sequence
 * and calls the private constructor only after every one was found. The first id that does not
 * resolve ends the sequence and is reported by name in a NullPointerException. The root is cast to
 * RelativeLayout, so the layout's top element must be of that type.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;

public final class FragmentTransportBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; all twenty public fields point to views
     * beneath it.
     */
    private final RelativeLayout rootView;

    public final FrameLayout FLTrsp;

    /**
     * The app, audio, contact, image and video entries each come as three views: a LinearLayout
     * button, a TextView and a clear ImageView; when adding a sixth entry, all three ids must
     * exist in the layout or bind will throw.
     */
    public final ImageView ftrAppClear;

    public final ImageView ftrAudioClear;

    public final LinearLayout ftrBtnApp;

    public final LinearLayout ftrBtnAudio;

    public final ImageView ftrBtnBack;

    public final LinearLayout ftrBtnContact;

    public final LinearLayout ftrBtnImage;

    public final ImageView ftrBtnPwd;

    public final LinearLayout ftrBtnVideo;

    public final ImageView ftrContactClear;

    public final ImageView ftrImageClear;

    public final LinearLayout ftrTopGroup;

    public final TextView ftrTxtApp;

    public final TextView ftrTxtAudio;

    public final TextView ftrTxtContact;

    public final TextView ftrTxtImage;

    public final TextView ftrTxtTitle;

    public final TextView ftrTxtVideo;

    public final ImageView ftrVideoClear;

    /**
     * Only bind calls this, and only with non-null arguments, so each field stays non-null for the
     * binding's lifetime. Several parameters share a type, such as the five LinearLayout buttons
     * and the six TextViews, so the order here and in bind's call must stay in step or views would
     * be silently swapped.
     */
    private FragmentTransportBinding(RelativeLayout rootView, FrameLayout FLTrsp,
            ImageView ftrAppClear, ImageView ftrAudioClear, LinearLayout ftrBtnApp,
            LinearLayout ftrBtnAudio, ImageView ftrBtnBack, LinearLayout ftrBtnContact,
            LinearLayout ftrBtnImage, ImageView ftrBtnPwd, LinearLayout ftrBtnVideo,
            ImageView ftrContactClear, ImageView ftrImageClear, LinearLayout ftrTopGroup,
            TextView ftrTxtApp, TextView ftrTxtAudio, TextView ftrTxtContact, TextView ftrTxtImage,
            TextView ftrTxtTitle, TextView ftrTxtVideo, ImageView ftrVideoClear) {
        this.rootView = rootView;
        this.FLTrsp = FLTrsp;
        this.ftrAppClear = ftrAppClear;
        this.ftrAudioClear = ftrAudioClear;
        this.ftrBtnApp = ftrBtnApp;
        this.ftrBtnAudio = ftrBtnAudio;
        this.ftrBtnBack = ftrBtnBack;
        this.ftrBtnContact = ftrBtnContact;
        this.ftrBtnImage = ftrBtnImage;
        this.ftrBtnPwd = ftrBtnPwd;
        this.ftrBtnVideo = ftrBtnVideo;
        this.ftrContactClear = ftrContactClear;
        this.ftrImageClear = ftrImageClear;
        this.ftrTopGroup = ftrTopGroup;
        this.ftrTxtApp = ftrTxtApp;
        this.ftrTxtAudio = ftrTxtAudio;
        this.ftrTxtContact = ftrTxtContact;
        this.ftrTxtImage = ftrTxtImage;
        this.ftrTxtTitle = ftrTxtTitle;
        this.ftrTxtVideo = ftrTxtVideo;
        this.ftrVideoClear = ftrVideoClear;
    }

    /**
     * Overrides the View return type of ViewBinding with RelativeLayout, matching the cast done in
     * bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching; the returned root has no layout params
     * built from its layout_ attributes.
     */
    @NonNull
    public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater generate layout params suited
        // to the parent while returning the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_transport, parent, false);
        // When this is true, parent must not be null, because the root is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransportBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path below can still read the id of the
        // lookup that failed.
        int id;
        missingId: {
            // Each step sets id and then searches the views under rootView; on a null result the
            // block is left at once, so later lookups are skipped and earlier found views are
            // discarded.
            id = R.id.FL_trsp;
            FrameLayout FLTrsp = ViewBindings.findChildViewById(rootView, id);
            if (FLTrsp == null) {
                break missingId;
            }

            id = R.id.ftr_app_clear;
            ImageView ftrAppClear = ViewBindings.findChildViewById(rootView, id);
            if (ftrAppClear == null) {
                break missingId;
            }

            id = R.id.ftr_audio_clear;
            ImageView ftrAudioClear = ViewBindings.findChildViewById(rootView, id);
            if (ftrAudioClear == null) {
                break missingId;
            }

            id = R.id.ftr_btn_app;
            LinearLayout ftrBtnApp = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnApp == null) {
                break missingId;
            }

            id = R.id.ftr_btn_audio;
            LinearLayout ftrBtnAudio = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnAudio == null) {
                break missingId;
            }

            id = R.id.ftr_btn_back;
            ImageView ftrBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnBack == null) {
                break missingId;
            }

            id = R.id.ftr_btn_contact;
            LinearLayout ftrBtnContact = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnContact == null) {
                break missingId;
            }

            id = R.id.ftr_btn_image;
            LinearLayout ftrBtnImage = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnImage == null) {
                break missingId;
            }

            id = R.id.ftr_btn_pwd;
            ImageView ftrBtnPwd = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnPwd == null) {
                break missingId;
            }

            id = R.id.ftr_btn_video;
            LinearLayout ftrBtnVideo = ViewBindings.findChildViewById(rootView, id);
            if (ftrBtnVideo == null) {
                break missingId;
            }

            id = R.id.ftr_contact_clear;
            ImageView ftrContactClear = ViewBindings.findChildViewById(rootView, id);
            if (ftrContactClear == null) {
                break missingId;
            }

            id = R.id.ftr_image_clear;
            ImageView ftrImageClear = ViewBindings.findChildViewById(rootView, id);
            if (ftrImageClear == null) {
                break missingId;
            }

            id = R.id.ftr_top_group;
            LinearLayout ftrTopGroup = ViewBindings.findChildViewById(rootView, id);
            if (ftrTopGroup == null) {
                break missingId;
            }

            id = R.id.ftr_txt_app;
            TextView ftrTxtApp = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtApp == null) {
                break missingId;
            }

            id = R.id.ftr_txt_audio;
            TextView ftrTxtAudio = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtAudio == null) {
                break missingId;
            }

            id = R.id.ftr_txt_contact;
            TextView ftrTxtContact = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtContact == null) {
                break missingId;
            }

            id = R.id.ftr_txt_image;
            TextView ftrTxtImage = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtImage == null) {
                break missingId;
            }

            id = R.id.ftr_txt_title;
            TextView ftrTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtTitle == null) {
                break missingId;
            }

            id = R.id.ftr_txt_video;
            TextView ftrTxtVideo = ViewBindings.findChildViewById(rootView, id);
            if (ftrTxtVideo == null) {
                break missingId;
            }

            id = R.id.ftr_video_clear;
            ImageView ftrVideoClear = ViewBindings.findChildViewById(rootView, id);
            if (ftrVideoClear == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the cast fails with a
            // ClassCastException if the root is not a RelativeLayout.
            return new FragmentTransportBinding((RelativeLayout) rootView, FLTrsp, ftrAppClear,
                    ftrAudioClear, ftrBtnApp, ftrBtnAudio, ftrBtnBack, ftrBtnContact, ftrBtnImage,
                    ftrBtnPwd, ftrBtnVideo, ftrContactClear, ftrImageClear, ftrTopGroup, ftrTxtApp,
                    ftrTxtAudio, ftrTxtContact, ftrTxtImage, ftrTxtTitle, ftrTxtVideo,
                    ftrVideoClear);
        }
        // For example, if ftr_btn_pwd were the first missing view, the eight lookups before it
        // would pass, the break would leave id at R.id.ftr_btn_pwd, and the message would end in
        // :id/ftr_btn_pwd.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor the inflate methods declare it; the caller gets either a
        // fully bound object or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
