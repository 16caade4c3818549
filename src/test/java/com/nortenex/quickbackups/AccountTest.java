/*
 * Drives the real activities under Robolectric. Each test starts MainActivity on its me tab,
 * clicks views and follows each started intent into the next activity. It then checks the static
 * account fields in MainApp and Constant, stored preferences, toasts, the nickname label and the
 * string events posted on the default EventBus, which this class subscribes to. setUp resets the
 * static account fields because they outlive a test. tearDown resets billing, unsubscribes and
 * destroys the started activities. Background work is awaited by polling with idle, or by joining
 * threads that run MainActivity's inner classes.
 */
package com.nortenex.quickbackups;

import static com.nortenex.quickbackups.Screen.idle;
import static com.nortenex.quickbackups.Screen.tapTab;
import static com.nortenex.quickbackups.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nortenex.quickbackups.activity.AccountActivity;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.activity.MainActivity;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.privacyview.TermActivity;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.stub.billing.BillingService;
import com.nortenex.stub.signin.SignInService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The me tab, the account screen, the VIP purchase and the start-up refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds every controller the helpers build, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Holds the events seen, in posting order. Tests clear it just before the step under test so
     * that earlier events don't count.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = false;
        MainApp.ISVIP = false;
        Constant.WXTOKEN = "";
        Constant.OPENID = "";
        Constant.NICK_NAME = "";
        Constant.HEADER_IMAGE = "";
        // Adds /sdcard as an external storage directory in the emulated environment.
        ShadowEnvironment.addExternalDir("/sdcard");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The paid flag is static on the billing class, so it is reset here. Otherwise a paid test
        // would leave the next test's orders paid.
        setBillingPaid(false);
        EventBus.getDefault().unregister(this);
        // Activities are destroyed in reverse start order, so one opened from another goes before
        // its opener.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void meTabShowsDialogsAndTerms() {
        MainActivity main = startMain();
        click(main, R.id.fus_btn_server);
        assertTrue(dialogText().contains("support@mail.example"));
        click(main, R.id.fus_btn_issues);
        assertTrue(dialogText().contains("问题反馈"));

        click(main, R.id.fus_btn_pact);
        TermActivity term = next(main, TermActivity.class);
        assertEquals(term.getString(R.string.term_title), text(term, R.id.text_privacy_title));
        assertEquals(term.getString(R.string.term_content), text(term, R.id.tv_content));
        // Tapping the title row must finish the terms screen.
        click(term, R.id.layout_privacy_title);
        assertTrue(term.isFinishing());

        click(main, R.id.fus_btn_privacy);
        TermActivity privacy = next(main, TermActivity.class);
        assertEquals(privacy.getString(R.string.privacy_title), text(privacy, R.id.text_privacy_title));
        assertEquals(privacy.getString(R.string.privacy_content), text(privacy, R.id.tv_content));
    }

    @Test
    public void loginStoresAccountAndShowsNickname() {
        MainActivity main = startMain();
        AccountActivity account = login(main);

        assertTrue(MainApp.ISLOGIN);
        assertFalse(Constant.NICK_NAME.isEmpty());
        assertEquals(Constant.NICK_NAME, SPUtil.get(main, "NICKNAME", ""));
        // The login step must post islogin, and the me tab must then show the stored nickname.
        assertTrue(events.contains("islogin"));
        assertEquals(Constant.NICK_NAME, text(main, R.id.tv_nickname));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.isFinishing());
    }

    @Test
    public void backLeavesWithoutLogin() {
        MainActivity main = startMain();
        click(main, R.id.cd_account);
        AccountActivity account = next(main, AccountActivity.class);
        click(account, R.id.iv_webBack);
        assertTrue(account.isFinishing());
        assertFalse(MainApp.ISLOGIN);
        assertEquals("请先登录", text(main, R.id.tv_nickname));
    }

    @Test
    public void logoutAndCancelClearAccount() {
        MainActivity main = startMain();
        int[] buttons = {R.id.cd_logout, R.id.cd_cancel};
        String[] tips = {"已退出登录", "账号已注销"};
        // Runs once per button: logout first, then account cancel, each after a fresh login.
        // events is cleared after login so only the clearing step's events are checked.
        for (int i = 0; i < 2; i++) {
            login(main);
            events.clear();
            click(main, R.id.cd_account);
            AccountActivity account = next(main, AccountActivity.class);
            click(account, buttons[i]);

            assertFalse(MainApp.ISLOGIN);
            assertTrue(MainApp.ISLOGOUT);
            assertEquals("", Constant.NICK_NAME);
            assertEquals("", SPUtil.get(main, "NICKNAME", ""));
            // Exactly one event, intvip, comes from the clearing step.
            assertEquals(List.of("intvip"), events);
            assertEquals("请先登录", text(main, R.id.tv_nickname));
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
            assertTrue(account.isFinishing());
        }
    }

    @Test
    public void buyingEndsUnpaid() {
        MainActivity main = startMain();
        login(main);
        click(main, R.id.ll_vip);
        ShoppingActivity shop = next(main, ShoppingActivity.class);
        // Billing is not set paid in this test, so submit reports an unfinished payment and the
        // shop stays open.
        click(shop, R.id.ash_btn_submit);

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(MainApp.ISVIP);
        assertFalse(events.contains("isvip"));
        assertFalse(shop.isFinishing());
        assertEquals(Constant.NICK_NAME, text(main, R.id.tv_nickname));
    }

    @Test
    public void shopShowsPurchaseTerms() {
        MainActivity main = startMain();
        click(main, R.id.ll_vip);
        ShoppingActivity shop = next(main, ShoppingActivity.class);
        click(shop, R.id.ash_btn_terms);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(shop.getString(R.string.purchase_terms), text(dialog.getWindow().getDecorView(), R.id.ted_terms_content));
        dialog.findViewById(R.id.ted_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paidOrderMakesVipAndLiftsSelectLimit() throws Exception {
        // Three installed packages give the apps page three rows to select.
        for (String name : new String[]{"a.one", "a.two", "a.three"}) {
            installApp(name);
        }
        MainActivity main = startMain();
        login(main);
        click(main, R.id.ll_vip);
        ShoppingActivity shop = next(main, ShoppingActivity.class);
        // Paid is set after the shop opens and before submit, so only the order query sees it.
        setBillingPaid(true);
        click(shop, R.id.ash_btn_submit);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MainApp.ISVIP);
        assertTrue(events.contains("isvip"));
        assertEquals(Constant.NICK_NAME + "--VIP", text(main, R.id.tv_nickname));
        assertAdsHidden(main);
        assertTrue(shop.isFinishing());

        tapTab(main, "首页");
        ListView categories = main.findViewById(R.id.fho_data_list);
        // Position 3 of the home category list opens LocalActivity. The same 3 is the checkedId
        // key asserted below.
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        LocalActivity local = next(main, LocalActivity.class);
        // The app list is filled by a load that the test does not run directly, so the test polls
        // until the list has an adapter.
        waitUntil(() -> appList(local) != null);
        ListView apps = appList(local);
        // All three selections must be kept: checkedId entry 3 holds three, the label counts
        // three, and no activity is started by the clicks.
        for (int i = 0; i < 3; i++) {
            apps.getAdapter().getView(i, null, apps).findViewById(R.id.sli_btn_radio).performClick();
        }
        idle();
        assertEquals(3, MainApp.checkedId.get(3).size());
        assertEquals("已选中3个文件", text(local, R.id.fse_txt_count));
        assertNull(shadowOf(local).getNextStartedActivity());
    }

    @Test
    public void loggedInStartChecksTokenAndOrder() throws Exception {
        // The first start logs in and stores the account. The second start must restore it and run
        // the start-up token and order check.
        login(startMain());
        setBillingPaid(true);
        events.clear();
        MainActivity main = startMain();
        // isvip comes from the start-up check rather than from a click, so the test polls for it.
        waitUntil(() -> events.contains("isvip"));

        assertTrue(MainApp.ISLOGIN);
        assertTrue(MainApp.ISVIP);
        assertFalse(events.contains("intvip"));
        assertEquals(Constant.NICK_NAME + "--VIP", text(main, R.id.tv_nickname));
        assertAdsHidden(main);
    }

    @Test
    public void expiredTokenAtStartLogsOut() throws Exception {
        MainActivity first = startMain();
        login(first);
        SignInService.signIn(first); // signed in elsewhere: this device's token no longer holds
        setBillingPaid(true);
        events.clear();
        MainActivity main = startMain();
        // ISLOGIN falls first. joinStartCheck then waits for the rest of the check and runs what
        // it posted, so the events and label are final.
        waitUntil(() -> !MainApp.ISLOGIN);
        joinStartCheck();

        assertTrue(MainApp.ISLOGOUT);
        assertEquals("", Constant.WXTOKEN);
        // Only intvip is posted, and ISVIP stays false even though billing is paid.
        assertEquals(List.of("intvip"), events);
        assertFalse(MainApp.ISVIP);
        assertEquals("请先登录", text(main, R.id.tv_nickname));
    }

    // ---- helpers ----

    private MainActivity startMain() {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        // Every test begins on the me tab, where the account card must be visible.
        tapTab(main, "我的");
        assertTrue(main.findViewById(R.id.cd_account).isShown());
        return main;
    }

    private AccountActivity login(MainActivity main) {
        click(main, R.id.cd_account);
        AccountActivity account = next(main, AccountActivity.class);
        click(account, R.id.cd_login);
        return account;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the activity last started. Each intent is handed out once, so a later
        // call gets the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from that same intent so its extras arrive.
        return start(Robolectric.buildActivity(type, intent));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        // setup brings the activity to resumed and visible, and idle then runs the work posted to
        // the main looper.
        controller.setup();
        idle();
        return controller.get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs what the click posted, such as starting an activity or
        // showing a dialog or toast.
        idle();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder all = new StringBuilder();
        // Joins the text of every TextView in the latest dialog, one per line, so a test can look
        // for a phrase anywhere in it.
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            all.append(view.getText()).append('\n');
        }
        return all.toString();
    }

    /**
     * A depth-first walk that adds matching views, the root included, to found in tree order and
     * returns the same list.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static void assertAdsHidden(MainActivity main) {
        // All four containers must be GONE.
        for (int id : new int[]{R.id.FL_home, R.id.FL_trsp, R.id.FL_pjct, R.id.FL_set}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    /** The apps page's list once the loader has filled it. */
    private static ListView appList(LocalActivity local) {
        for (ListView list : views(local.getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
            // The id alone is not enough: the list counts only once an adapter is set.
            if (list.getId() == R.id.fli_data_list && list.getAdapter() != null) {
                return list;
            }
        }
        return null;
    }

    private static void installApp(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        // The name is set on both the package and its application info.
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        idle();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, running main-looper work
        // each round. The assert below fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for MainActivity's start-up check thread to end, then runs what it posted. */
    private static void joinStartCheck() throws InterruptedException {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // A thread counts when any frame is in an inner or anonymous class of
                // MainActivity. Each such thread is joined for at most five seconds.
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) {
                    thread.getKey().join(5000);
                    break;
                }
            }
        }
        idle();
    }

    /** The billing stand-in offers no way to be paid: only this test sets its field. */
    private static void setBillingPaid(boolean paid) throws ReflectiveOperationException {
        // The field is static, so null is passed as the target of set.
        Field field = BillingService.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }
}
