/*
 * Robolectric tests of the transfer-records tab. Each test seeds the app's SQLite tables through
 * DatabaseOperate, starts MainActivity through Screen and switches to the 传输 tab. It then checks
 * the per-category count labels, the clear buttons with their confirm dialog, and the list that
 * LocalActivity shows. Static MainApp flags are reset before each test, and the FileProvider root
 * cache is emptied both before and after, since both outlive a single test in the same JVM.
 * Robolectric only records the activities a page starts, so openList builds LocalActivity by hand
 * from the intent MainActivity recorded.
 */
package com.nortenex.quickbackups;

import static com.nortenex.quickbackups.Screen.findText;
import static com.nortenex.quickbackups.Screen.idle;
import static com.nortenex.quickbackups.Screen.tapTab;
import static com.nortenex.quickbackups.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.activity.MainActivity;
import com.nortenex.quickbackups.database.DatabaseOperate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Transfer records: the 传输 tab counts each category's records, clears one after confirming
 * and opens its list on LocalActivity page 3, where a tap opens or installs the file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set by startMain, or directly in the first test. Every test reads its views from here.
     */
    private MainActivity main;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // These MainApp fields are static and keep their values from one test to the next in the
        // same process, so they are set to false before MainActivity is built.
        MainApp.ISVIP = false;
        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = false;
        // Calling the @After method here as well clears roots left by any earlier test class that
        // ran in the same JVM.
        forgetFileProviderRoots();
    }

    /**
     * FileProvider caches its roots in a static map, and each test has a new storage folder, so the
     * cache is emptied around each test.
     */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static field of androidx FileProvider, reached by reflection. If it
        // were renamed, getDeclaredField would throw NoSuchFieldException and every test would
        // fail in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void transportTabListsAndOpensReceivedPicture() {
        // Screen.startMain is called directly instead of the startMain helper, because the tab
        // must be tapped only after the rows below are inserted.
        main = Screen.startMain();
        // Records arrive after the app started: one picture received, one sent.
        String received = MainApp.save_photo_path + "/a.jpg";
        // The fifth argument is 1 for photos, matching the list extra of 1 checked below; the
        // other tests use 0 for music, 2 for video, 3 for apps and 4 for contacts. The last
        // argument, 1 here and 0 on the next row, picks the download or upload icon asserted
        // further down.
        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "photo", "a.jpg", received, 1, 1);
        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "photo", "b.jpg", "/sdcard/DCIM/b.jpg", 1, 0);
        tapTab(main, "传输");
        // The count covers both the received and the sent row, so it reads 2.
        assertEquals("共2条图片传输记录", text(main, R.id.ftr_txt_image));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ftr_image_clear).getVisibility());

        main.findViewById(R.id.ftr_btn_image).performClick();
        // Robolectric records the intent without starting the activity, so it is read back here
        // and the page is built by hand below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 passed to getIntExtra never equals 3 or 1, so a missing extra fails
        // these checks.
        assertEquals(3, open.getIntExtra("index", 0));
        assertEquals(1, open.getIntExtra("list", 0));

        // setup runs create, start and resume; idle then runs what the page posted to the main
        // looper before its views are read.
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, open).setup().get();
        idle();
        assertEquals("共2条传输记录", text(local, R.id.flt_txt_count));
        ListView list = local.findViewById(R.id.flt_data_list);
        // getView builds a row straight from the adapter. Row 0 must be a.jpg, so the list keeps
        // the order the rows were inserted in.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("a.jpg", text(row, R.id.tli_txt_label));
        // Only the shape of the date is checked, not its value.
        assertTrue(text(row, R.id.tli_txt_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // resId compares the resource each drawable was loaded from, since two Drawable objects
        // cannot be compared directly.
        assertEquals(R.drawable.ic_item_image, resId(row, R.id.tli_img_icon));
        assertEquals(R.drawable.ic_item_download, resId(row, R.id.tli_img_type));
        View sentRow = list.getAdapter().getView(1, null, list);
        assertEquals(R.drawable.ic_item_upload, resId(sentRow, R.id.tli_img_type));

        // Tapping the received picture row must start a viewer for it.
        shadowOf(list).performItemClick(0);
        Intent view = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        Uri uri = view.getData();
        // The file is shared as a content URI under the app's FileProvider authority rather than
        // as a file URI.
        assertEquals("content", uri.getScheme());
        assertEquals("com.nortenex.quickbackups.fileprovider", uri.getAuthority());
        // Without the read grant, the receiving viewer could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyCategoryHasNoClearButtonAndToasts() {
        // Only the contacts table gets a row, so the audio category stays empty.
        DatabaseOperate.insertContactInfo(MainApp.sqLiteDatabase, "contact", "Ann", "123", 4, 1);
        startMain();
        assertEquals("共1条联系人传输记录", text(main, R.id.ftr_txt_contact));
        assertEquals("没有音频传输记录", text(main, R.id.ftr_txt_audio));
        // An empty category hides its clear button entirely (GONE, not INVISIBLE).
        assertEquals(View.GONE, main.findViewById(R.id.ftr_audio_clear).getVisibility());

        main.findViewById(R.id.ftr_btn_audio).performClick();
        // Its open button shows a toast instead of starting the list page, as the next check
        // confirms.
        assertEquals("暂无音频传输记录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void clearAfterConfirmEmptiesTheTable() {
        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "video", "v.mp4", "/sdcard/v.mp4", 2, 0);
        startMain();
        main.findViewById(R.id.ftr_video_clear).performClick();
        // tapDialogButton fails unless the latest dialog is showing, so this also proves the clear
        // button asked before deleting.
        tapDialogButton("确定");
        // The table is emptied, and the label and button update at once, without reopening the
        // tab.
        assertEquals(0, DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, "video").size());
        assertEquals("没有视频传输记录", text(main, R.id.ftr_txt_video));
        assertEquals(View.GONE, main.findViewById(R.id.ftr_video_clear).getVisibility());
    }

    @Test
    public void clearCancelledKeepsTheRecords() {
        // The audio category's table is named "music".
        DatabaseOperate.insertMediaInfo(MainApp.sqLiteDatabase, "music", "m.mp3", "/sdcard/m.mp3", 0, 0);
        startMain();
        main.findViewById(R.id.ftr_audio_clear).performClick();
        // Cancelling must leave the row, the count label and the clear button as they were.
        tapDialogButton("取消");
        assertEquals(1, DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, "music").size());
        assertEquals("共1条音频传输记录", text(main, R.id.ftr_txt_audio));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ftr_audio_clear).getVisibility());
    }

    @Test
    public void receivedApkStartsTheInstaller() {
        // A received app record (last argument 1) whose path lies under save_apk_path.
        DatabaseOperate.insertAppInfo(MainApp.sqLiteDatabase, "app", "Notes.apk",
                MainApp.save_apk_path + "/Notes.apk", 3, 1);
        LocalActivity local = openList(R.id.ftr_btn_app);
        Intent install = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is reached through ACTION_VIEW with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void sentApkOnlyToasts() {
        // A sent app record (last argument 0) holds a package name where a received one holds a
        // file path.
        DatabaseOperate.insertAppInfo(MainApp.sqLiteDatabase, "app", "Notes", "com.example.notes", 3, 0);
        LocalActivity local = openList(R.id.ftr_btn_app);
        // A sent app cannot be installed from here: nothing is started and only a toast explains
        // why.
        assertNull(shadowOf(local).getNextStartedActivity());
        assertEquals("只能安装接收到的应用程序", ShadowToast.getTextOfLatestToast());
    }

    /** Starts MainActivity, opens the category's list from the 传输 tab and taps its first record. */
    private LocalActivity openList(int categoryId) {
        // Order matters: the tab must be showing before the category button is tapped, and the
        // recorded intent is read right after the tap.
        startMain();
        main.findViewById(categoryId).performClick();
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The first row is tapped through the shadow, so each caller only has to check what that
        // tap started.
        shadowOf((ListView) local.findViewById(R.id.flt_data_list)).performItemClick(0);
        return local;
    }

    private void startMain() {
        // Shared by most tests: start the app, then show the records tab.
        main = Screen.startMain();
        tapTab(main, "传输");
    }

    private static void tapDialogButton(String label) {
        // getLatestDialog returns the last dialog created in this test, here the clear
        // confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), label).performClick();
        // idle lets the click's posted work run before the table and labels are checked.
        idle();
    }

    private static int resId(View row, int id) {
        // This fails with ClassCastException if the view is not an ImageView.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
