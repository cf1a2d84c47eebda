package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.activities.FiveMyActivity;
import com.xjmty.bozhourmt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiveMyActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void loggedOutShowsLoginPrompt() throws Exception {
        FiveMyActivity activity = Robolectric.buildActivity(FiveMyActivity.class).setup().get();
        assertEquals("登录/注册", ((TextView) activity.findViewById(R.id.my_user_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.my_logout).getVisibility());
        TestServer.await(() -> activity.findViewById(R.id.my_broke_layout).getVisibility() == View.VISIBLE);
    }
}
