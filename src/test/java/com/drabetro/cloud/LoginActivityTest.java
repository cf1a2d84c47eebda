package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.xjmty.bozhourmt.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Filled in arrival order, so index 0 is the failed try and index 1 the successful one.
     */
    private final List<LoginAccountEntity> events = new ArrayList<>();

    /**
     * Subscribed by its name in loginAgainstServer, so renaming it means no events are collected.
     */
    public void onLogin(LoginAccountEntity event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestServer.stop();
    }

    @Test
    public void loginAgainstServer() throws Exception {
        TestServer.start();
        EventBus.getDefault().register(this, "onLogin", LoginAccountEntity.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startLoginActivity(host, LoginType.MYCOMMENT);
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(603, started.requestCode);
        // Built from the captured intent rather than a new one, so any extras ActivityUtils puts
        // on it reach LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();

        ((EditText) login.findViewById(R.id.login_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        TestServer.await(() -> events.size() == 1);
        // Checked only after the failure event has arrived.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginType.MYCOMMENT, events.get(0).loginType);
        assertEquals(false, events.get(0).isSuccess);

        ((EditText) login.findViewById(R.id.login_password)).setText("pass123");
        login.findViewById(R.id.login_button).performClick();
        TestServer.await(() -> events.size() == 2);
        assertEquals(true, events.get(1).isSuccess);
        assertEquals(LoginType.MYCOMMENT, events.get(1).loginType);
        // The nickname comes from the stub server's account data and is read back through
        // AccountUtils.
        assertEquals("张三", AccountUtils.getAccountEntity(login).getNickname());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(true, login.isFinishing());
    }
}
