/*
 * Robolectric screen tests for login, the account screen and identity verification, driven through
 * the real activities against the test server. The helpers act as the user would: pick answers the
 * image picker's request, choose turns the NumberPicker in the latest alert dialog, and png writes
 * a small real PNG into a per-test folder. stored logs in again with the saved token, so each test
 * can check what the backend holds as well as what the screen and UserDao show.
 */
package com.example.cxz.shadowpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.example.cxz.shadowpro.activity.MainActivity;
import com.example.cxz.shadowpro.activity.mine.AccountManagerActivity;
import com.example.cxz.shadowpro.activity.mine.LoginActivity;
import com.example.cxz.shadowpro.activity.mine.MyVerifyActivity;
import com.example.cxz.shadowpro.activity.mine.SetIntroduceActivity;
import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Log in, account and verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ScreenTest {

    /**
     * JUnit gives each test a fresh folder for the generated pictures and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The user picks the picture at path in the picker the tap on view opened. */
    static void pick(Activity a, int view, File path) {
        click(a, view);
        Intent picker;
        // Intents started earlier are skipped until the ImageSelectorActivity request turns up. If
        // none comes, the null result throws and the test fails.
        do {
            picker = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (!ImageSelectorActivity.class.getName().equals(picker.getComponent().getClassName()));
        // Hands back the picker's result as if one file were chosen: the select_result list holds
        // just this path, and the file need not exist.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(path.getPath()))));
    }

    /** The user turns the picker dialog the tap on view opened to entry index and confirms. */
    static void choose(Activity a, int view, int index) {
        click(a, view);
        // The tap is expected to open an AlertDialog, and the latest one is the picker to drive.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The NumberPicker is found by a depth-first search of the dialog's views.
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        // The choice is made by index: index 0 is the first entry the dialog offers.
        picker.setValue(index);
        // Only confirming with the positive button makes the screen act on the choice.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Returns the first NumberPicker met depth-first, or null when the tree has none.
     */
    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    File png(String name) throws Exception {
        // A 64x48 RGB image with a filled square, so the file is a PNG that can really be decoded.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(8, 8, 20, 20);
        // newFile throws if that name already exists in this test's folder, so each test uses a
        // name only once.
        File f = tmp.newFile(name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** What the stand-in now holds for the logged-in user. */
    UserBean stored() {
        // An empty anonymous subclass keeps the full generic type on the class at runtime.
        Answer<DataJsonResult<UserBean>> answer = new Answer<DataJsonResult<UserBean>>() {
        };
        // Logging in again with the saved token fetches the user as the backend now stores it, not
        // as the app cached it.
        ApiClient.getInstance().loginWithToken(UserDao.getInstance(app).getToken(), answer);
        return answer.get().getData();
    }

    private Activity mineTab() {
        // setup takes the activity through create, start and resume.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third tab is the mine page, and settle is called so its content is in place before
        // the caller taps in it.
        click(main, R.id.third_layout);
        settle();
        return main;
    }

    @Test
    public void gatedActionOpensLoginAndTheRightPasswordLetsItProceed() {
        Activity main = mineTab();
        // With no saved token the account row is gated, so the tap starts LoginActivity instead.
        click(main, R.id.rl_account);
        Intent toLogin = started(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // The login screen is built from the very intent that the gate started.
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // Login completes asynchronously, and the screen finishing marks success.
        await(login::isFinishing);
        UserDao dao = UserDao.getInstance(app);
        assertEquals("王导演", dao.getNickname());
        assertEquals(1, dao.getUserId());
        // The locally cached token must be the one the backend accepts.
        assertEquals(dao.getToken(), stored().getToken());

        // Now that the user is logged in, the same row opens the account screen directly.
        click(main, R.id.rl_account);
        assertEquals(AccountManagerActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheBackendMessageAndStoresNothing() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // The toast appears only once the backend's reply is handled, so the test waits for it.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the user on the login screen, and the token still reads as the
        // empty string.
        assertFalse(login.isFinishing());
        assertEquals("", UserDao.getInstance(app).getToken());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void accountScreenSetsHeadSexAndIntroduction() throws Exception {
        login("13800000003", "123456");
        Activity main = mineTab();
        click(main, R.id.rl_account);
        // The controller is kept so that the screen can later be paused and resumed, as on a
        // return from another screen.
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class, started(main)).setup();
        Activity account = controller.get();
        assertEquals("女", text(account, R.id.tv_sex));
        assertEquals("努力做一个好演员", text(account, R.id.tv_introduction));

        // head: a picture that is gone is refused, then one is picked, uploaded, set on the stand-in and stored
        pick(account, R.id.ll_set_head, new File(tmp.getRoot(), "gone.png"));
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        // A failed upload must not leave the progress dialog on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The old head is captured so that the wait below can detect the change instead of
        // sleeping for a fixed time.
        String oldHead = UserDao.getInstance(app).getHead();
        pick(account, R.id.ll_set_head, png("head.png"));
        await(() -> !oldHead.equals(UserDao.getInstance(app).getHead()));
        String head = UserDao.getInstance(app).getHead();
        // Passing the URL as the message shows the actual value on failure. Uploads are served
        // from the test server's upload path.
        assertTrue(head, head.startsWith(server.url() + "/broker/php/upload/"));
        assertEquals(head, stored().getHead_pic());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // sex: the picker's first entry is 男 (0)
        choose(account, R.id.ll_set_sex, 0);
        // The label changes only after the backend accepts the new value, hence the wait.
        await(() -> "男".equals(text(account, R.id.tv_sex)));
        // Sex is stored as a number: 0 is shown as 男, and the refusal test below shows that 1 is
        // 女.
        assertEquals(0, UserDao.getInstance(app).getSex());
        assertEquals(0, stored().getSex());

        // introduction: its own screen saves, the account screen shows it on return
        click(account, R.id.ll_set_introduction);
        Activity intro = Robolectric.buildActivity(SetIntroduceActivity.class, started(account)).setup().get();
        // The introduction screen opens prefilled with the current text.
        assertEquals("努力做一个好演员", text(intro, R.id.et_introduce));
        type(intro, R.id.et_introduce, "擅长古装戏");
        click(intro, R.id.tv_save);
        await(intro::isFinishing);
        // Pausing and resuming acts as the return from the introduction screen, which is when the
        // account screen reads the text again.
        controller.pause().resume();
        assertEquals("擅长古装戏", text(account, R.id.tv_introduction));
        assertEquals("擅长古装戏", stored().getSignature());
    }

    @Test
    public void sexIsKeptWhenTheBackendRefusesIt() {
        login("13800000003", "123456");
        Activity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // The test logs in for real and then replaces the token, so the next request is refused.
        UserDao.getInstance(app).setToken("stale");
        choose(account, R.id.ll_set_sex, 0);
        await(() -> ShadowToast.getLatestToast() != null);
        // The refusal message is shown, and both the label and the stored sex keep their previous
        // value, 1 (女).
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("女", text(account, R.id.tv_sex));
        assertEquals(1, UserDao.getInstance(app).getSex());
    }

    @Test
    public void verificationNeedsTheFieldsAndThreePicturesThenIsStored() throws Exception {
        login("13800000003", "123456");
        Activity main = mineTab();
        click(main, R.id.rl_verify);
        // The verify row's started intent is used to build MyVerifyActivity.
        Activity verify = Robolectric.buildActivity(MyVerifyActivity.class, started(main)).setup().get();
        View submit = verify.findViewById(R.id.btn_submit_verify);

        // submit stays off until name, phone, mail and work are all filled; the references are optional
        assertFalse(submit.isEnabled());
        type(verify, R.id.edit_name, "张小美");
        type(verify, R.id.edit_phone, "13800000003");
        type(verify, R.id.edit_email, "xm@example.com");
        assertFalse(submit.isEnabled());
        // Work is picked rather than typed, and entry 2, 制片人, is the last required field.
        choose(verify, R.id.ll_work, 2);
        assertEquals("制片人", text(verify, R.id.tv_work));
        assertTrue(submit.isEnabled());
        // Clearing a required field turns submit off again, so the check runs on every change, not
        // just once.
        type(verify, R.id.edit_email, "");
        assertFalse(submit.isEnabled());
        type(verify, R.id.edit_email, "xm@example.com");

        // without the pictures nothing is sent
        click(submit);
        // Tapping submit with the fields filled but no pictures only shows a toast.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pick(verify, R.id.iv_card_front, png("front.png"));
        pick(verify, R.id.iv_card_back, png("back.png"));
        click(submit);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // Two of the three pictures are still not enough, and is_authen staying 0 shows that no
        // request went out.
        assertEquals(0, stored().getIs_authen());

        pick(verify, R.id.iv_resume, png("resume.png"));
        click(submit);
        // Waiting on the screen finishing covers the upload and submit round trips.
        await(verify::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
        UserBean user = stored();
        // is_authen 1 marks the submitted verification, and user_type 3 is what the chosen work
        // entry 2 is stored as.
        assertEquals(1, user.getIs_authen());
        assertEquals(3, user.getUser_type());
    }
}
