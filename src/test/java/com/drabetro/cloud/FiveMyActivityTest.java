/*
 * Robolectric tests of the member screen FiveMyActivity, with TestServer started before and
 * stopped after each test. They drive the screen through its views: login through LoginActivity,
 * avatar change through a simulated camera and crop app, logout with its confirmation dialog,
 * cache cleaning, the Wi-Fi-only image switch, profile sync and the menu entries. Asynchronous
 * results are awaited with TestServer.await on a condition.
 */
package com.drabetro.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.*;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.activities.*;
import com.drabetro.cloud.base.*;
import com.drabetro.cloud.entities.*;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.google.gson.Gson;
import com.trs.ta.d_2;
import com.trs.ta.entity.*;
import com.xjmty.bozhourmt.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import de.greenrobot.event.EventBus;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FiveMyActivityTest {
    /**
     * The activity most recently built by start; the helpers read from it.
     */
    private FiveMyActivity a;
    /**
     * Counts LoginOutEntity events while this test object is registered with EventBus.
     */
    private int loggedOut;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Registered by method name in the logout test.
     */
    public void onEvent(LoginOutEntity e) {
        loggedOut++;
    }

    private FiveMyActivity start() {
        // setup runs create, start and resume. Each call builds a new activity, so later calls
        // show what was saved to storage.
        return a = Robolectric.buildActivity(FiveMyActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int vis(int id) {
        return a.findViewById(id).getVisibility();
    }

    private Intent tap(int id) {
        a.findViewById(id).performClick();
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    private <T extends Activity> T opens(int id, Class<T> cls) {
        Intent intent = tap(id);
        // Checks the target class, then builds that screen with the same intent so its extras can
        // be checked.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void submit(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Waits until login either closes the screen (accepted) or enables the button again
        // (refused).
        TestServer.await(() -> login.isFinishing() || login.findViewById(R.id.login_button).isEnabled());
    }

    private void confirm() {
        // Confirms the latest dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Plays the camera or crop app: writes a picture where the intent asks and returns RESULT_OK. */
    private IntentForResult answer(IntentForResult started) throws Exception {
        // Writes an 8x8 PNG to the EXTRA_OUTPUT path and returns RESULT_OK. It then returns
        // whatever the activity starts next, so answer(answer(camera)) plays the camera and then
        // the crop app.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private IntentForResult pickCamera() {
        a.findViewById(R.id.my_user_icon).performClick();
        // The test takes item 0 of the avatar chooser to be the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void accountStateFollowsLogin() throws Exception {
        start();
        // Logged out: placeholder name, default head icon, and no logout or cancellation entries.
        assertEquals("登录/注册", text(R.id.my_user_name));
        ImageView avatar = a.findViewById(R.id.my_user_icon);
        assertEquals(R.drawable.icon_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, vis(R.id.my_logout));
        assertEquals(View.GONE, vis(R.id.my_cancellation_layout));
        LoginActivity login = opens(R.id.my_user_name, LoginActivity.class);
        // A wrong password shows the refusal toast and leaves the screen logged out.
        submit(login, "zhangsan", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vis(R.id.my_logout));
        submit(login, "zhangsan", "pass123");
        // The points text arrives by a later request, so it is awaited before its value is
        // checked.
        TestServer.await(() -> vis(R.id.my_integral) == View.VISIBLE);
        assertEquals("积分：120", text(R.id.my_integral));
        assertEquals("张三", text(R.id.my_user_name));
        assertEquals(View.VISIBLE, vis(R.id.my_logout));
        assertEquals(View.VISIBLE, vis(R.id.my_cancellation_layout));
    }

    @Test
    public void memberCenterSettingsShowEntries() throws Exception {
        start();
        // The report entry appears only after the member center reply; the civilized-practice
        // entry stays hidden.
        TestServer.await(() -> vis(R.id.my_broke_layout) == View.VISIBLE);
        assertEquals(View.GONE, vis(R.id.civilized_practice));
    }

    @Test
    public void cleanCacheEmptiesCachesAndShowsNewSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // 300 * 1024 = 307200 bytes, which the screen must show as "300.0KB".
        Files.write(junk.toPath(), new byte[300 * 1024]);
        start();
        TestServer.await(() -> !text(R.id.my_cleancache_size).isEmpty());
        assertEquals("300.0KB", text(R.id.my_cleancache_size));
        a.findViewById(R.id.my_cleancache_layout).performClick();
        // Cleaning must delete the file and show "0.0KB".
        TestServer.await(() -> "0.0KB".equals(text(R.id.my_cleancache_size)));
        assertFalse(junk.exists());
    }

    @Test
    public void wifiSwitchIsSavedRestoredAndKeepsImagesOffMobileData() throws Exception {
        Switch wifi = start().findViewById(R.id.my_wifi_slideswitch);
        assertFalse(wifi.isChecked());
        // Turning the switch on must save isloadimage and set the application-wide flag at once.
        wifi.performClick();
        assertTrue(XmlUtils.getInstance(a).getKeyBooleanValue("isloadimage", false));
        assertTrue(CmsCloudApplication.isOnlyWifiLoadImage);
        submit(opens(R.id.my_user_icon, LoginActivity.class), "zhangsan", "pass123");
        // With camera permission granted, pickCamera goes straight to the camera, and the uploaded
        // avatar gives the account a thumb URL.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(answer(pickCamera()));
        TestServer.await(() -> !AccountUtils.getAccountEntity(a).getThumb().isEmpty());
        // A new screen on the default network, which is not Wi-Fi, must restore the switch and
        // keep the default icon.
        ImageView onMobile = start().findViewById(R.id.my_user_icon);
        assertTrue(((Switch) a.findViewById(R.id.my_wifi_slideswitch)).isChecked());
        // After switching the active network to Wi-Fi, a new screen must load the avatar.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        ImageView onWifi = start().findViewById(R.id.my_user_icon);
        TestServer.await(() -> shadowOf(onWifi.getDrawable()).getCreatedFromResId() != R.drawable.icon_head);
        // The mobile-data screen is checked only after the Wi-Fi one loaded, so it had time to
        // load too if it were going to.
        assertEquals(R.drawable.icon_head, shadowOf(onMobile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutEndsTheSessionEverywhere() throws Exception {
        start();
        // Logs in the second test member and saves the account to reuse it as a stale one later.
        submit(opens(R.id.my_user_name, LoginActivity.class), "lisi", "pass456");
        AccountEntity lisi = AccountUtils.getAccountEntity(a);
        Platform wechat = ShareSDK.getPlatform("Wechat");
        // Sets up state that logout must clear: a Wechat authorisation, a cookie for baseUrl and a
        // stored legal_token.
        wechat.authorize();
        CookieManager.getInstance().setCookie(CTMediaCloudRequest.baseUrl, "sid=2");
        XmlUtils.getInstance(a).saveKey("legal_token", "token");
        EventBus.getDefault().register(this, "onEvent", LoginOutEntity.class);
        a.findViewById(R.id.my_logout).performClick();
        confirm();
        // Exactly one logout event must be posted.
        TestServer.await(() -> loggedOut == 1);
        EventBus.getDefault().unregister(this);
        List<Map.Entry<TRSAccountEventType, TRSUserAccount>> events = d_2.a().events;
        // The last entry in the account event list must be a LOGOUT carrying the second member's
        // nickname.
        assertEquals(TRSAccountEventType.LOGOUT, events.get(events.size() - 1).getKey());
        assertEquals("李四", events.get(events.size() - 1).getValue().name);
        assertNull(CookieManager.getInstance().getCookie(CTMediaCloudRequest.baseUrl));
        assertFalse(wechat.isAuthValid());
        assertFalse(AccountUtils.isLogin(a));
        assertEquals("登录/注册", text(R.id.my_user_name));
        assertEquals(View.GONE, vis(R.id.my_logout));
        // The token is overwritten with an empty string rather than removed.
        assertEquals("", XmlUtils.getInstance(a).getKeyStringValue("legal_token", null));
        // A stale account: the server has ended its session and refuses a second logout.
        AccountUtils.setAccountEntity(a, lisi);
        start().findViewById(R.id.my_logout).performClick();
        confirm();
        TestServer.await(() -> "该会员未登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the local account stays logged in and the server's message is
        // shown as a toast.
        assertTrue(AccountUtils.isLogin(a));
    }

    @Test
    public void newAvatarIsCroppedUploadedAndStored() throws Exception {
        // AppConfig's folder is fixed when the class loads, so other tests' avatars may be in it.
        File[] old = new File(AppConfig.IMAGE_FLODER_PATH).listFiles();
        // A missing folder lists as null, treated here as empty.
        for (File f : old == null ? new File[0] : old) f.delete();
        start();
        submit(opens(R.id.my_user_icon, LoginActivity.class), "zhangsan", "pass123");
        pickCamera();
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).clearNextStartedActivities();
        // Empty permission and result arrays, as for an interrupted request, must not start the
        // camera.
        a.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PERMISSION_GRANTED, so the camera starts and its answer leads to the crop request,
        // code 602.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        IntentForResult crop = answer(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(602, crop.requestCode);
        // Cancelling the crop uploads nothing. With permission now granted, the next pick starts
        // the camera at once with code 600.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        IntentForResult camera = pickCamera();
        assertEquals(600, camera.requestCode);
        answer(answer(camera));
        TestServer.await(() -> !AccountUtils.getAccountEntity(a).getThumb().isEmpty());
        String thumb = AccountUtils.getAccountEntity(a).getThumb();
        // The server stores the upload under thumbs/1-1.png.
        assertEquals(CTMediaCloudRequest.baseUrl + "thumbs/1-1.png", thumb);
        File[] saved = new File(AppConfig.IMAGE_FLODER_PATH).listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        // Exactly one PNG is kept locally, and its bytes equal the file the server serves.
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), new URL(thumb).openStream().readAllBytes());
    }

    @Test
    public void syncProfileStoresTheServerMember() throws Exception {
        start();
        // Logged out, the sync entry opens login instead of syncing.
        opens(R.id.my_sync_layout, LoginActivity.class);
        // An account kept from an earlier session, without its profile.
        AccountUtils.setAccountEntity(a, new Gson().fromJson("{memberid:'2'}", AccountEntity.class));
        a.findViewById(R.id.my_sync_layout).performClick();
        confirm();
        TestServer.await(() -> "李四".equals(text(R.id.my_user_name)));
        assertEquals("李四", AccountUtils.getAccountEntity(a).getNickname());
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        start();
        assertEquals(View.VISIBLE, vis(R.id.my_invite_layout));
        // Logged out, the comment and feedback entries lead to login; the other entries open their
        // own screens.
        int[] ids = {R.id.my_collect_layout, R.id.my_follow_layout, R.id.my_integralmall_layout, R.id.my_invite_layout,
                R.id.my_textsize_layout, R.id.my_about_layout, R.id.setting_layout, R.id.my_comment_layout,
                R.id.my_feedback_layout};
        Class<?>[] screens = {SixCollectsNewsActivity.class, MyDetailPropertyActivity.class, IntegarlMallActivity.class,
                InviteActivity.class, TextSizeActivity.class, AboutActivity.class, SettingPageActivity.class,
                LoginActivity.class, LoginActivity.class};
        for (int i = 0; i < ids.length; i++) {
            opens(ids[i], screens[i].asSubclass(Activity.class));
        }
        // After login, comment, feedback and the user name open the member screens instead.
        submit(opens(R.id.my_user_name, LoginActivity.class), "zhangsan", "pass123");
        opens(R.id.my_comment_layout, MyCommentListActivity.class);
        opens(R.id.my_feedback_layout, FeedBackHomeActivity.class);
        opens(R.id.my_user_name, EditAccountActivity.class);
        opens(R.id.my_cancellation_layout, ConfirmCancellationActivity.class);
        // The report screen must get local true, from "210" and name "爆料".
        Intent broke = opens(R.id.my_broke_layout, NewServiceActivity.class).getIntent();
        assertTrue(broke.getBooleanExtra("local", false));
        assertEquals("210", broke.getStringExtra("from"));
        assertEquals("爆料", broke.getStringExtra("name"));
        assertEquals("文明实践", opens(R.id.civilized_practice, LinkActivity.class).getIntent().getStringExtra("title"));
        opens(R.id.my_important_news, FiveImportNewsActivity.class);
        assertEquals(View.GONE, vis(R.id.my_important_news_indicator));
        // Opening important news hides its indicator and stores readed in push_list.
        assertTrue(a.getSharedPreferences("push_list", 0).getBoolean("readed", false));
    }
}
