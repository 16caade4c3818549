/*
 * Builds its whole view in code in the constructor: a dark rounded panel holding an icon slot and
 * a tip line, on a transparent window. The icon spins from show() until dismiss() or
 * setLoadStatus(). setLoadStatus swaps it for a colored dot and posts a delayed dismiss on the
 * main thread. iconView and tipView are kept as fields so that later calls can change them.
 */
package com.nortenex.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small waiting dialog: a rotating icon above a tip. setLoadStatus turns it into a success or
 * failure notice that closes itself after the given delay. An icon of 0 shows no icon until then.
 */
public class LoadingDialog extends Dialog {
    private final ImageView iconView;
    private final TextView tipView;
    /**
     * Kept so show() knows whether there is an image to spin.
     */
    private final int icon;

    public LoadingDialog(Context context, String tip, int icon, boolean cancelable) {
        super(context);
        this.icon = icon;
        // Window features must be requested before setContentView, which runs at the end of this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);

        float density = context.getResources().getDisplayMetrics().density;
        // All sizes are dp values times density, rounded; at density 3, 20 dp of padding becomes
        // 60 px.
        int pad = Math.round(20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(Math.round(120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        int size = Math.round(40 * density);
        iconView = new ImageView(context);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            // GONE takes the slot out of the layout, so with icon 0 the tip sits alone until
            // setLoadStatus makes the slot visible.
            iconView.setVisibility(View.GONE);
        }
        root.addView(iconView, new LinearLayout.LayoutParams(size, size));

        tipView = new TextView(context);
        tipView.setText(tip);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, Math.round(10 * density), 0, 0);
        root.addView(tipView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A transparent window background lets the panel's own rounded background be all that
        // shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        // The rotation starts after super.show(). It turns a full circle about its center each
        // 1000 ms at a steady rate and repeats without end. With icon 0 nothing spins.
        super.show();
        if (icon != 0) {
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            iconView.startAnimation(rotate);
        }
    }

    @Override
    public void dismiss() {
        // Stops the endless rotation before the dialog goes away.
        iconView.clearAnimation();
        super.dismiss();
    }

    /**
     * Stops the rotation, shows a green (ok) or red (failed) mark with the tip, and dismisses the
     * dialog after delayMs milliseconds.
     */
    public void setLoadStatus(boolean ok, int delayMs, String tip) {
        // The spin is cleared first so the dot that replaces the icon does not rotate.
        iconView.clearAnimation();
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.parseColor(ok ? "#4CAF50" : "#F44336"));
        iconView.setImageDrawable(mark);
        iconView.setVisibility(View.VISIBLE);
        tipView.setText(tip);
        // The dismiss is posted to the main looper and runs delayMs later; with 0 it runs on the
        // next turn of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMs);
    }
}
