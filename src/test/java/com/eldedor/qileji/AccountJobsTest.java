/*
 * Drives the app's account screens under Robolectric against a stub server whose user records each
 * test seeds through server.accounts and later reads back, checking toasts, the values stored
 * through SPHelp and those records. Most tests first create the user with user(), then either log
 * in through the real login screen with loggedIn() or launch a screen directly. mainOn keeps one
 * MainActivity per test and cycles it through its lifecycle on later calls, so the me tab can show
 * state that another screen changed. tap and logInWithPassword press buttons by their visible
 * text, as a user would.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.Icons;
import com.eldedor.qileji.ui.activity.CertificationActivity;
import com.eldedor.qileji.ui.activity.NicknameEditActivity;
import com.eldedor.qileji.ui.activity.PersonInfoActivity;
import com.eldedor.qileji.ui.activity.SettingActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.WithdrawalsActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.ui.activity.longin.ModifyPasswordActivity;
import com.eldedor.qileji.ui.activity.longin.PasswordRetrievalActivity;
import com.eldedor.qileji.ui.activity.longin.RegisterActivity;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.MD5Util;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.view.Code;
import com.eldedor.qileji.view.CountdownView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, reset and change the password, log out, profile, real name. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    /**
     * Ten-digit variants of this fail the app's format check (see the refusal test); screens that
     * mask it keep the first three and last four digits, giving "138****8000".
     */
    private static final String MOBILE = "13800138000";
    /**
     * Null until the first mainOn call in a test; JUnit 4 makes a new test instance per method, so
     * each test starts a fresh MainActivity.
     */
    private ActivityController<MainActivity> main;

    /**
     * The stub keeps the MD5 of the password, which is why later checks compare user.password with
     * MD5Util.getMD5Str of the expected plain text. The returned record is the one the server
     * serves, so fields set on it before logging in reach the app.
     */
    private Accounts.User user(String password) {
        return server.accounts.create(MOBILE, MD5Util.getMD5Str(password));
    }

    /** The main screen on the given tab, started once per test and restarted after that. */
    private MainActivity mainOn(String tab) {
        // The first call builds and fully sets up the activity; later calls restart it rather than
        // build a second one.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            // A full pause-to-resume cycle runs the activity's restart and resume paths, which is
            // how the me tab comes to show a login or logout done on another screen.
            main.pause().stop().restart().start().resume();
        }
        return onTab(main.get(), tab);
    }

    /** Taps a view of the me tab and sets up the screen the tap opened. */
    private <T extends Activity> T fromMeTab(int id, Class<T> type) {
        // Goes through mainOn, so every entry from the me tab also restarts the main screen first.
        mainOn("meTab").findViewById(id).performClick();
        return opened(type);
    }

    /** Taps the clickable view that shows exactly this text. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // "登录" also finds "密码登录".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The exact-text and clickable checks keep only the wanted button; for "登录" the tab
            // label "密码登录" is skipped. The first match in traversal order wins.
            if (view.isClickable() && text.equals(text(view))) {
                view.performClick();
                return;
            }
        }
        // Failing loudly keeps a renamed or hidden button from making a test pass without the tap.
        throw new AssertionError("nothing to tap: " + text);
    }

    private static void logInWithPassword(LoginActivity login, String mobile, String password) {
        // Switches to the password form only when it is hidden, so the helper works on a fresh
        // login screen and on one already in password mode, as the refusal test uses it.
        if (login.findViewById(R.id.login_password).getVisibility() != View.VISIBLE) {
            tap(login, "密码登录");
        }
        type(login, R.id.login_password_phone_number, mobile);
        type(login, R.id.login_password_text, password);
        // Reads the image code the Code singleton currently holds, so the typed code matches the
        // one shown.
        type(login, R.id.login_password_code, Code.getInstance().getCode());
        tap(login, "登录");
    }

    /** Logs in from the me tab as a user would; the me tab then shows the logged-in face. */
    private void loggedIn(String password) throws Exception {
        LoginActivity login = fromMeTab(R.id.me_name, LoginActivity.class);
        logInWithPassword(login, MOBILE, password);
        // The login screen finishing is the sign that the login went through; the wait lets the
        // server reply arrive.
        waitFor(login::isFinishing);
    }

    @Test
    public void logInWithAnSmsCodeFromTheMeTab() throws Exception {
        Accounts.User user = user("secret1");
        assertEquals("立即登录", text(mainOn("meTab"), R.id.me_name));
        LoginActivity login = fromMeTab(R.id.me_name, LoginActivity.class);
        type(login, R.id.login_password_phone_et, MOBILE);
        login.findViewById(R.id.login_password_phone_cv).performClick();
        waitForToast("验证码发送成功！");
        // Only read after the send toast, so the stub has recorded the code for this mobile by
        // then.
        type(login, R.id.login_password_phone_code, server.accounts.lastCode(MOBILE, "04"));
        tap(login, "登录");
        waitFor(login::isFinishing);

        assertTrue(SPHelp.getBooleanData("isLongin"));
        assertEquals(user.tokenId, SPHelp.getData("tokenId"));
        assertEquals(user.userId, SPHelp.getData("userId"));
        assertEquals(MOBILE, SPHelp.getData("mobile"));
        // The stub's user has no real-name state set here, so the app stores "0".
        assertEquals("0", SPHelp.getData("isRealName"));
        assertEquals("138****8000", text(mainOn("meTab"), R.id.me_name));
    }

    @Test
    public void logInWithPasswordAndTheImageCodeFromTheHomeTab() throws Exception {
        Accounts.User user = user("secret1");
        user.nickName = "彩民小王";
        user.realName = "张三";
        user.idCard = "110101199001011234";
        user.realNameState = "1";
        // Serving a real image lets the stored avatar URL be one the app can fetch.
        user.headUrl = server.serve("/avatar/a.png", "image/png", Icons.circle("#3366CC"));
        // Tapping this home-tab entry while logged out opens the login screen rather than its own
        // page.
        mainOn("homeTab").findViewById(R.id.tvGoChase).performClick();
        LoginActivity login = opened(LoginActivity.class);
        logInWithPassword(login, MOBILE, "secret1");
        waitFor(login::isFinishing);

        assertTrue(SPHelp.getBooleanData("isLongin"));
        assertEquals(user.tokenId, SPHelp.getData("tokenId"));
        assertEquals("彩民小王", SPHelp.getData("userName"));
        assertEquals("张三", SPHelp.getData("RealName"));
        assertEquals("110101199001011234", SPHelp.getData("idCard"));
        assertEquals("1", SPHelp.getData("isRealName"));
        assertEquals(user.headUrl, SPHelp.getData("userIcon"));
    }

    @Test
    public void logInRefusesABadMobileWrongCodesAndAWrongPassword() throws Exception {
        user("secret1");
        LoginActivity login = launch(LoginActivity.class);
        CountdownView countdown = login.findViewById(R.id.login_password_phone_cv);
        // Ten digits fail the format check before any request, and the countdown must not start.
        type(login, R.id.login_password_phone_et, "1380013800");
        countdown.performClick();
        assertTrue(ShadowToast.showedToast("您输入的手机格式不正确"));
        assertFalse(countdown.isCountDownNow());

        // Only the last code sent for the mobile counts.
        type(login, R.id.login_password_phone_et, MOBILE);
        countdown.performClick();
        // The click sends the request in the background, so the test waits until the stub has
        // stored a code.
        waitFor(() -> server.accounts.lastCode(MOBILE, "04") != null);
        String first = server.accounts.lastCode(MOBILE, "04");
        // Moves the clock past the countdown so the send button works a second time; a click while
        // counting would send nothing.
        settle(61000);
        countdown.performClick();
        // Waits until a different code replaced the first, then submits the old one to show it is
        // refused.
        waitFor(() -> !first.equals(server.accounts.lastCode(MOBILE, "04")));
        type(login, R.id.login_password_phone_code, first);
        tap(login, "登录");
        waitForToast("验证码错误");

        tap(login, "密码登录");
        type(login, R.id.login_password_phone_number, MOBILE);
        type(login, R.id.login_password_text, "secret1");
        type(login, R.id.login_password_code, "0000");
        tap(login, "登录");
        // The wrong image code is refused locally, and the toast starts with the code that was
        // typed.
        assertTrue(ShadowToast.showedToast("0000验证码错误"));
        // This time the image code is right and only the password is wrong, so the server answers.
        logInWithPassword(login, MOBILE, "secret2");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPHelp.getBooleanData("isLongin"));
    }

    @Test
    public void registerWithTheAgreementThenLogIn() throws Exception {
        LoginActivity login = fromMeTab(R.id.me_name, LoginActivity.class);
        tap(login, "立即注册");
        RegisterActivity register = opened(RegisterActivity.class);
        register.findViewById(R.id.tvAgreement).performClick();
        // The agreement opens in another activity; its intent is picked up and launched by hand to
        // check which page it loads.
        Intent agreement = waitForStarted(5000);
        WebViewActivity page = launch(WebViewActivity.class, agreement);
        assertEquals(server.baseUrl() + "/protocol/register.html",
                shadowOf((WebView) page.findViewById(R.id.web_view_webView)).getLastLoadedUrl());

        type(register, R.id.register_phone, MOBILE);
        register.findViewById(R.id.register_cv).performClick();
        waitForToast("验证码发送成功！");
        type(register, R.id.register_code, server.accounts.lastCode(MOBILE, "03"));
        // The agreement box starts ticked, so the next step is allowed without touching it.
        assertTrue(((CheckBox) register.findViewById(R.id.cbAgreen)).isChecked());
        // Registration is two steps: mobile and code first, then the two passwords.
        tap(register, "下一步");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_password02, "secret1");
        tap(register, "注册");
        waitFor(register::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功！"));

        logInWithPassword(login, MOBILE, "secret1");
        waitFor(login::isFinishing);
        // Matching the stored token with the new account proves the login used the freshly created
        // record.
        assertEquals(server.accounts.byMobile(MOBILE).tokenId, SPHelp.getData("tokenId"));
    }

    @Test
    public void registerNeedsTheAgreementEqualPasswordsTheCodeAndANewMobile() throws Exception {
        user("secret1");
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_phone, MOBILE);
        // Any six digits pass the local format check; whether the code is right is only known to
        // the server.
        type(register, R.id.register_code, "123456");
        CheckBox agreement = register.findViewById(R.id.cbAgreen);
        agreement.setChecked(false);
        tap(register, "下一步");
        assertTrue(ShadowToast.showedToast("请先阅读注册协议"));

        agreement.setChecked(true);
        tap(register, "下一步");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_password02, "secret2");
        tap(register, "注册");
        assertTrue(ShadowToast.showedToast("您两次输入的密码不一致"));
        type(register, R.id.register_password02, "secret1");
        tap(register, "注册");
        waitForToast("该手机号已注册");
        // After the refusal the form is back on its first step, so the test can correct the
        // mobile.
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_first).getVisibility());

        type(register, R.id.register_phone, "13900139000");
        // The first step shows again, so "下一步" must be pressed before "注册" is reachable.
        tap(register, "下一步");
        tap(register, "注册");
        waitForToast("验证码错误");
        // A refused code must leave no account behind for the new mobile.
        assertNull(server.accounts.byMobile("13900139000"));
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() throws Exception {
        user("secret1");
        LoginActivity login = fromMeTab(R.id.me_name, LoginActivity.class);
        tap(login, "忘记密码？");
        PasswordRetrievalActivity reset = opened(PasswordRetrievalActivity.class);
        type(reset, R.id.password_retrieval_phone, MOBILE);
        reset.findViewById(R.id.password_retrieval_cv).performClick();
        waitForToast("验证码发送成功！");
        type(reset, R.id.password_retrieval_code, server.accounts.lastCode(MOBILE, "01"));
        type(reset, R.id.password_retrieval_set, "secret2");
        type(reset, R.id.password_retrieval_set02, "secret2");
        tap(reset, "提交");
        waitFor(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功！"));

        // The login screen is still open under the reset screen; the old password must now fail
        // and the new one work.
        logInWithPassword(login, MOBILE, "secret1");
        waitForToast("手机号或密码错误");
        logInWithPassword(login, MOBILE, "secret2");
        waitFor(login::isFinishing);
        assertTrue(SPHelp.getBooleanData("isLongin"));
    }

    @Test
    public void changeThePasswordFromSettingsAndLogInAgain() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        SettingActivity settings = fromMeTab(R.id.me_arrow_setting, SettingActivity.class);
        settings.findViewById(R.id.me_modify_password).performClick();
        ModifyPasswordActivity modify = opened(ModifyPasswordActivity.class);
        type(modify, R.id.modify_password_old, "secret1");
        type(modify, R.id.modify_password_set, "secret2");
        type(modify, R.id.modify_password_set02, "secret2");
        modify.findViewById(R.id.modify_password_submit).performClick();
        waitFor(modify::isFinishing);

        assertTrue(ShadowToast.showedToast("修改成功"));
        // A successful change also closes the settings screen that led to it.
        assertTrue(settings.isFinishing());
        assertEquals(MD5Util.getMD5Str("secret2"), user.password);
        // With the stub's default setting a change hands out a new token, and the app must store
        // the one the reply carries.
        assertEquals(user.tokenId, SPHelp.getData("tokenId"));
        assertTrue(SPHelp.getBooleanData("isLongin"));

        // A server that keeps the session's token on a change answers with no data.
        server.account.newTokenOnPasswordChange = false;
        // The session is still logged in, so the screen is launched directly.
        ModifyPasswordActivity again = launch(ModifyPasswordActivity.class);
        type(again, R.id.modify_password_old, "secret2");
        type(again, R.id.modify_password_set, "secret3");
        type(again, R.id.modify_password_set02, "secret3");
        again.findViewById(R.id.modify_password_submit).performClick();
        waitFor(again::isFinishing);
        assertEquals(MD5Util.getMD5Str("secret3"), user.password);
        // With no data in the reply the app must keep its current token, which still matches the
        // record.
        assertEquals(user.tokenId, SPHelp.getData("tokenId"));
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheSession() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        ModifyPasswordActivity modify = launch(ModifyPasswordActivity.class);
        type(modify, R.id.modify_password_old, "secret9");
        type(modify, R.id.modify_password_set, "secret2");
        type(modify, R.id.modify_password_set02, "secret2");
        modify.findViewById(R.id.modify_password_submit).performClick();
        // A wrong old password is answered by the server, so this waits for its toast.
        waitForToast("原密码错误");

        // A log-in elsewhere makes this session's token stale.
        server.accounts.issueToken(user);
        // Only the old password is corrected; the new fields still hold "secret2", so the stale
        // token is the only fault left.
        type(modify, R.id.modify_password_old, "secret1");
        modify.findViewById(R.id.modify_password_submit).performClick();
        waitForToast("登录失效，请重新登录！");
        // A stale session logs the app out, leaves the password unchanged and keeps the screen
        // open.
        assertFalse(SPHelp.getBooleanData("isLongin"));
        assertEquals(MD5Util.getMD5Str("secret1"), user.password);
        assertFalse(modify.isFinishing());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        user("secret1");
        loggedIn("secret1");
        SettingActivity settings = fromMeTab(R.id.me_arrow_setting, SettingActivity.class);
        settings.findViewById(R.id.me_setting_exit).performClick();
        assertTrue(settings.isFinishing());

        assertFalse(SPHelp.getBooleanData("isLongin"));
        // Logging out blanks every user-specific key; the message names the key that was left set.
        for (String key : new String[]{"tokenId", "userId", "RealName", "userName", "userIcon", "isRealName", "idCard"}) {
            assertEquals(key, "", SPHelp.getData(key));
        }
        // The mobile survives logout, unlike the other account keys.
        assertEquals(MOBILE, SPHelp.getData("mobile"));
        MainActivity shown = mainOn("meTab");
        assertEquals("立即登录", text(shown, R.id.me_name));
        // The logged-out me tab shows its reminder view again.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.me_remind).getVisibility());
    }

    @Test
    public void profileShowsTheUserTakesAnAvatarFromTheGalleryAndANewNickname() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        mainOn("meTab").findViewById(R.id.me_icon).performClick();
        // Built from the intent the avatar tap started, and the controller is kept so the screen
        // can be restarted after the nickname edit.
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PersonInfoActivity info = controller.get();
        assertEquals("138****8000", text(info, R.id.tvPersonInfoNick));
        assertEquals("未实名", text(info, R.id.tvPersonInfoReal));

        ((View) info.findViewById(R.id.ivPersonInfoHead).getParent()).performClick();
        // Picks the gallery option of the avatar dialog that the head row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicList).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A gallery result with a content URI leads on to a crop request, which cropped answers.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap head = cropped(info);
        waitForToast("上传成功");
        assertEquals(user.headUrl, SPHelp.getData("userIcon"));
        // Fetching the stored avatar URL returns the uploaded bytes; they must equal the
        // Base64-decoded form of AppUtils.bitmapToBase64 for the cropped image.
        try (InputStream served = new URL(user.headUrl).openStream()) {
            assertArrayEquals(Base64.decode(AppUtils.bitmapToBase64(head), Base64.DEFAULT), readAll(served));
        }

        ((View) info.findViewById(R.id.tvPersonInfoNick).getParent()).performClick();
        NicknameEditActivity edit = opened(NicknameEditActivity.class);
        // Surrounding spaces are trimmed before saving, as the record's nickname shows.
        type(edit, R.id.nicknameEditText, " 彩民小王 ");
        edit.findViewById(R.id.base_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("彩民小王", user.nickName);
        // The profile screen reads the nickname again on restart, not while it is in the
        // background.
        controller.pause().stop().restart().start().resume();
        assertEquals("彩民小王", text(info, R.id.tvPersonInfoNick));
    }

    /** Answers the crop the screen asked for with a 150x150 image and returns that image. */
    private static Bitmap cropped(Activity activity) {
        // Must follow a step that asked for a crop; it takes the next result request and fails if
        // it is not a crop.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap head = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        head.eraseColor(Color.BLUE);
        // The bitmap goes back in the "data" extra, the form in which the app reads the cropped
        // image.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
        return head;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream; each pass copies only the bytes actually read.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndACancelledShotIsNot() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        // With the camera permission already granted, choosing the camera starts the capture at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        ((View) info.findViewById(R.id.ivPersonInfoHead).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicNow).performClick();
        Intent shot = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.getAction());
        // A cancelled shot must end with a toast and no crop request.
        shadowOf(info).receiveResult(shot, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("取消了拍照"));

        // A crop app that answers with a URI and no extras leaves the avatar as it was.
        ((View) info.findViewById(R.id.ivPersonInfoHead).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicNow).performClick();
        shot = shadowOf(info).getNextStartedActivityForResult().intent;
        // A capture result with no data still leads to a crop request.
        shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // The stub's avatar URL stays empty, so nothing was uploaded for a crop reply without
        // image data.
        assertEquals("", user.headUrl);

        ((View) info.findViewById(R.id.ivPersonInfoHead).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPicNow).performClick();
        shot = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
        // The third try answers the crop with a bitmap, and only then does an upload happen.
        cropped(info);
        waitForToast("上传成功");
        assertEquals(user.headUrl, SPHelp.getData("userIcon"));
    }

    @Test
    public void nicknameNeedsThreeCharactersWithoutSensitiveWords() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        NicknameEditActivity edit = launch(NicknameEditActivity.class);
        View ok = edit.findViewById(R.id.base_right);
        // Trimmed, this is two characters, so the local length rule refuses it without a request.
        type(edit, R.id.nicknameEditText, " ab ");
        ok.performClick();
        assertTrue(ShadowToast.showedToast("昵称不能小于3个字符"));
        // Long enough for the local rule, so the server is asked and refuses the word.
        type(edit, R.id.nicknameEditText, "官方小号");
        ok.performClick();
        waitForToast("您输入的昵称含有敏感字符，请重新输入。");
        assertFalse(edit.isFinishing());
        // The stub's default nickname, the masked mobile, is kept after both refusals.
        assertEquals("138****8000", user.nickName);
    }

    @Test
    public void realNameVerificationFromTheWithdrawEntry() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        mainOn("meTab").findViewById(R.id.me_tx).performClick();
        // An unverified user tapping withdraw first gets a dialog; its positive button leads to
        // verification.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's start request go through before the test reads it.
        settle(10);
        CertificationActivity certification = opened(CertificationActivity.class);
        type(certification, R.id.certification_real_name, "李四");
        type(certification, R.id.certification_id_card, "11010119900307123X");
        type(certification, R.id.certification_phone, MOBILE);
        certification.findViewById(R.id.certification_cv).performClick();
        waitForToast("验证码已发送！");
        type(certification, R.id.certification_code, server.accounts.lastCode(MOBILE, "05"));
        tap(certification, "提交认证");
        waitFor(certification::isFinishing);
        assertTrue(ShadowToast.showedToast("认证成功"));
        assertEquals("1", user.realNameState);
        assertEquals("1", SPHelp.getData("isRealName"));

        // Once verified, the same entry opens the withdraw screen directly.
        main.get().findViewById(R.id.me_tx).performClick();
        assertEquals(WithdrawalsActivity.class.getName(), waitForStarted(5000).getComponent().getClassName());

        PersonInfoActivity info = launch(PersonInfoActivity.class);
        assertEquals("已实名", text(info, R.id.tvPersonInfoReal));
        ((View) info.findViewById(R.id.tvPersonInfoReal).getParent()).performClick();
        CertificationActivity shown = opened(CertificationActivity.class);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.certification_show).getVisibility());
        // The name keeps only its first character; the ID number keeps its first three and last
        // four characters, here 3 + 11 stars + 4 = 18.
        assertEquals("李*", text(shown, R.id.certification_show_name));
        assertEquals("110***********123X", text(shown, R.id.certification_show_idCard));
        assertEquals("138****8000", text(shown, R.id.certification_show_phone));
    }

    @Test
    public void realNameVerificationChecksItsInputsAndTheCode() throws Exception {
        Accounts.User user = user("secret1");
        loggedIn("secret1");
        CertificationActivity certification = launch(CertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class).putExtra("hasCertification", false));
        type(certification, R.id.certification_real_name, "Li Si");
        type(certification, R.id.certification_id_card, "11010119900307123");
        type(certification, R.id.certification_phone, "23800138000");
        type(certification, R.id.certification_code, "12");
        // Pairs of expected toast and correcting value; round i checks fixes[2i], then types
        // fixes[2i+1] into fields[i].
        String[] fixes = {"您输入不是中文姓名", "李四", "您输入的手机格式不正确", MOBILE,
                "您输入的身份证格式不正确", "11010119900307123X", "您输入的验证码格式不正确", "123456"};
        // The order is the order the app validates in: name, phone, ID card, code, not the order
        // they were typed.
        int[] fields = {R.id.certification_real_name, R.id.certification_phone, R.id.certification_id_card, R.id.certification_code};
        for (int i = 0; i < fields.length; i++) {
            tap(certification, "提交认证");
            assertTrue(fixes[2 * i], ShadowToast.showedToast(fixes[2 * i]));
            type(certification, fields[i], fixes[2 * i + 1]);
        }
        tap(certification, "提交认证");
        // All four fields pass the local checks now, so the wrong code is refused by the server
        // and the state stays unverified.
        waitForToast("验证码错误");
        assertEquals("0", user.realNameState);
        assertFalse(certification.isFinishing());
    }
}
