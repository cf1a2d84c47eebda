/*
 * Checks CTMediaCloudRequest's login call against a local MockWebServer. The login helper queues
 * one canned response, points the static baseUrl at the server, fires the request and waits until
 * a CmsSubscriber callback writes into the shared results list. Success must deliver parsed data
 * on the main thread. A refused login and an unreachable server must both reach onFailure.
 */
package com.drabetro.ctmediacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drabetro.cloud.TestServer;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CTMediaCloudRequestTest {
    /**
     * Holds one entry per finished request: the parsed account, a failure message, or a marker
     * string when success arrived off the main thread.
     */
    private final List<Object> results = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    private void login(int code, String body) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        CTMediaCloudRequest.baseUrl = server.url("/").toString();
        CTMediaCloudRequest.getInstance().requestLogin("zhangsan", "pass123", AccountEntity.class,
                new CmsSubscriber<AccountEntity>(null) {
                    @Override
                    public void onSuccess(AccountEntity result) {
                        // Storing a string instead of the account makes the cast in the success
                        // test fail when delivery is not on the main looper.
                        results.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off main thread");
                    }

                    @Override
                    public void onFailure(String message) {
                        results.add(message);
                    }
                });
        // requestLogin returns before any callback runs, so without this wait the tests would read
        // an empty list.
        TestServer.await(() -> !results.isEmpty());
    }

    @Test
    public void successParsesDataOnMainThread() throws Exception {
        login(200, "{\"state\":true,\"message\":\"ok\",\"data\":{\"memberid\":\"1\",\"nickname\":\"张三\"}}");
        AccountEntity account = (AccountEntity) results.get(0);
        assertEquals("张三", account.getNickname());
        assertEquals("1", account.getMemberid());
        // The recorded request shows the credentials were sent as a form-encoded body.
        assertEquals("account=zhangsan&password=pass123", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void refusalAndUnreachableReachOnFailure() throws Exception {
        login(401, "{\"state\":false,\"message\":\"账号或密码错误\",\"data\":null}");
        // remove(0) empties the list, so the second login's wait holds until that request has
        // reported.
        assertEquals("账号或密码错误", results.remove(0));
        server.shutdown();
        login(200, "");
        assertTrue(results.get(0).toString().startsWith("网络请求失败"));
    }
}
