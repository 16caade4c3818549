/*
 * Drives the home screen and the send-selection screen through Robolectric against a made-up phone
 * that setUp builds before each test: one 4 GB storage volume, six media files, two contacts and
 * three installed packages. MainApp's static flags, send lists and checkedId slots are reset
 * first, because static state carries over between tests in the same process. Tests start
 * MainActivity, follow the Intent it records into LocalActivity, and then run the main looper
 * until each tab's page, loaded on its own thread, shows its rows before reading them or ticking
 * boxes. PhoneProvider answers the app's media and contacts queries with the rows put under each
 * uri.
 */
package com.nortenex.quickbackups;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static com.nortenex.quickbackups.Screen.findText;
import static com.nortenex.quickbackups.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.activity.MainActivity;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.fargment.SendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The home storage card, the permission prompts and choosing what to send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeSelectTest {
    /**
     * Column order of every media row. media() builds its Object[] in this same order, and
     * PhoneProvider.query finds values by these names.
     */
    private static final String[] MEDIA = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
    /**
     * The Robolectric application, used for system services, permission grants and the package
     * name.
     */
    private Application app;
    /**
     * Root of the primary volume. media() writes its files under it, so each row's DATA path names
     * a real file.
     */
    private File sdcard;

    /**
     * Runs before every test; the static resets come first so that nothing from an earlier test's
     * grants or ticks is seen while the phone is being built.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MainApp state is static, so a VIP flag, a grant or a send list left over from another
        // test would change which prompts and limits appear.
        MainApp.ISVIP = false;
        MainApp.permission_file = false;
        MainApp.permission_contact = false;
        MainApp.musicSendBean = new ArrayList<>();
        MainApp.photoSendBean = new ArrayList<>();
        MainApp.videoSendBean = new ArrayList<>();
        MainApp.appSendBean = new ArrayList<>();
        MainApp.contactSendBean = new ArrayList<>();
        // checkedId holds one list of ticked row positions per type. The slots are cleared in
        // place rather than replaced, so the number of slots stays as the app made it.
        for (ArrayList<Integer> slot : MainApp.checkedId) slot.clear();

        // The phone: one storage volume, media files, contacts and installed apps.
        sdcard = ShadowEnvironment.addExternalDir("/sdcard");
        // The StatFs figures below are registered for this same directory, so the storage card
        // reads its numbers from this one volume.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", sdcard, "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        // 1,000,000 blocks in all and 250,000 free and available; with 4096-byte blocks that is
        // 4,096,000,000 bytes in all and 1,024,000,000 available.
        ShadowStatFs.registerStats(sdcard, 1_000_000, 250_000, 250_000);
        // All-files access is off until the user turns it on in settings.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // Both providers are registered under the media and contacts authorities, so the app's
        // queries reach PhoneProvider. Each media() call also writes the file on disk.
        Robolectric.setupContentProvider(PhoneProvider.class, "media")
                .putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media(1, "Music/a.mp3"), media(2, "Music/b.mp3"))
                .putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media(3, "DCIM/p1.jpg"), media(4, "DCIM/p2.jpg"),
                        media(5, "DCIM/p3.jpg"))
                .putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media(6, "Movies/v1.mp4"));
        // Contacts rows carry only a display name and a number, which the contacts tab shows as
        // label and hint.
        Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts")
                .put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        new Object[]{"Anna", "13800000001"}, new Object[]{"Bob", "13800000002"});
        // Two user packages and one flagged FLAG_SYSTEM, so the apps tab can be checked for
        // leaving the system package out.
        install("com.example.notes", "Notes", 0);
        install("com.example.maps", "Maps", 0);
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void homeShowsStorageFromStatFsAndFiveCategories() {
        MainActivity main = startMain();
        // 1,000,000 blocks of 4096 bytes, 250,000 available: 3.072 GB of 4.096 GB used.
        assertEquals("内部存储空间（3.07 GB/4.10 GB)", text(main, R.id.fho_storage_size));
        ProgressBar bar = main.findViewById(R.id.fho_pro_gress);
        // The bar holds bytes divided by 100: 4,096,000,000 / 100 = 40,960,000 as max, and
        // 3,072,000,000 / 100 = 30,720,000 as progress.
        assertEquals(40_960_000, bar.getMax());
        assertEquals(30_720_000, bar.getProgress());
        ListView list = main.findViewById(R.id.fho_data_list);
        // The five home rows in the order tapCategory's positions rely on: 0 music, 1 pictures, 2
        // video, 3 apps, 4 contacts.
        assertEquals(Arrays.asList("音乐", "图片", "视频", "应用", "联系人"), labels(list, R.id.hli_txt_label));
    }

    @Test
    public void aCardAddsToTheFiguresAndABarOver214GbKeepsItsProportion() {
        // A card of 64,000,000 blocks (262 GB), a quarter of them available, beside the 4 GB.
        File card = ShadowEnvironment.addExternalDir("/storage/1234-5678");
        // A second, non-primary volume; its StatFs figures are registered for its own directory
        // just below.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "card", card, "SD", Process.myUserHandle(), "mounted").build());
        ShadowStatFs.registerStats(card, 64_000_000, 16_000_000, 16_000_000);
        MainActivity main = startMain();
        // Both volumes add up: 262,144,000,000 + 4,096,000,000 = 266,240,000,000 bytes in all, and
        // 65,536,000,000 + 1,024,000,000 available leave 199,680,000,000 used, shown rounded as
        // 200 GB of 266 GB.
        assertEquals("内部存储空间（200 GB/266 GB)", text(main, R.id.fho_storage_size));
        ProgressBar bar = main.findViewById(R.id.fho_pro_gress);
        // At bytes/100 the max would be 2,662,400,000, past Integer.MAX_VALUE, so only the ratio
        // is checked: 199,680 / 266,240 = 0.75.
        assertEquals(0.75, (double) bar.getProgress() / bar.getMax(), 0.001);
    }

    @Test
    public void sendAsksForStorageThenContactsAndGrantsSetTheFlags() {
        MainActivity main = startMain();
        // All-files access is off from setUp, so tapping send shows the grant prompt instead of
        // opening the selection screen.
        main.findViewById(R.id.fho_btn_send).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("应用未授权"));
        click(prompt, "去授权");

        // The prompt's confirm button opens the all-files access setting for this package; that
        // settings screen is the next recorded intent.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The user turns on all-files access on the settings screen and comes back.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Access is switched on before the result is delivered, just as when the user comes back
        // from settings.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertTrue(MainApp.permission_file);
        assertFalse(MainApp.permission_contact);

        // Contacts are asked next, and the grant sets the contacts flag.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(WRITE_CONTACTS, READ_CONTACTS), Arrays.asList(request.requestedPermissions));
        // The shadow grant and the granted results array are both given, so the permission state
        // and the callback agree.
        shadowOf(app).grantPermissions(WRITE_CONTACTS, READ_CONTACTS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(MainApp.permission_contact);
    }

    @Test
    public void contactsDeniedOnceAreNotAskedAgain() {
        MainActivity main = startMain();
        // Position 4 is the contacts category. With nothing granted, its prompt's confirm goes
        // straight to the contacts runtime request.
        tapCategory(main, 4);
        click(ShadowDialog.getLatestDialog(), "去授权");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(WRITE_CONTACTS, READ_CONTACTS), Arrays.asList(request.requestedPermissions));
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(MainApp.permission_contact);
        // Robolectric records the runtime permission request as a started activity with this
        // action. The null after it shows that no settings screen was opened on the denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second tap must not show a new dialog: the latest dialog is still the first one, and a
        // toast says that the permission was refused for good.
        Dialog first = ShadowDialog.getLatestDialog();
        tapCategory(main, 4);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals("您已永久拒绝通讯录读写权限。请到系统设置手动授予！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStorageGrantIsTakenWhenTheScreenWasRebuiltMeanwhile() {
        // Built through a controller so that the activity can be recreated while the settings
        // screen is open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.get().findViewById(R.id.fho_btn_send).performClick();
        click(ShadowDialog.getLatestDialog(), "去授权");
        // The request code comes from the first activity instance and is delivered to the rebuilt
        // one.
        ShadowActivity.IntentForResult settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The phone is turned while the settings screen is open; the user turns access on and comes back.
        controller.recreate();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(controller.get()).callOnActivityResult(settings.requestCode, Activity.RESULT_OK, null);
        idle();
        assertTrue(MainApp.permission_file);
    }

    @Test
    public void sendOpensFiveTabsChecksTwoItemsAndSubmitShowsPage1() {
        // openBySend grants storage and contacts first, so send opens LocalActivity without any
        // prompt.
        LocalActivity local = openBySend();
        TabLayout tabs = local.findViewById(R.id.fse_top_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(5, tabs.getTabCount());

        // Tab 0 is apps. Its page has three rows: this app's own label and the two user packages,
        // with the FLAG_SYSTEM package left out.
        AbsListView apps = page(local, 0, R.id.fli_data_list, 3);
        // User apps by label (this app among them); system apps are left out.
        assertEquals(Arrays.asList("快传备份", "Notes", "Maps"), labels(apps, R.id.sli_txt_label));
        // Row 2 is the Maps package, stored as position 2 in the app slot, index 3 of checkedId.
        check(apps, 2, R.id.sli_btn_radio);
        tabs.getTabAt(1).view.performClick();
        AbsListView music = page(local, 1, R.id.fli_data_list, 2);
        assertEquals(Arrays.asList("b.mp3", "a.mp3"), labels(music, R.id.sli_txt_label));
        // Row 0 of the music list is b.mp3, stored as position 0 in the music slot, index 0.
        check(music, 0, R.id.sli_btn_radio);

        // Slots are ordered music, photo, video, app, contact, so one tick each gives [[0], [],
        // [], [2], []], two files in all.
        assertEquals("[[0], [], [], [2], []]", MainApp.checkedId.toString());
        assertEquals(View.VISIBLE, local.findViewById(R.id.fse_count_group).getVisibility());
        assertEquals("已选中2个文件", text(local, R.id.fse_txt_count));

        // Submit replaces the selection with SendFragment in the activity's alo_frame.
        local.findViewById(R.id.fse_btn_submit).performClick();
        idle();
        assertTrue(local.getSupportFragmentManager().findFragmentById(R.id.alo_frame) instanceof SendFragment);
        // The app counter reads 0/1, with one app among the two checked items.
        assertEquals("0/1", text(local, R.id.fse_app_count));
    }

    @Test
    public void picturesAndVideoShowAsGridContactsAsList() {
        LocalActivity local = openBySend();
        TabLayout tabs = local.findViewById(R.id.fse_top_tab);
        tabs.getTabAt(2).view.performClick();
        // Three picture rows in the grid, listed in reverse of the order they were put: ids 5, 4,
        // 3.
        assertEquals(Arrays.asList("p3.jpg", "p2.jpg", "p1.jpg"),
                labels(page(local, 2, R.id.fli_data_grid, 3), R.id.sgi_item_title));
        tabs.getTabAt(3).view.performClick();
        assertEquals(Arrays.asList("v1.mp4"), labels(page(local, 3, R.id.fli_data_grid, 1), R.id.sgi_item_title));
        tabs.getTabAt(4).view.performClick();
        AbsListView contacts = page(local, 4, R.id.fli_data_list, 2);
        assertEquals(Arrays.asList("Anna", "Bob"), labels(contacts, R.id.sli_txt_label));
        // The hint view of each contacts row holds the phone number.
        assertEquals(Arrays.asList("13800000001", "13800000002"), labels(contacts, R.id.sli_txt_hint));
    }

    @Test
    public void aCategoryOpensItsTabAloneAndWithoutVipAThirdItemIsRefused() {
        // Both grants are in place, so tapping a category opens its screen without a prompt.
        grantAll();
        MainActivity main = startMain();
        // Position 1 is pictures. Its screen opens with that page alone, so the tab strip and the
        // head group are gone, while the page still sits under tab index 2.
        tapCategory(main, 1);
        LocalActivity local = follow(main);
        assertEquals(View.GONE, local.findViewById(R.id.fse_top_tab).getVisibility());
        assertEquals(View.GONE, local.findViewById(R.id.fse_head_group).getVisibility());

        AbsListView photos = page(local, 2, R.id.fli_data_grid, 3);
        // Grid cells tick through sgi_item_selbox, not through the list rows' radio button.
        check(photos, 0, R.id.sgi_item_selbox);
        check(photos, 1, R.id.sgi_item_selbox);
        assertEquals("[[], [0, 1], [], [], []]", MainApp.checkedId.toString());
        // The third tick is over the two-file limit for non-VIP users: it shows a toast, starts
        // ShoppingActivity, and leaves the box unticked and the slot and count as they were.
        check(photos, 2, R.id.sgi_item_selbox);

        assertEquals("非VIP用户，每次只能传输2个文件", ShadowToast.getTextOfLatestToast());
        assertEquals(ShoppingActivity.class.getName(),
                shadowOf(local).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((CompoundButton) photos.getChildAt(2).findViewById(R.id.sgi_item_selbox)).isChecked());
        assertEquals("[[], [0, 1], [], [], []]", MainApp.checkedId.toString());
        assertEquals("已选中2个文件", text(local, R.id.fse_txt_count));
    }

    @Test
    public void withoutVipSelectAllIsRefused() {
        LocalActivity local = openBySend();
        // Waits until the apps page is loaded, so select-all acts on a tab that has rows.
        page(local, 0, R.id.fli_data_list, 3);
        CompoundButton all = local.findViewById(R.id.fse_all_check);
        all.performClick();
        idle();
        assertFalse(all.isChecked());
        assertEquals("非VIP用户不支持全选操作", ShadowToast.getTextOfLatestToast());
        assertEquals(ShoppingActivity.class.getName(),
                shadowOf(local).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[[], [], [], [], []]", MainApp.checkedId.toString());
    }

    @Test
    public void withVipSelectAllFillsTheSlotOfEachTabsType() {
        // Set before openBySend, so the screen is built for a VIP user with no per-send limit.
        MainApp.ISVIP = true;
        LocalActivity local = openBySend();
        TabLayout tabs = local.findViewById(R.id.fse_top_tab);
        CompoundButton all = local.findViewById(R.id.fse_all_check);
        // Rows per tab: 3 apps, 2 songs, 3 pictures, 1 video and 2 contacts, so selecting every
        // tab ticks 3+2+3+1+2 = 11 items.
        int[] sizes = {3, 2, 3, 1, 2};
        // Tabs are apps, music, pictures, video, contacts; slots are music, photo, video, app, contact.
        String[] slots = {"[[], [], [], [0, 1, 2], []]", "[[0, 1], [], [], [0, 1, 2], []]",
                "[[0, 1], [0, 1, 2], [], [0, 1, 2], []]", "[[0, 1], [0, 1, 2], [0], [0, 1, 2], []]",
                "[[0, 1], [0, 1, 2], [0], [0, 1, 2], [0, 1]]"};
        for (int tab = 0; tab < 5; tab++) {
            tabs.getTabAt(tab).view.performClick();
            // Pictures and video (tabs 2 and 3) use the grid view; the other tabs use the list.
            page(local, tab, tab == 2 || tab == 3 ? R.id.fli_data_grid : R.id.fli_data_list, sizes[tab]);
            all.performClick();
            idle();
            assertEquals(slots[tab], MainApp.checkedId.toString());
        }
        assertEquals("已选中11个文件", text(local, R.id.fse_txt_count));
        // Unchecking select-all on the contacts tab empties only the contacts slot.
        all.performClick();
        idle();
        assertEquals("[[0, 1], [0, 1, 2], [0], [0, 1, 2], []]", MainApp.checkedId.toString());
    }

    @Test
    public void selectAllIsEnabledAgainOnATabWithItemsAfterAnEmptyOne() throws Exception {
        // This phone has one song and no video.
        Robolectric.setupContentProvider(PhoneProvider.class, "media")
                .putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media(1, "Music/a.mp3"))
                .putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        LocalActivity local = openBySend();
        // Waiting for the apps page first lets the screen finish its opening load before the tab
        // switch.
        page(local, 0, R.id.fli_data_list, 3);
        TabLayout tabs = local.findViewById(R.id.fse_top_tab);
        CompoundButton all = local.findViewById(R.id.fse_all_check);
        tabs.getTabAt(3).view.performClick();
        // The video tab has no rows, so its page shows the empty hint. until() runs the looper
        // while the page loads.
        until(() -> "未发现视频文件".equals(text(local, R.id.fse_txt_hint)));
        // Select-all is disabled on a tab with nothing to select.
        assertFalse(all.isEnabled());
        tabs.getTabAt(1).view.performClick();
        page(local, 1, R.id.fli_data_list, 1);
        // A tab with one song turns select-all back on after the empty tab.
        assertTrue(all.isEnabled());
    }

    @Test
    public void turningThePhoneKeepsTheTabItsListAndTicks() {
        grantAll();
        MainActivity main = startMain();
        main.findViewById(R.id.fho_btn_send).performClick();
        // Built from the recorded Intent through a controller, so that the configuration change
        // can be applied to the running activity.
        ActivityController<LocalActivity> controller =
                Robolectric.buildActivity(LocalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        page(controller.get(), 0, R.id.fli_data_list, 3);
        ((TabLayout) controller.get().findViewById(R.id.fse_top_tab)).getTabAt(1).view.performClick();
        check(page(controller.get(), 1, R.id.fli_data_list, 2), 0, R.id.sli_btn_radio);

        // "+land" adds landscape to the current qualifiers; configurationChange then hands the new
        // configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        LocalActivity local = controller.get();
        // The music tab chosen before the turn is still the selected one.
        assertEquals(1, ((TabLayout) local.findViewById(R.id.fse_top_tab)).getSelectedTabPosition());
        AbsListView music = page(local, 1, R.id.fli_data_list, 2);
        // The tick made before the turn is still shown on the rebuilt row.
        assertTrue(((CompoundButton) music.getChildAt(0).findViewById(R.id.sli_btn_radio)).isChecked());
        check(music, 1, R.id.sli_btn_radio);
        // The second song joins the first in the music slot, and nothing else was ticked.
        assertEquals("[[0, 1], [], [], [], []]", MainApp.checkedId.toString());
        assertEquals("已选中2个文件", text(local, R.id.fse_txt_count));
        local.findViewById(R.id.fse_btn_submit).performClick();
        idle();
        assertTrue(local.getSupportFragmentManager().findFragmentById(R.id.alo_frame) instanceof SendFragment);
    }

    // ---- the program's own paths ----

    private MainActivity startMain() {
        // setup runs create, start and resume; the idle then lets work that was posted during
        // start-up run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private LocalActivity openBySend() {
        grantAll();
        MainActivity main = startMain();
        main.findViewById(R.id.fho_btn_send).performClick();
        return follow(main);
    }

    private LocalActivity follow(Activity from) {
        // Robolectric only records started activities, so this takes the recorded Intent, checks
        // that it targets LocalActivity, and builds that activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LocalActivity.class.getName(), intent.getComponent().getClassName());
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, intent).setup().get();
        idle();
        return local;
    }

    private void tapCategory(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.fho_data_list);
        // The row has to be laid out so that getChildAt returns its view; the position is passed
        // as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** The list or grid of a select page once it shows the expected number of rows. */
    private static AbsListView page(LocalActivity local, int tab, int id, int rows) {
        // Ready only when the page exists, is visible, and its adapter count and laid-out child
        // count both equal rows, so the rows can be read by index.
        BooleanSupplier shown = () -> {
            AbsListView list = list(local, tab, id);
            return list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                    && list.getAdapter().getCount() == rows && list.getChildCount() == rows;
        };
        until(shown);
        // until() returns quietly when it runs out of rounds; this assertion is what fails, naming
        // the tab and the row count.
        assertTrue("tab " + tab + " shows " + rows + " rows", shown.getAsBoolean());
        return list(local, tab, id);
    }

    /** Runs the main looper until the condition holds: a page loads on its own thread and posts back. */
    private static void until(BooleanSupplier condition) {
        // At most 1000 rounds. Each round advances the main looper 10 ms and sleeps 5 ms of real
        // time so the loader thread can finish, which is about 5 s of real waiting at worst.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static AbsListView list(LocalActivity local, int tab, int id) {
        // Uses the tag format that FragmentPagerAdapter gives its pages: "android:switcher:" plus
        // the pager id and the page index.
        Fragment page = local.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fse_view_pager + ":" + tab);
        // Null until the page fragment exists and its view is inflated, which page() treats as not
        // ready yet.
        return page == null || page.getView() == null ? null : page.getView().findViewById(id);
    }

    private void check(AbsListView list, int row, int box) {
        // Clicks the box inside the row rather than the row itself, then idles so the count and
        // the slots update.
        list.getChildAt(row).findViewById(box).performClick();
        idle();
    }

    private void grantAll() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(WRITE_CONTACTS, READ_CONTACTS);
    }

    private void allFilesAccess(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package; MODE_ERRORED
        // means off and MODE_ALLOWED means granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static void idle() {
        // Runs posted work that is due within 50 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static List<String> labels(AbsListView list, int id) {
        // Idles first so that pending row binding is done before the texts are read.
        idle();
        List<String> out = new ArrayList<>();
        // Reads only laid-out child rows, not the adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks the view tree depth-first and collects every TextView's text; used to find the
        // prompt's title inside the dialog window.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static void click(Dialog dialog, String label) {
        // Screen.findText finds the view showing the label within the dialog's window, and the
        // idle lets the click's effects run.
        findText(dialog.getWindow().getDecorView(), label).performClick();
        idle();
    }

    // ---- the phone's data ----

    private Object[] media(long id, String path) throws Exception {
        // Needs sdcard, so it can only run after setUp has added the external dir.
        File file = new File(sdcard, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes, so each row's SIZE is 3 and its DATA path names an existing file.
            out.write(new byte[]{1, 2, 3});
        }
        // Values in MEDIA order: id, display name, full path and length.
        return new Object[]{id, file.getName(), file.getPath(), file.length()};
    }

    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the package a label without needing resources.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Stands for the phone's media and contacts providers: a query gets the rows put under its uri. */
    public static class PhoneProvider extends Screen.PhoneData {
        /**
         * Columns and rows are kept per uri; a second put under the same uri replaces both.
         */
        private final Map<Uri, String[]> columns = new HashMap<>();
        private final Map<Uri, Object[][]> rows = new HashMap<>();

        PhoneProvider putMedia(Uri uri, Object[]... data) {
            return put(uri, MEDIA, data);
        }

        PhoneProvider put(Uri uri, String[] names, Object[]... data) {
            columns.put(uri, names);
            rows.put(uri, data);
            return this;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> names = Arrays.asList(columns.get(uri));
            // A null projection asks for every stored column, in stored order.
            String[] asked = projection != null ? projection : columns.get(uri);
            MatrixCursor cursor = new MatrixCursor(asked);
            for (Object[] row : rows.get(uri)) {
                Object[] values = new Object[asked.length];
                // Each asked column is found by name among the stored ones: with stored columns
                // _id, _display_name, _data, _size and a projection of _data, each row gives just
                // its third value. A column that was never put yields index -1 and an
                // ArrayIndexOutOfBoundsException. Selection, args and order are ignored.
                for (int i = 0; i < asked.length; i++) values[i] = row[names.indexOf(asked[i])];
                cursor.addRow(values);
            }
            return cursor;
        }
    }
}
