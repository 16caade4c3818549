/*
 * Builds a top-aligned, cancelable dialog that shows a title and a hint, stretched to the full
 * width of the default display. The constructor reads the display and calls init, which inflates
 * the layout and creates the Dialog. setTitle and setHint then fill in the text and return this,
 * so calls can be chained before show and dismiss.
 */
package com.selrovio.permissiondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout mLayout;
    private TextView mTitle;
    private TextView mHint;
    //屏幕宽高
    private Display display;

    public PermissionDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        init();
    }

    /**
     * Calling this again builds a new Dialog and new views, replacing the ones that the setters,
     * show and dismiss act on.
     */
    public void init() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);

        // 获取自定义Dialog布局中的控件
        mLayout = view.findViewById(R.id.dli_dialog_group);
        mTitle = view.findViewById(R.id.dal_txt_title);
        mHint = view.findViewById(R.id.dal_txt_hint);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.PermissionDialogStyle);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // Moves the dialog window to the top of the screen instead of the default center.
        dialog.getWindow().setGravity(Gravity.TOP);

        // 调整dialog背景大小
        mLayout.setLayoutParams(new FrameLayout
                .LayoutParams(display.getWidth(),FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public PermissionDialog setTitle(String title) {
        // Only an empty string falls back to the fixed default title. A null title is not replaced
        // and goes straight to setText.
        if("".equals(title)) {
            mTitle.setText("权限使用说明");
        } else {
            mTitle.setText(title);
        }
        return this;
    }

    public PermissionDialog setHint(String hint) {
        if("".equals(hint)) {
            mHint.setText("");
        } else {
            mHint.setText(hint);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
