package com.nortenex.quickbackups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortenex.quickbackups.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.Predicate;

/** What the tests do on screen alike: start MainActivity, tap its tabs, find and read text views. */
final class Screen {
    private Screen() {
    }

    /** Gives the phone a storage volume, starts MainActivity and runs what it posted. */
    static MainActivity startMain() {
        return startMainController().get();
    }

    /** As startMain, handing back the controller that can also close the screen. */
    static ActivityController<MainActivity> startMainController() {
        ShadowEnvironment.addExternalDir("/sdcard");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /**
     * Taps a tab of the bottom bar. Only the bar is searched, the navigation view's second child
     * below the fragments, as a fragment can show the same word.
     */
    static void tapTab(MainActivity main, String label) {
        ViewGroup navigation = main.findViewById(R.id.ama_nav_view);
        ((View) findText(navigation.getChildAt(1), label).getParent()).performClick();
        idle();
    }

    /** The first text view under root whose text is exactly this, or null. */
    static TextView findText(View root, String text) {
        return find(root, text::equals);
    }

    /** The first text view under root whose text contains this, or null. */
    static TextView findTextContaining(View root, String text) {
        return find(root, shown -> shown.contains(text));
    }

    private static TextView find(View view, Predicate<String> match) {
        if (view instanceof TextView && match.test(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stands for one of the phone's providers: nothing to set up, type, insert, delete or update. */
    abstract static class PhoneData extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
