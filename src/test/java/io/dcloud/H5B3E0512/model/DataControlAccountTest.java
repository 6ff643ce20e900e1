/*
 * Runs DataControl's account calls against a MallServer started once for the class: sending a
 * code, registering with the code the server issued, and logging in with a wrong password and then
 * the right one. The calls answer through ObjectHandler callbacks run on the main looper.
 * Outcome.await sleeps and idles that looper until a handler sets done, giving up after 1000
 * rounds of 10 ms, about ten seconds.
 */
package io.dcloud.H5B3E0512.model;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataControlAccountTest {

    /**
     * One server is shared by every test in the class. It starts before the first test and stops
     * after the last.
     */
    private static MallServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = MallServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** What a handler received: the value on success, the message on failure. */
    static class Outcome<T> {
        T value;
        String failure;
        boolean done;

        Outcome<T> await() throws InterruptedException {
            // On timeout the method returns with done still false. The caller's check on value or
            // failure then fails, or throws on a null value.
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void registeredUserLogsInOnlyWithTheRightPassword() throws Exception {
        String phone = "13912345678";
        Outcome<String> sent = new Outcome<>();
        DataControl.sendCode(phone, new ObjectHandler<String>() {
            @Override
            public void onSuccess(int s, String object) {
                sent.value = object;
                sent.done = true;
            }

            @Override
            public void onFailur(String date, Exception e) {
                sent.failure = date;
                sent.done = true;
            }
        });
        // Only the absence of a failure is checked; the reply value is not used.
        assertNull(sent.await().failure);

        Outcome<JSONObject> registered = new Outcome<>();
        // The code comes from the backend's record of codes it issued, not from the reply.
        DataControl.register(phone, "secret1", server.data().issuedCode(phone), new ObjectHandler<JSONObject>() {
            @Override
            public void onSuccess(int s, JSONObject object) {
                registered.value = object;
                registered.done = true;
            }

            @Override
            public void onFailur(String date, Exception e) {
                registered.failure = date;
                registered.done = true;
            }
        });
        assertEquals(200, (int) registered.await().value.getInteger("status"));

        assertEquals("密码错误", login(phone, "wrong").failure);
        UserInfoBean user = login(phone, "secret1").value;
        assertEquals(phone, user.getPhoneNumber());
        // The id from the registration reply must be the id the login returns, so both calls refer
        // to the same stored user.
        assertEquals(registered.value.getJSONObject("obj").getLongValue("id"), user.getId());
    }

    private static Outcome<UserInfoBean> login(String phone, String password) throws InterruptedException {
        Outcome<UserInfoBean> outcome = new Outcome<>();
        DataControl.PWDLogin(null, phone, password, new ObjectHandler<UserInfoBean>() {
            @Override
            public void onSuccess(int s, UserInfoBean object) {
                outcome.value = object;
                outcome.done = true;
            }

            @Override
            public void onFailur(String date, Exception e) {
                outcome.failure = date;
                outcome.done = true;
            }
        });
        // A handler that never runs leaves both value and failure null.
        return outcome.await();
    }
}
