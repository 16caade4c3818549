/*
 * Wraps the views of the fragment_send layout in one object with a typed, final field for each
 * required view. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up every child by id in a fixed order and calls the private constructor only when all of them
 * were found. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so callers never receive a binding with null fields. The layout root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.view.LoadingView;
import com.lihang.ShadowLayout;

public final class FragmentSendBinding implements ViewBinding {
    /**
     * Root of the inflated layout; every other field refers to a view found beneath it, and
     * getRoot returns this one to callers that need the whole layout.
     */
    private final LinearLayout rootView;

    public final FrameLayout FLSend;

    /**
     * The app, contact, music, photo and video rows are bound the same way, each with a count
     * TextView, a state ImageView and a LoadingView, so code that updates one row can follow the
     * same pattern for the other four.
     */
    public final TextView fseAppCount;

    public final ImageView fseAppState;

    public final LoadingView fseAppWait;

    public final ShadowLayout fseBtnCancel;

    public final TextView fseBtnHint;

    public final ShadowLayout fseBtnIpaddress;

    public final ShadowLayout fseBtnQrcode;

    public final ShadowLayout fseBtnScan;

    public final TextView fseConnectHint;

    public final TextView fseContactCount;

    public final ImageView fseContactState;

    public final LoadingView fseContactWait;

    public final ListView fseDeviceList;

    public final TextView fseMusicCount;

    public final ImageView fseMusicState;

    public final LoadingView fseMusicWait;

    public final LinearLayout fseOperationGroup;

    public final TextView fsePhotoCount;

    public final ImageView fsePhotoState;

    public final LoadingView fsePhotoWait;

    public final LinearLayout fseScanGroup;

    public final LinearLayout fseSendGroup;

    public final TextView fseTxtHint;

    public final TextView fseVideoCount;

    public final ImageView fseVideoState;

    public final LoadingView fseVideoWait;

    /**
     * Private, so instances come only from bind, which reaches this call only after each argument
     * has passed its null check. Every public field is therefore non-null and, being final, fixed
     * for the life of the binding. The argument order must match the order bind passes them in,
     * since many arguments share a type and a swap would not be caught by the compiler.
     */
    private FragmentSendBinding(LinearLayout rootView, FrameLayout FLSend, TextView fseAppCount,
            ImageView fseAppState, LoadingView fseAppWait, ShadowLayout fseBtnCancel,
            TextView fseBtnHint, ShadowLayout fseBtnIpaddress, ShadowLayout fseBtnQrcode,
            ShadowLayout fseBtnScan, TextView fseConnectHint, TextView fseContactCount,
            ImageView fseContactState, LoadingView fseContactWait, ListView fseDeviceList,
            TextView fseMusicCount, ImageView fseMusicState, LoadingView fseMusicWait,
            LinearLayout fseOperationGroup, TextView fsePhotoCount, ImageView fsePhotoState,
            LoadingView fsePhotoWait, LinearLayout fseScanGroup, LinearLayout fseSendGroup,
            TextView fseTxtHint, TextView fseVideoCount, ImageView fseVideoState,
            LoadingView fseVideoWait) {
        this.rootView = rootView;
        this.FLSend = FLSend;
        this.fseAppCount = fseAppCount;
        this.fseAppState = fseAppState;
        this.fseAppWait = fseAppWait;
        this.fseBtnCancel = fseBtnCancel;
        this.fseBtnHint = fseBtnHint;
        this.fseBtnIpaddress = fseBtnIpaddress;
        this.fseBtnQrcode = fseBtnQrcode;
        this.fseBtnScan = fseBtnScan;
        this.fseConnectHint = fseConnectHint;
        this.fseContactCount = fseContactCount;
        this.fseContactState = fseContactState;
        this.fseContactWait = fseContactWait;
        this.fseDeviceList = fseDeviceList;
        this.fseMusicCount = fseMusicCount;
        this.fseMusicState = fseMusicState;
        this.fseMusicWait = fseMusicWait;
        this.fseOperationGroup = fseOperationGroup;
        this.fsePhotoCount = fsePhotoCount;
        this.fsePhotoState = fsePhotoState;
        this.fsePhotoWait = fsePhotoWait;
        this.fseScanGroup = fseScanGroup;
        this.fseSendGroup = fseSendGroup;
        this.fseTxtHint = fseTxtHint;
        this.fseVideoCount = fseVideoCount;
        this.fseVideoState = fseVideoState;
        this.fseVideoWait = fseVideoWait;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and its layout_ attributes from the
     * layout file are not turned into layout params.
     */
    @NonNull
    public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that the inflater can build layout
        // params of the parent's type from the root's layout_ attributes, while still returning
        // the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_send, parent, false);
        // Attaching is done here by hand instead of by the inflater; parent must be non-null
        // whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout lacking any required id fails here with the
        // exception bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentSendBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Any failed lookup breaks out of this block to the error path below; the only way to
        // leave the block otherwise is the return at its end.
        missingId: {
            id = R.id.FL_send;
            // Each step assigns id first and then searches under rootView. Because the checks run
            // in this fixed order, only the first missing view in this sequence is reported when
            // several are absent.
            FrameLayout FLSend = ViewBindings.findChildViewById(rootView, id);
            if (FLSend == null) {
                break missingId;
            }

            id = R.id.fse_app_count;
            TextView fseAppCount = ViewBindings.findChildViewById(rootView, id);
            if (fseAppCount == null) {
                break missingId;
            }

            id = R.id.fse_app_state;
            ImageView fseAppState = ViewBindings.findChildViewById(rootView, id);
            if (fseAppState == null) {
                break missingId;
            }

            id = R.id.fse_app_wait;
            LoadingView fseAppWait = ViewBindings.findChildViewById(rootView, id);
            if (fseAppWait == null) {
                break missingId;
            }

            id = R.id.fse_btn_cancel;
            ShadowLayout fseBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnCancel == null) {
                break missingId;
            }

            id = R.id.fse_btn_hint;
            TextView fseBtnHint = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnHint == null) {
                break missingId;
            }

            id = R.id.fse_btn_ipaddress;
            ShadowLayout fseBtnIpaddress = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnIpaddress == null) {
                break missingId;
            }

            id = R.id.fse_btn_qrcode;
            ShadowLayout fseBtnQrcode = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnQrcode == null) {
                break missingId;
            }

            id = R.id.fse_btn_scan;
            ShadowLayout fseBtnScan = ViewBindings.findChildViewById(rootView, id);
            if (fseBtnScan == null) {
                break missingId;
            }

            id = R.id.fse_connect_hint;
            TextView fseConnectHint = ViewBindings.findChildViewById(rootView, id);
            if (fseConnectHint == null) {
                break missingId;
            }

            id = R.id.fse_contact_count;
            TextView fseContactCount = ViewBindings.findChildViewById(rootView, id);
            if (fseContactCount == null) {
                break missingId;
            }

            id = R.id.fse_contact_state;
            ImageView fseContactState = ViewBindings.findChildViewById(rootView, id);
            if (fseContactState == null) {
                break missingId;
            }

            id = R.id.fse_contact_wait;
            LoadingView fseContactWait = ViewBindings.findChildViewById(rootView, id);
            if (fseContactWait == null) {
                break missingId;
            }

            id = R.id.fse_device_list;
            ListView fseDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (fseDeviceList == null) {
                break missingId;
            }

            id = R.id.fse_music_count;
            TextView fseMusicCount = ViewBindings.findChildViewById(rootView, id);
            if (fseMusicCount == null) {
                break missingId;
            }

            id = R.id.fse_music_state;
            ImageView fseMusicState = ViewBindings.findChildViewById(rootView, id);
            if (fseMusicState == null) {
                break missingId;
            }

            id = R.id.fse_music_wait;
            LoadingView fseMusicWait = ViewBindings.findChildViewById(rootView, id);
            if (fseMusicWait == null) {
                break missingId;
            }

            id = R.id.fse_operation_group;
            LinearLayout fseOperationGroup = ViewBindings.findChildViewById(rootView, id);
            if (fseOperationGroup == null) {
                break missingId;
            }

            id = R.id.fse_photo_count;
            TextView fsePhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (fsePhotoCount == null) {
                break missingId;
            }

            id = R.id.fse_photo_state;
            ImageView fsePhotoState = ViewBindings.findChildViewById(rootView, id);
            if (fsePhotoState == null) {
                break missingId;
            }

            id = R.id.fse_photo_wait;
            LoadingView fsePhotoWait = ViewBindings.findChildViewById(rootView, id);
            if (fsePhotoWait == null) {
                break missingId;
            }

            id = R.id.fse_scan_group;
            LinearLayout fseScanGroup = ViewBindings.findChildViewById(rootView, id);
            if (fseScanGroup == null) {
                break missingId;
            }

            id = R.id.fse_send_group;
            LinearLayout fseSendGroup = ViewBindings.findChildViewById(rootView, id);
            if (fseSendGroup == null) {
                break missingId;
            }

            id = R.id.fse_txt_hint;
            TextView fseTxtHint = ViewBindings.findChildViewById(rootView, id);
            if (fseTxtHint == null) {
                break missingId;
            }

            id = R.id.fse_video_count;
            TextView fseVideoCount = ViewBindings.findChildViewById(rootView, id);
            if (fseVideoCount == null) {
                break missingId;
            }

            id = R.id.fse_video_state;
            ImageView fseVideoState = ViewBindings.findChildViewById(rootView, id);
            if (fseVideoState == null) {
                break missingId;
            }

            id = R.id.fse_video_wait;
            LoadingView fseVideoWait = ViewBindings.findChildViewById(rootView, id);
            if (fseVideoWait == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type fails
            // here with a ClassCastException instead of the missing-view error.
            return new FragmentSendBinding((LinearLayout) rootView, FLSend, fseAppCount,
                    fseAppState, fseAppWait, fseBtnCancel, fseBtnHint, fseBtnIpaddress, fseBtnQrcode,
                    fseBtnScan, fseConnectHint, fseContactCount, fseContactState, fseContactWait,
                    fseDeviceList, fseMusicCount, fseMusicState, fseMusicWait, fseOperationGroup,
                    fsePhotoCount, fsePhotoState, fsePhotoWait, fseScanGroup, fseSendGroup,
                    fseTxtHint, fseVideoCount, fseVideoState, fseVideoWait);
        }
        // getResourceName gives the full package:type/entry name. For example, if fse_btn_scan was
        // the first lookup to return null, id still holds R.id.fse_btn_scan and the message ends
        // in the app package followed by :id/fse_btn_scan.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this exception needs no throws clause on bind or the inflate methods,
        // and no partly built binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
