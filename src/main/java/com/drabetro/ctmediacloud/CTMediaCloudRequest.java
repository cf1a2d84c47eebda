package com.drabetro.ctmediacloud;

import android.os.Handler;
import android.os.Looper;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Client of the CMS server at {@link #baseUrl}. Every answer is {"state", "message", "data"};
 * data is parsed into the given class and delivered on the main thread.
 */
public class CTMediaCloudRequest {
    public static String baseUrl = System.getProperty("cms.server", "http://127.0.0.1:8899/");
    private static final CTMediaCloudRequest INSTANCE = new CTMediaCloudRequest();
    private static final String FORM = "application/x-www-form-urlencoded";
    private final Gson gson = new Gson();

    public static CTMediaCloudRequest getInstance() {
        return INSTANCE;
    }

    public <T> void requestMemberCenter(Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "member/center", null, null, cls, s, null);
    }

    public <T> void requestMemberIntegral(String memberId, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "member/integral?memberid=" + enc(memberId), null, null, cls, s, null);
    }

    public <T> void requestMemberProfile(String memberId, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "member/profile?memberid=" + enc(memberId), null, null, cls, s, null);
    }

    public <T> void requestLogin(String account, String password, Class<T> cls, CmsSubscriber<T> s) {
        String form = "account=" + enc(account) + "&password=" + enc(password);
        send("POST", "member/login", FORM, form.getBytes(StandardCharsets.UTF_8), cls, s, null);
    }

    public <T> void loginOut(String memberId, Class<T> cls, CmsSubscriber<T> s) {
        byte[] form = ("memberid=" + enc(memberId)).getBytes(StandardCharsets.UTF_8);
        send("POST", "member/logout", FORM, form, cls, s, null);
    }

    public <T> void uploadAccountThumb(String memberId, String filePath, Class<T> cls, UploadSubscriber<T> s) {
        send("POST", "member/thumb?memberid=" + enc(memberId), "image/png", filePath, cls, null, s);
    }

    /** Fetches the given url (absolute, or relative to baseUrl), e.g. a TRS channel list. */
    public <T> void requestDemand(int type, String url, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", url == null ? "" : url, null, null, cls, s, null);
    }

    public <T> void requestWeiBoNewContentList(int page, int pageSize, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "weibo/list?page=" + page + "&pagesize=" + pageSize, null, null, cls, s, null);
    }

    public <T> void requestLiveList(boolean tv, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "live/list?type=" + (tv ? "tv" : "radio"), null, null, cls, s, null);
    }

    public <T> void requestDemandList(boolean tv, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "demand/list?type=" + (tv ? "tv" : "radio"), null, null, cls, s, null);
    }

    public <T> void requestCollectList(String memberId, String type, Class<T> cls, CmsSubscriber<T> s) {
        send("GET", "collect/list?memberid=" + enc(memberId) + "&type=" + enc(type), null, null, cls, s, null);
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** body is the bytes to send, or for an upload the path of the file to send. */
    private <T> void send(String method, String path, String type, Object body, Class<T> cls,
                          CmsSubscriber<T> s, UploadSubscriber<T> u) {
        new Thread(() -> {
            try {
                byte[] bytes = body instanceof String ? Files.readAllBytes(Paths.get((String) body)) : (byte[]) body;
                T data = exchange(method, path, type, bytes, cls, u);
                post(() -> {
                    if (s != null) s.onSuccess(data);
                    else u.onSuccess(data);
                });
            } catch (Exception e) {
                String message = e instanceof IOException ? "网络请求失败: " + e.getMessage() : e.getMessage();
                post(() -> {
                    if (s != null) s.onFailure(message);
                    else u.onFailure(e);
                });
            }
        }).start();
    }

    private <T> T exchange(String method, String path, String type, byte[] body, Class<T> cls,
                           UploadSubscriber<T> u) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(baseUrl), path).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(20000);
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // Only uploads stream: the JDK client drops the body of a 401 answer to a streamed request.
            if (u != null) c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                for (int i = 0; i < body.length; i += 8192) {
                    int n = Math.min(8192, body.length - i);
                    out.write(body, i, n);
                    long current = i + n;
                    if (u != null) post(() -> u.onLoading(body.length, current));
                }
            }
        }
        int code = c.getResponseCode();
        String text;
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in == null) throw new IOException("HTTP " + code);
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("HTTP " + code + ", not a CMS answer");
        }
        JsonElement state = envelope.get("state");
        if (state == null || !state.getAsBoolean()) {
            JsonElement message = envelope.get("message");
            throw new IllegalStateException(message == null || message.isJsonNull() ? "HTTP " + code : message.getAsString());
        }
        return gson.fromJson(envelope.get("data"), cls);
    }
}
