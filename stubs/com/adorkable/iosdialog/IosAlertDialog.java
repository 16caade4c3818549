// Stand-in for the iOS-style alert dialog library's IosAlertDialog (com.adorkable.iosdialog),
// which is not served on Maven Central. A real dialog on android.app.Dialog whose views are built
// in code (no layout resource): a title, a message and up to two buttons, negative on the left and
// positive on the right. A button is shown once it is set; a tap dismisses the dialog and then
// calls its listener, which may be null.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IosAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private View buttonDivider;
    private TextView negativeButton;
    private TextView positiveButton;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog and its views; called before any setter. */
    public IosAlertDialog init() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);
        root.setMinimumWidth(dp(270));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        msgView = new TextView(context);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(dp(16), dp(8), dp(16), dp(16));
        msgView.setVisibility(View.GONE);
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton();
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.LTGRAY);
        buttonDivider.setVisibility(View.GONE);
        positiveButton = newButton();
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the message; center true centres its lines, false aligns them to the start. */
    public IosAlertDialog setMsg(boolean center, String msg) {
        msgView.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(negativeButton, text, listener);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(positiveButton, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void bindButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        boolean both = negativeButton.getVisibility() == View.VISIBLE
                && positiveButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    private TextView newButton() {
        TextView button = new TextView(context);
        button.setTextColor(Color.rgb(0x00, 0x7A, 0xFF));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
