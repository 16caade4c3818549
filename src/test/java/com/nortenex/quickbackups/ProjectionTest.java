/*
 * Covers the 投屏 tab of MainActivity and ChooseFileActivity, which lists video, audio or images
 * from the media store and casts the picked file to a device. Each test resets the MainApp flags
 * and HelpUtils' chosen device, reports a WiFi network, leaves all-files access at its default,
 * and registers MediaStoreStandIn for the media authority with the rows that media() adds. Started
 * activities are built by hand from the Intent that was recorded, dialogs are found by a view id
 * they hold, and views are measured and laid out explicitly so that RecyclerView rows exist.
 * tapRenderer expects exactly one device in the sheet, named RENDERER.
 */
package com.nortenex.quickbackups;

import static com.nortenex.quickbackups.Screen.idle;
import static com.nortenex.quickbackups.Screen.startMain;
import static com.nortenex.quickbackups.Screen.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenex.quickbackups.activity.ChooseFileActivity;
import com.nortenex.quickbackups.activity.MainActivity;
import com.nortenex.quickbackups.utils.HelpUtils;
import com.nortenex.quickbackups.utils.NetworkReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The projection tab and casting a file in ChooseFileActivity, started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {
    /**
     * The one device name that every device sheet in these tests must show.
     */
    private static final String RENDERER = "客厅电视 (DLNA)";

    /**
     * Holds the media files. It is a fresh folder for each test, so paths never clash between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** The phone's media store: rows of video, audio and images, each with every column the app reads. */
    public static class MediaStoreStandIn extends Screen.PhoneData {
        /**
         * Order of every row that media() builds; index 7 is MIME_TYPE, which query() filters on.
         */
        static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE};
        /**
         * Static and keyed by table name (video, audio, images), so setUp clears it before each
         * test; query() reads it directly.
         */
        static final Map<String, List<Object[]>> ROWS = new HashMap<>();

        /** content://media/external/TABLE/media; a selection keeps the rows whose MIME type is among its arguments. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS.getOrDefault(uri.getPathSegments().get(1), new ArrayList<>())) {
                // Any selection is treated as a MIME filter: a row is kept only if its MIME type
                // equals one of the args, whatever the selection text says.
                if (selection != null && !Arrays.asList(args).contains(row[7])) continue;
                Object[] values = new Object[columns.length];
                // Maps each asked column to its index in COLUMNS, so a projection of _data and
                // mime_type yields row[1] and row[7].
                for (int i = 0; i < columns.length; i++) values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    @Before
    public void setUp() {
        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = false;
        MainApp.ISVIP = false;
        // The chosen device is held in a static singleton, so it is cleared here or one test's
        // choice would show up in the next.
        HelpUtils.INSTANCE.setChooseFacility(null);
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // MODE_DEFAULT leaves all-files access ungranted, so ChooseFileActivity shows its storage
        // prompt unless a test grants access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        MediaStoreStandIn.ROWS.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @Test
    public void projectionTabShowsNetworkAndChosenDeviceAndANetworkChangeClearsIt() {
        openProjectionTab();
        // WiFi comes from setUp, and no device has been chosen yet.
        assertEquals("当前网络：WiFi\n设备：未选中", status());

        chooseRenderer();
        assertEquals("当前网络：WiFi\n设备：" + RENDERER, status());
        assertEquals(RENDERER, HelpUtils.INSTANCE.getChooseFacility().getName());

        // A connectivity broadcast clears the chosen device even though the network is still WiFi.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(HelpUtils.INSTANCE.getChooseFacility());
        assertEquals("当前网络：WiFi\n设备：未选中", status());
    }

    @Test
    public void closingTheMainScreenUnregistersTheTabsNetworkReceiver() {
        ActivityController<MainActivity> controller = Screen.startMainController();
        tapTab(controller.get(), "投屏");
        // Opening the tab registers one NetworkReceiver on the application.
        assertEquals(1, networkReceivers());
        // Destroying the activity must take that receiver away again.
        controller.pause().stop().destroy();
        assertEquals(0, networkReceivers());
    }

    @Test
    public void statusNamesCellularAndNoNetwork() {
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        openProjectionTab();
        assertEquals("当前网络：蜂窝网络\n设备：未选中", status());

        // With the default network inactive, the next connectivity broadcast makes the status
        // report no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("当前网络：无网络\n设备：未选中", status());
    }

    @Test
    public void eachCardOpensChooseFileActivityWithItsType() {
        openProjectionTab();
        int[] cards = {R.id.cv_projection_video, R.id.cv_projection_audio, R.id.cv_projection_picture};
        // The type extra is the card's position here: 0 video, 1 audio, 2 picture.
        for (int type = 0; type < cards.length; type++) {
            main.findViewById(cards[type]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ChooseFileActivity.class.getName(), intent.getComponent().getClassName());
            // -1 is the fallback, so a missing extra fails the comparison.
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void castingAVideoAsksForStorageListsThemConnectsAndControlsPlayback() throws Exception {
        // Both video rows have files on disk, and both are listed below.
        media("video", "movie.mp4", 3_000, "video/mp4", true);
        media("video", "clip.mkv", 2_000, "video/x-matroska", true);
        ChooseFileActivity chooser = openCard(R.id.cv_projection_video);

        // Without all-files access the prompt comes first; its confirm opens the access setting.
        Dialog prompt = dialogWith(R.id.tv_prompt_desc);
        assertEquals("该功能需要申请存储权限", text(prompt.findViewById(R.id.tv_prompt_desc)));
        prompt.findViewById(R.id.cv_prompt_confirm).performClick();
        idle();
        // getNextStartedActivityForResult gives back the intent, so receiveResult can match the
        // result to the pending request.
        Intent settings = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is granted before the result arrives, so the prompt closes and the list loads.
        grantAllFilesAccess();
        shadowOf(chooser).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertFalse(prompt.isShowing());

        RecyclerView list = list(chooser);
        assertEquals("选择视频", text(chooser.findViewById(R.id.tv_choose_file_title)));
        // Titles come from the TITLE column, which is the name before the dot.
        assertEquals(Arrays.asList("movie", "clip"), titles(list));

        View cast = chooser.findViewById(R.id.cv_choose_file_screen);
        // The cast button is hidden until a file is picked.
        assertEquals(View.GONE, cast.getVisibility());
        pick(list, 0);
        assertEquals(View.VISIBLE, cast.getVisibility());

        // Coarse location is granted before the cast tap.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        cast.performClick();
        idle();
        tapRenderer(dialogWith(R.id.rv_dl_choose_facility));
        // showedToast checks every toast shown so far, not just the latest one.
        assertTrue(ShadowToast.showedToast("投屏成功"));
        assertEquals(RENDERER, HelpUtils.INSTANCE.getChooseFacility().getName());

        Dialog control = dialogWith(R.id.tv_dl_control_name);
        assertTrue(control.isShowing());
        assertEquals("movie.mp4", text(control.findViewById(R.id.tv_dl_control_name)));
        ImageView play = control.findViewById(R.id.iv_dl_control_play);
        play.performClick();
        idle();
        // The first tap switches the icon to the play drawable, and the second switches it back to
        // pause.
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        idle();
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Shut-down closes the control dialog.
        control.findViewById(R.id.iv_dl_control_shut_down).performClick();
        idle();
        assertFalse(control.isShowing());
    }

    @Test
    public void audioListKeepsLongEnoughSoundFilesOnDiskAndASecondTapUnpicks() throws Exception {
        grantAllFilesAccess();
        // Of the four rows, only song.mp3 is listed: beep.wav is short, notes.txt is text/plain,
        // and gone.m4a has no file on disk.
        media("audio", "song.mp3", 200_000, "audio/mpeg", true);
        media("audio", "beep.wav", 500, "audio/wav", true);
        media("audio", "notes.txt", 5_000, "text/plain", true);
        media("audio", "gone.m4a", 5_000, "audio/mp4", false);
        ChooseFileActivity chooser = openCard(R.id.cv_projection_audio);

        RecyclerView list = list(chooser);
        assertEquals("选择音频", text(chooser.findViewById(R.id.tv_choose_file_title)));
        assertEquals(Arrays.asList("song"), titles(list));

        View cast = chooser.findViewById(R.id.cv_choose_file_screen);
        pick(list, 0);
        assertEquals(View.VISIBLE, cast.getVisibility());
        // A second tap on the same row unpicks it and hides the cast button again.
        pick(list, 0);
        assertEquals(View.GONE, cast.getVisibility());
    }

    @Test
    public void castingAPictureToTheDeviceChosenOnTheTabConnectsByItself() throws Exception {
        grantAllFilesAccess();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Images carry a duration of 0; of the two rows only photo.jpg is listed.
        media("images", "photo.jpg", 0, "image/jpeg", true);
        media("images", "anim.gif", 0, "image/gif", true);
        openProjectionTab();
        // The device is chosen on the tab first, so HelpUtils already holds it when the picture
        // screen opens.
        chooseRenderer();
        ChooseFileActivity chooser = openCard(R.id.cv_projection_picture);

        RecyclerView list = list(chooser);
        assertEquals("选择图片", text(chooser.findViewById(R.id.tv_choose_file_title)));
        assertEquals(Arrays.asList("photo"), titles(list));
        pick(list, 0);
        chooser.findViewById(R.id.cv_choose_file_screen).performClick();
        idle();
        // The sheet finds the chosen renderer and connects to it without a tap.
        Dialog sheet = dialogWith(R.id.rv_dl_choose_facility);
        // Laying out the sheet binds its device rows. The chosen device is among them, so the
        // sheet connects and closes with no tap.
        layout(sheet);
        assertFalse(sheet.isShowing());
        assertTrue(ShadowToast.showedToast("投屏成功"));
        assertEquals("photo.jpg", text(dialogWith(R.id.tv_dl_control_name).findViewById(R.id.tv_dl_control_name)));
    }

    @Test
    public void returningFromSettingsWithoutAccessKeepsThePromptAndCancelClosesTheScreen() {
        ChooseFileActivity chooser = openCard(R.id.cv_projection_video);
        Dialog prompt = dialogWith(R.id.tv_prompt_desc);
        prompt.findViewById(R.id.cv_prompt_confirm).performClick();
        idle();
        Intent settings = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The user comes back without access, so a toast asks for manual setup and the prompt
        // stays open.
        shadowOf(chooser).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("请手动打开权限", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        // Dismissing the prompt closes the whole screen.
        prompt.findViewById(R.id.cv_prompt_dismiss).performClick();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void chooseFileWithoutATypeClosesAtOnce() {
        Intent intent = new Intent(app, ChooseFileActivity.class);
        // Without a "type" extra the activity finishes during setup.
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class, intent).setup().get();
        assertTrue(chooser.isFinishing());
    }

    // --- the phone ---

    private void network(int transport) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Any transport other than WiFi is reported as TYPE_MOBILE for the NetworkInfo API.
        int type = transport == NetworkCapabilities.TRANSPORT_WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        // Both NetworkInfo and NetworkCapabilities are set, so either API reports the same
        // connected network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // The capabilities are attached to the active network, and each call replaces what the
        // previous one set.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private long networkReceivers() {
        // Counts only registered receivers that are NetworkReceiver, so other receivers do not
        // affect the count.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.broadcastReceiver instanceof NetworkReceiver).count();
    }

    private void grantAllFilesAccess() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private void media(String table, String name, long duration, String mime, boolean onDisk) throws IOException {
        File file = new File(folder.getRoot(), name);
        // With onDisk false the row exists but no file does, as with gone.m4a in the audio test.
        if (onDisk) assertTrue(file.createNewFile());
        List<Object[]> rows = MediaStoreStandIn.ROWS.computeIfAbsent(table, k -> new ArrayList<>());
        // Values follow COLUMNS: an id counting up from 1 per table, a path under the temp folder,
        // 2,048 bytes, the display name, the title cut at the first dot (movie.mp4 gives movie), a
        // fixed date added, the duration and the MIME type.
        rows.add(new Object[]{rows.size() + 1, file.getPath(), 2_048L, name, name.substring(0, name.indexOf('.')),
                1_700_000_000L, duration, mime});
    }

    // --- the screens ---

    private void openProjectionTab() {
        // Stores the activity in main, so openCard and status use this same screen.
        main = startMain();
        tapTab(main, "投屏");
    }

    private String status() {
        return text(main.findViewById(R.id.tv_projection_status));
    }

    /** Opens the device sheet of the tab and taps the stand-in renderer. */
    private void chooseRenderer() {
        main.findViewById(R.id.cv_projection_choose_equipment).performClick();
        idle();
        tapRenderer(dialogWith(R.id.rv_dl_choose_facility));
    }

    private void tapRenderer(Dialog sheet) {
        // The sheet is laid out first, because its device rows do not exist as children until
        // then.
        RecyclerView devices = layout(sheet).findViewById(R.id.rv_dl_choose_facility);
        // Exactly one device row is expected.
        assertEquals(1, devices.getChildCount());
        assertEquals(RENDERER, text(devices.getChildAt(0).findViewById(R.id.tv_item_choose_facility_name)));
        devices.getChildAt(0).performClick();
        idle();
        assertFalse(sheet.isShowing());
    }

    /** Taps a card on the projection tab and starts the screen it asks for. */
    private ChooseFileActivity openCard(int card) {
        // Opens the tab only if this test has not already done so, which keeps a device chosen on
        // the tab.
        if (main == null) openProjectionTab();
        main.findViewById(card).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The recorded Intent carries the card's type extra into the new activity.
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class, intent).setup().get();
        idle();
        return chooser;
    }

    /** Waits for the list that a background thread loads. */
    private RecyclerView list(ChooseFileActivity chooser) throws InterruptedException {
        RecyclerView list = chooser.findViewById(R.id.rv_choose_file);
        // Up to 500 rounds of 10 ms real sleep plus a looper idle, about 5 s, for the loader
        // thread to set the adapter. The whole window is then laid out so the rows exist.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(list.getAdapter());
        layout(chooser.getWindow().getDecorView());
        return list;
    }

    private void pick(RecyclerView list, int position) {
        // Clicks the row's background view, then lays out the root so the cast button's visibility
        // and the redrawn rows can be read.
        list.getChildAt(position).findViewById(R.id.cv_item_choose_file_bg).performClick();
        layout(list.getRootView());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only laid-out child rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.tv_item_choose_file_title)));
        }
        return titles;
    }

    /** The latest dialog shown that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so a later dialog holding the same id wins over an earlier one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with " + id);
    }

    private static View layout(Dialog dialog) {
        return layout(dialog.getWindow().getDecorView());
    }

    private static View layout(View root) {
        idle();
        // A fixed, exact 1080×1920 measure and layout, with the looper idled before and after, so
        // that RecyclerView rows exist as children when the test reads them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return root;
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
