package io.dcloud.H5B3E0512;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account (#15): each job from the start as a user runs it, against the stand-in. */
public class AccountJobsTest extends JobTest {

    @Test
    public void acc1LogInWithPhoneAndPassword() throws Exception {
        logIn(PHONE, PASSWORD);
        assertEquals(1, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
        assertEquals("张三", MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getName());
    }

    @Test
    public void acc1WrongPasswordIsRefusedByTheServer() throws Exception {
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_shopping_cart));
        PWSLoginActivity login = follow(main, PWSLoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("账号，密码不能为空！！", toast());
        type(login, R.id.et_password, "654321");
        tap(login.findViewById(R.id.btn_login));
        settle(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", toast());
        Intent next = shadowOf(login).peekNextStartedActivity();
        assertTrue(next == null || next.getComponent() == null);
        assertEquals(0, MyInfoUtils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
    }
}
