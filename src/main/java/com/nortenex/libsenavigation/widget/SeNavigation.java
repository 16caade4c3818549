/*
 * Builds a bottom tab bar in code and switches fragments inside a container it creates. The
 * setters only store references, and build() reads them all. So the fragments, labels, both icon
 * arrays and the fragment manager must be set first, and each array needs at least as many entries
 * as the fragment list. build() adds every fragment once, hidden except the first. Each tap then
 * runs one transaction that shows the tapped fragment and hides the rest, then repaints the tab
 * icons and text colors, and only then tells the callback.
 */
package com.nortenex.libsenavigation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nortenex.libsenavigation.bean.NavigationMode;
import com.nortenex.libsenavigation.callback.NavigEventCallback;

import java.util.List;

/**
 * Bottom navigation: a fragment container above a bar of tabs (icon above label). The fragments,
 * labels and both icon arrays are matched by position. Set them with the builder calls, then
 * build(). Tapping tab i shows fragment i and hides the others.
 */
public class SeNavigation extends LinearLayout {
    private static final int TEXT_NORMAL = Color.parseColor("#8C8FA3");
    private static final int TEXT_SELECTED = Color.parseColor("#FFFFFF");

    /**
     * The size of this list sets the tab count; labels[i], norIcons[i] and selIcons[i] all belong
     * to fragments.get(i).
     */
    private List<Fragment> fragments;
    private String[] labels;
    private int[] norIcons;
    private int[] selIcons;
    /**
     * Read only in build(), so a color set afterwards needs another build() to show.
     */
    private int bgColor = Color.WHITE;
    private NavigationMode mode = NavigationMode.SE_NAVIGATION_MODE_NORMAL;
    private FragmentManager fragmentManager;
    private NavigEventCallback callback;

    /**
     * Filled by build() and walked by showTab to repaint every tab on each selection.
     */
    private ImageView[] icons;
    private TextView[] texts;

    public SeNavigation(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SeNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SeNavigation setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public SeNavigation setNavigLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public SeNavigation setNorNavigIcons(int[] icons) {
        this.norIcons = icons;
        return this;
    }

    public SeNavigation setSelNavigIcons(int[] icons) {
        this.selIcons = icons;
        return this;
    }

    public SeNavigation setNavigationBgColor(String color) {
        this.bgColor = Color.parseColor(color);
        return this;
    }

    public SeNavigation setNavigationMode(NavigationMode mode) {
        this.mode = mode;
        return this;
    }

    public SeNavigation setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public SeNavigation setNavigEventCallback(NavigEventCallback callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        // Clears the views of any earlier build before the new container and bar are added.
        removeAllViews();
        Context context = getContext();
        FrameLayout container = new FrameLayout(context);
        // transaction.add targets its container by view id, so the code-made FrameLayout needs a
        // fresh one.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 gives the container all the height the bar does not take.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(bgColor);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int count = fragments.size();
        icons = new ImageView[count];
        texts = new TextView[count];
        // Example: at density 2.0, dp(6) gives 12 px of padding above and below each tab.
        int pad = dp(6);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setClickable(true);
            icons[i] = new ImageView(context);
            tab.addView(icons[i], new LayoutParams(dp(24), dp(24)));
            texts[i] = new TextView(context);
            texts[i].setText(labels[i]);
            texts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(texts[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A final copy of i, so each listener keeps its own tab number rather than the loop's
            // last value.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select runs before the callback, so the callback already sees the new tab
                    // shown. A tap on the current tab runs it again and still notifies.
                    select(index);
                    if (callback != null) {
                        callback.onNavigItemClick(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly; with 4 tabs each gets a quarter.
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        // One transaction adds every fragment to the container and hides all but index 0, so only
        // the first is visible once it commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            transaction.add(container.getId(), fragments.get(i));
            if (i != 0) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        // Paints tab 0 as selected, to match the fragment left visible.
        showTab(0);
    }

    private void select(int index) {
        // Shows the chosen fragment and hides all others in one transaction, so there is no moment
        // with two visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        showTab(index);
    }

    private void showTab(int index) {
        for (int i = 0; i < icons.length; i++) {
            boolean selected = i == index;
            // Swaps the icon resource and text color per tab; only index gets the selected icon
            // and color.
            icons[i].setImageResource(selected ? selIcons[i] : norIcons[i]);
            texts[i].setTextColor(selected ? TEXT_SELECTED : TEXT_NORMAL);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, rounded; 24 dp at density 2.75 gives 66
        // px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
