/*
 * Runs the real transfer between two LocalActivity pages in one Robolectric process. Page 2 is
 * built as the receiver, and the test waits until its web socket log reports the server up. Page 1
 * is built as the sender, which connects by a typed address, by the discovery list or by a scanned
 * QR code. The sockets answer in real time, while UI work runs only as the paused main looper is
 * moved. So waitFor alternates pump() with short real sleeps. Every page is kept in started, so
 * tearDown can destroy it and free the ports for the next test.
 */
package com.nortenex.quickbackups;

import static com.nortenex.quickbackups.Screen.findText;
import static com.nortenex.quickbackups.Screen.findTextContaining;
import static com.nortenex.quickbackups.Screen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;
import com.nortenex.quickbackups.activity.CodeScanActivity;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.bean.TransportListBean;
import com.nortenex.quickbackups.database.DatabaseOperate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Send, receive and QR scan: a receiving and a sending LocalActivity in one process, talking
 * over loopback (WebSocket :8995, TCP :8990, discovery on the discovery.host setting).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Filled by start. leavingSenderClosesItsConnection removes its sender before destroying it,
     * so tearDown does not destroy that page a second time.
     */
    private final List<ActivityController<LocalActivity>> started = new ArrayList<>();
    private Application app;

    /** The phone's address book: keeps what is inserted into "com.android.contacts". */
    public static class AddressBook extends Screen.PhoneData {
        /**
         * Static, so the test can read what the app inserted through whichever provider instance
         * Robolectric created. It is cleared in setUp.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        /**
         * Any query of the address book gets a null cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stored as a copy, so later changes to the caller's ContentValues do not alter the
            // recorded row.
            rows.add(new ContentValues(values));
            // The returned id is the new row count: 1 for the first insert, 2 for the second.
            return ContentUris.withAppendedId(uri, rows.size());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Frames run only as pump() moves the clock: the long progress animations would otherwise
        // keep the main looper busy.
        ShadowChoreographer.setPaused(true);
        // Used below to build page intents and to reach the Wi-Fi service.
        app = RuntimeEnvironment.getApplication();
        // MainApp state is static and survives between tests, so the address, device name and all
        // five send lists are reset here.
        MainApp.ip_address = "";
        MainApp.deviceName = "Sender phone";
        MainApp.musicSendBean = new ArrayList<>();
        MainApp.photoSendBean = new ArrayList<>();
        MainApp.videoSendBean = new ArrayList<>();
        MainApp.appSendBean = new ArrayList<>();
        MainApp.contactSendBean = new ArrayList<>();
        AddressBook.rows.clear();
        // Registers AddressBook under the contacts authority, so the app's contact inserts land in
        // rows.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // This phone's Wi-Fi address is loopback.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    @After
    public void tearDown() {
        // Destroying the pages closes their servers and sockets, so the next test can bind the ports.
        for (ActivityController<LocalActivity> controller : started) {
            // Pages go through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        // pump runs the work the destroyed pages posted.
        pump();
    }

    @Test
    public void sendsMusicAndContactToReceiver() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        song.getParentFile().mkdirs();
        // Bytes follow i × 7 wrapped to a byte; for example, i = 37 gives 259, stored as 3. Uneven
        // content lets the byte comparison catch shifted or truncated data.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(bytes);
        }
        // Chosen as the select page chooses: the lists hold what it lists, checkedId the positions.
        MainApp.musicSendBean.add(new SendFileInfoBean(0, song));
        MainApp.contactSendBean.add(new SendFileInfoBean(4, "Alice", "02012345678"));
        // Index 0 of checkedId is music and index 4 is contacts; each gets position 0, the single
        // entry added to its list.
        MainApp.checkedId.get(0).add(0);
        MainApp.checkedId.get(4).add(0);

        // The receiver is started first, so its server is up before the sender connects.
        LocalActivity receiver = startReceiver();
        LocalActivity sender = start(1);
        sender.findViewById(R.id.fse_btn_ipaddress).performClick();
        Dialog ipDialog = ShadowDialog.getLatestDialog();
        EditText address = ipDialog.findViewById(R.id.sid_edit_address);
        View connect = ipDialog.findViewById(R.id.sid_btn_connect);
        // Three tries test the address dialog. Empty input and an octet over 255 only change the
        // field's hint and keep the dialog open; a valid address closes it.
        connect.performClick();
        assertEquals("IP地址不能为空", address.getHint().toString());
        address.setText("300.1.2.3");
        connect.performClick();
        assertEquals("IP地址不合法", address.getHint().toString());
        assertTrue(ipDialog.isShowing());
        address.setText("127.0.0.1");
        connect.performClick();
        assertFalse(ipDialog.isShowing());

        // The receiver's prompt names the sender by MainApp.deviceName, set in setUp.
        waitFor(() -> dialogText("是否接受来自Sender phone的资料传输") != null);
        dialogButton("接受").performClick();
        // Both pages must finish, so the files are complete before they are read.
        waitFor(() -> text(sender, R.id.fse_txt_hint).equals("资料已全部发送")
                && text(receiver, R.id.fre_txt_hint).equals("接收完成"));

        // Each category's count reads done/total.
        assertEquals("1/1", text(sender, R.id.fse_music_count));
        assertEquals("1/1", text(sender, R.id.fse_contact_count));
        // The file lands under save_music_path by the same name, with identical bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(MainApp.save_music_path, "song.mp3").toPath()));
        assertTrue(addressBookHas(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Alice"));
        assertTrue(addressBookHas(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "02012345678"));
        // Sender and receiver share one database, so each table holds both the sent and the
        // received record.
        assertStates("music", "song.mp3");
        assertStates("contact", "Alice");
        // The number keeps its leading zero in both records.
        for (TransportListBean record : DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, "contact")) {
            // The contact record stores the number as its path. It is compared as a string, so a
            // lost leading zero would fail.
            assertEquals("02012345678", record.getPath());
        }
    }

    @Test
    public void discoveryListsReceiverAndRejectResetsSender() {
        LocalActivity receiver = startReceiver();
        // The receiver's scan button must be pressed before the sender's for the sender's list to
        // find it.
        receiver.findViewById(R.id.fre_btn_scan).performClick();
        LocalActivity sender = start(1);
        sender.findViewById(R.id.fse_btn_scan).performClick();
        ListView list = sender.findViewById(R.id.fse_device_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Both pages share MainApp.deviceName, so the receiver is listed under the sender's name.
        assertEquals("Sender phone", text(row, R.id.hli_txt_label));

        // Clicked on the ListView itself, so its item listener gets the built row.
        list.performItemClick(row, 0, 0);
        waitFor(() -> dialogButton("拒绝") != null);
        dialogButton("拒绝").performClick();
        // Rejecting finishes the receiver page straight away.
        assertTrue(receiver.isFinishing());
        waitFor(() -> dialogText("对方已拒绝") != null);
        // The sender returns to its choose-a-method state: the operation group is visible and the
        // device list is gone.
        assertEquals("选择一种发送方式", text(sender, R.id.fse_connect_hint));
        assertEquals(View.VISIBLE, sender.findViewById(R.id.fse_operation_group).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The session is over: Back leaves without asking.
        sender.onBackPressed();
        assertTrue(sender.isFinishing());
    }

    @Test
    public void scannedReceiverCodeSendsAndBackTellsPeer() throws Exception {
        LocalActivity receiver = startReceiver();
        receiver.findViewById(R.id.fre_btn_qrcode).performClick();
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.sqd_img_code);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The QR bitmap's ARGB pixels are read back and decoded with ZXing to get the JSON the
        // receiver encoded.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JSONObject json = new JSONObject(content);
        assertEquals(157530, json.getInt("tag"));
        assertEquals("127.0.0.1", json.getString("ip"));

        LocalActivity sender = start(1);
        // The same content is fed to the sender as if its scanner had read it.
        scanResult(sender, content);
        waitFor(() -> dialogText("是否接受来自Sender phone的资料传输") != null);

        // Back while connected asks first; confirming tells the receiver and closes the page.
        sender.onBackPressed();
        // With a peer connected, the first Back only asks; the page is still open.
        assertFalse(sender.isFinishing());
        assertNotNull(dialogText("传输未完成，确定要结束本次传输吗？"));
        dialogButton("确定").performClick();
        assertTrue(sender.isFinishing());
        waitFor(() -> text(receiver, R.id.fre_txt_hint).equals("对方已退出，本次传输结束"));
        assertEquals("返回首页", text(receiver, R.id.fre_btn_hint));
    }

    @Test
    public void qrButtonOpensScannerAndOtherCodesToast() {
        LocalActivity sender = start(1);
        sender.findViewById(R.id.fse_btn_qrcode).performClick();
        // Without the camera permission the reason is shown first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump();
        ShadowActivity.IntentForResult scan = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        assertEquals(CodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner page is built to check that its custom layout is present and that it stays
        // open.
        CodeScanActivity scanner = Robolectric.buildActivity(CodeScanActivity.class, scan.intent).setup().get();
        assertNotNull(scanner.findViewById(R.id.acs_custom));
        assertFalse(scanner.isFinishing());

        scanResult(sender, "{\"tag\":1,\"ip\":\"127.0.0.1\"}");
        assertEquals("非传输二维码", ShadowToast.getTextOfLatestToast());
        // The next code produces the same toast text, so resetting proves a new toast was shown.
        ShadowToast.reset();
        scanResult(sender, "not json");
        assertEquals("非传输二维码", ShadowToast.getTextOfLatestToast());
        // The tag is right but the address does not parse, so a different toast is shown and no
        // waiting dialog opens.
        scanResult(sender, "{\"tag\":157530,\"ip\":\"999.1.1\"}");
        assertEquals("无法解析传输地址", ShadowToast.getTextOfLatestToast());
        assertNull(dialogText("等待确认"));
    }

    @Test
    public void leavingSenderClosesItsConnection() {
        startReceiver();
        LocalActivity sender = start(1);
        sender.findViewById(R.id.fse_btn_ipaddress).performClick();
        Dialog ipDialog = ShadowDialog.getLatestDialog();
        ((EditText) ipDialog.findViewById(R.id.sid_edit_address)).setText("127.0.0.1");
        ipDialog.findViewById(R.id.sid_btn_connect).performClick();
        waitFor(() -> dialogText("是否接受来自Sender phone的资料传输") != null);

        // Removed from started so tearDown does not destroy it again; destroying the sender must
        // close its connection.
        started.remove(started.size() - 1).pause().stop().destroy();
        waitFor(() -> ShadowLog.getLogsForTag("web socket").stream().anyMatch(l -> l.msg.equals("服务端已关闭")));
    }

    private LocalActivity startReceiver() {
        LocalActivity receiver = start(2);
        // The receiver is ready only once its log shows the server-started message under the web
        // socket tag.
        waitFor(() -> ShadowLog.getLogsForTag("web socket").stream().anyMatch(l -> l.msg.equals("服务端已开启")));
        return receiver;
    }

    /**
     * The index extra selects the page: 1 for sender, 2 for receiver.
     */
    private LocalActivity start(int page) {
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class,
                new Intent(app, LocalActivity.class).putExtra("index", page)).setup();
        started.add(controller);
        // pump runs what the new page posted before the test touches it.
        pump();
        return controller.get();
    }

    /** Hands the page a scan result the way IntentIntegrator returns it. */
    private static void scanResult(Activity activity, String contents) {
        // These are the extras IntentIntegrator.parseActivityResult reads.
        Intent data = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(activity).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data);
        pump();
    }

    /** Runs the main thread for 20 ms of its clock: posted work, then the frames that fall due. */
    private static void pump() {
        // idleFor moves the paused clock 20 ms, running tasks and, with the Choreographer paused,
        // frames that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread until the condition holds, for at most 20 s. */
    private static void waitFor(BooleanSupplier condition) {
        // 400 rounds of a 50 ms sleep give 20 s of real time. The condition is checked after each
        // pump, so even a condition that already holds costs one pump.
        for (int i = 0; i < 400; i++) {
            pump();
            if (condition.getAsBoolean()) return;
            try {
                // The sleep gives the socket threads real time to progress between pumps.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 20 s");
    }

    /** A text view in a showing dialog whose text contains the given text. */
    private static TextView dialogText(String text) {
        return dialogText(text, false);
    }

    /** A button of a showing dialog: the text view whose text is exactly this. */
    private static TextView dialogButton(String text) {
        return dialogText(text, true);
    }

    private static TextView dialogText(String text, boolean exact) {
        // getShownDialogs also returns dismissed dialogs, so only those still showing are
        // searched. The first match found is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View root = dialog.getWindow().getDecorView();
                TextView found = exact ? findText(root, text) : findTextContaining(root, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A data row of this kind holds the value (a name or a number, both in column data1). */
    private static boolean addressBookHas(String mimeType, String value) {
        // A row counts only if both its MIME type and its data1 value match.
        for (ContentValues row : AddressBook.rows) {
            if (mimeType.equals(row.getAsString(ContactsContract.Data.MIMETYPE))
                    && value.equals(row.getAsString(ContactsContract.Data.DATA1))) return true;
        }
        return false;
    }

    /** The table holds the sent record (state 0) and the received one (state 1). */
    private static void assertStates(String table, String title) {
        List<TransportListBean> records = DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, table);
        List<Integer> states = new ArrayList<>();
        for (TransportListBean record : records) {
            assertEquals(title, record.getTitle());
            states.add(record.getState());
        }
        // Sorting makes the check independent of row order. [0, 1] means exactly two records, one
        // sent and one received.
        Collections.sort(states);
        assertEquals(Arrays.asList(0, 1), states);
    }
}
