package com.nortenex.quickbackups.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.DialogExitBinding;

/**
 * The exit prompt. The content is set here, so callers can find btn_exit and btn_enter before
 * show(). The exit button starts disabled; MainActivity enables it after a second.
 */
public class ExitDialog extends Dialog {
    DialogExitBinding mBinding;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        mBinding = DialogExitBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        mBinding.btnExit.setEnabled(false);
    }
}
