// Stand-in for the fragment back-handler library's BackHandlerHelper
// (com.github.ikidou.fragmentBackHandler), which is not served on Maven Central. It hands the Back
// press to the visible fragments of an activity first, child fragments before their parents.
package com.github.ikidou.fragmentBackHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BackHandlerHelper {
    private BackHandlerHelper() {
    }

    /** Returns true if one of the activity's visible fragments consumed the Back press. */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // The last added fragment is the one on top, so it is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static boolean isFragmentBackHandled(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
            return false;
        }
        if (handleBackPress(fragment.getChildFragmentManager())) {
            return true;
        }
        return fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
