package com.solsatec.plugin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.plugin.User.views.FeedbackActivity;
import com.solsatec.plugin.User.views.HealthyDataActivity;
import com.solsatec.plugin.User.views.MyHealthyInfoActivity;
import com.solsatec.plugin.User.views.SexActivity;
import com.solsatec.plugin.User.views.FindPwdActivity;
import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.NickNameAndSexActivity;
import com.solsatec.plugin.User.views.PersonDataActivity;
import com.solsatec.plugin.User.views.RegisterActivity;
import com.solsatec.plugin.User.views.UserMainFragment;
import com.solsatec.plugin.User.views.update.VersionActivity;
import com.solsatec.stubs.BackendServer;
import com.solsatec.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Account jobs of the Me tab against the server stand-in: register, log in, reset the password, first profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class UserAccountTest {
    private static final String PHONE = "13812345678";
    private BackendServer server;
    private MainActivity main;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServer() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(serverLog, true, "UTF-8")); // the server prints the SMS code
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        // The program's start, on the watch tab
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tab(int index) {
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(index).performClick();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("asu.server");
        server.stop();
        System.setOut(out);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String smsCode() throws Exception {
        waitFor(() -> serverLog.toString().contains("verification code"));
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(serverLog.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        serverLog.reset();
        return code;
    }

    private void register(String password) throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_phone, PHONE);
        a.findViewById(R.id.btn_get_verify_code).performClick();
        type(a, R.id.et_verify_code, smsCode());
        waitFor(() -> a.findViewById(R.id.tv_send_phone_tip).getVisibility() == View.VISIBLE);
        type(a, R.id.et_pwd, password);
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals(a.getString(R.string.user_register_activity_agree), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.user_register_activity_success), ShadowToast.getTextOfLatestToast());
    }

    private LoginActivity login(String password) throws Exception {
        tab(4); // the Me tab's 登录, its 记住账号 box left unticked
        main.findViewById(R.id.btn_login).performClick();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(a, R.id.et_username, PHONE);
        type(a, R.id.et_pwd, password);
        ShadowToast.reset();
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void registerLogInFillTheFirstProfileAndTheMeTabShowsTheName() throws Exception {
        register("abc123");
        LoginActivity login = login("abc123");
        assertEquals(login.getString(R.string.user_login_activity_login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(AsuApplication.getInstance().isLoggedIn());
        assertEquals(NickNameAndSexActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        NickNameAndSexActivity profile = Robolectric.buildActivity(NickNameAndSexActivity.class).setup().get();
        type(profile, R.id.et_username, "小明");
        ((RadioButton) profile.findViewById(R.id.rb_male)).setChecked(true);
        profile.findViewById(R.id.topBar_ib_right).performClick();
        waitFor(profile::isFinishing);
        Suser user = new SuserDbHelper(profile).getCurrentUser();
        assertEquals("小明", user.getNikeName());
        assertEquals("1", user.getSex());

        tab(4);
        UserMainFragment me = (UserMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertEquals(View.GONE, me.getView().findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_userName).getVisibility());
        assertEquals("小明", ((TextView) me.getView().findViewById(R.id.tv_userName)).getText().toString());
        me.getView().findViewById(R.id.riv_user_img).performClick();
        PersonDataActivity data = Robolectric.buildActivity(PersonDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("小明", ((TextView) data.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("138****5678", ((TextView) data.findViewById(R.id.tv_userNum)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedAndAResetPasswordLogsIn() throws Exception {
        register("abc123");
        LoginActivity refused = login("abc999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.isFinishing() && !AsuApplication.getInstance().isLoggedIn());

        FindPwdActivity reset = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(reset, R.id.et_phone_find, PHONE);
        reset.findViewById(R.id.btn_get_verify_code).performClick();
        type(reset, R.id.et_verify_code, smsCode());
        type(reset, R.id.et_pwd, "new456");
        reset.findViewById(R.id.btn_commit).performClick();
        waitFor(reset::isFinishing);

        assertTrue(login("new456").isFinishing());
        assertTrue(AsuApplication.getInstance().isLoggedIn());
    }

    @Test
    public void feedbackReachesTheServerAndTheVersionCheckOffersTheNewVersion() throws Exception {
        register("abc123");
        login("abc123");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.opinion_content)).setText("很好用");
        type(feedback, R.id.et_opinion_links, PHONE);
        feedback.findViewById(R.id.btn_commit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_back), ShadowToast.getTextOfLatestToast());

        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals("当前版本信息:1.0.1", ((TextView) version.findViewById(R.id.versionText)).getText().toString());
        ShadowAlertDialog.reset();
        version.findViewById(R.id.tv_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复已知问题，提升连接手表的稳定性",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The phone holds the app signed with a key; the package downloaded is signed with the same key
        Signature key = new Signature("0a1b");
        shadowOf(version.getPackageManager()).getInternalMutablePackageInfo("com.solsatec").signatures = new Signature[]{key};
        PackageInfo update = new PackageInfo();
        update.packageName = "com.solsatec";
        update.signatures = new Signature[]{key};
        File apk = new File(Environment.getExternalStorageDirectory(), "updata.apk");
        shadowOf(version.getPackageManager()).setPackageArchiveInfo(apk.getPath(), update);
        shadowOf(version).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(version).peekNextStartedActivity() != null);
        Intent install = shadowOf(version).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("1.0.2", new String(new ZipFile(apk).getInputStream(new ZipEntry("version")).readAllBytes(), "UTF-8"));
    }

    @Test
    public void healthOnboardingAsksSexThenBirthYearHeightWeightAndSavesThemThenTheStepTarget() throws Exception {
        register("abc123");
        login("abc123");
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        sex.findViewById(R.id.iv_female).performClick();
        Intent next = shadowOf(sex).getNextStartedActivity();
        assertEquals(MyHealthyInfoActivity.class.getName(), next.getComponent().getClassName());

        MyHealthyInfoActivity info = Robolectric.buildActivity(MyHealthyInfoActivity.class, next).setup().get();
        for (int step = 0; step < 3; step++) {
            info.findViewById(R.id.btn_next).performClick();
        }
        waitFor(info::isFinishing);
        assertEquals(info.getString(R.string.user_my_healthy_info_activity_save_success), ShadowToast.getTextOfLatestToast());
        Intent target = shadowOf(info).getNextStartedActivity();
        assertEquals(HealthyDataActivity.class.getName(), target.getComponent().getClassName());
        Suser user = new SuserDbHelper(info).getCurrentUser();
        assertEquals(next.getStringExtra("SEX"), user.getSex());
        assertTrue(user.getHeight() >= 140 && user.getWeight() >= 30 && user.getBirthYear() > 1900);

        HealthyDataActivity health = Robolectric.buildActivity(HealthyDataActivity.class, target).setup().get();
        ((TextView) health.findViewById(R.id.et_step)).setText("8000"); // no watch connected
        health.findViewById(R.id.btn_healthy).performClick();
        assertEquals(health.getString(R.string.healthy_target_save_success), ShadowToast.getTextOfLatestToast());
        HealthyDataActivity again = Robolectric.buildActivity(HealthyDataActivity.class, target).setup().get();
        assertEquals("8000", ((TextView) again.findViewById(R.id.et_step)).getText().toString());
    }
}
