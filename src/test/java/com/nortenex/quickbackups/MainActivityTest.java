/*
 * Starts MainActivity through Screen.startMain with the login flag cleared. The tests check that
 * the bottom tabs switch which of its four fragments is visible, that the transport tab reloads
 * its counts when tapped, and that the back key opens an exit dialog.
 */
package com.nortenex.quickbackups;

import static com.nortenex.quickbackups.Screen.startMain;
import static com.nortenex.quickbackups.Screen.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortenex.quickbackups.activity.MainActivity;
import com.nortenex.quickbackups.database.DatabaseOperate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Start, tabs and exit through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // ISLOGIN is static, so it is cleared to keep a login from another test out of start-up.
        MainApp.ISLOGIN = false;
        activity = startMain();
    }

    @Test
    public void tappingEachTabShowsItsFragmentAndTheTransportTabReloadsItsCounts() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(4, fragments.size());
        assertTrue(fragments.get(0).isVisible());

        String[] tabs = {"首页", "传输", "投屏", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            tapTab(activity, tabs[i]);
            for (int j = 0; j < fragments.size(); j++) {
                // For tap i, fragment j must be visible exactly when i == j.
                assertEquals(tabs[i] + " shows fragment " + i, i == j, fragments.get(j).isVisible());
            }
        }

        // A record made while the tab is hidden shows up on the next tap of 传输.
        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "music", "a.mp3", "/sdcard/a.mp3", 0, 1);
        TextView audio = activity.findViewById(R.id.ftr_txt_audio);
        assertEquals("没有音频传输记录", audio.getText().toString());
        tapTab(activity, "传输");
        assertEquals("共1条音频传输记录", audio.getText().toString());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitButtonIsEnabledAfterOneSecond() {
        // Returns true, so the back key is consumed and the activity does not close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View exit = dialog.findViewById(R.id.btn_exit);
        // The exit button starts disabled and is enabled only after 1000 ms of looper time.
        assertFalse(exit.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(exit.isEnabled());

        // The other button only dismisses.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Exit both dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
