/*
 * Starts the Python CMS stub on a free port, waits until it accepts connections, and stores its
 * address in the static CTMediaCloudRequest.baseUrl that the app's requests use. The single
 * process is held in a static field, so start replaces any running server and stop can be called
 * twice. await pumps the main looper between short sleeps, because answers arrive on worker
 * threads and are posted back.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;

import java.lang.ProcessBuilder.Redirect;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Starts a fresh CMS server stand-in (stubs/cms_server.py with its sample data) and points the app at it. */
public final class TestServer {
    private static Process process;

    public static String start() throws Exception {
        return start("stubs/cms_data.json");
    }

    public static String start(String data) throws Exception {
        stop();
        int port;
        // Port 0 lets the system pick a free port; the socket is closed before the stub binds that
        // port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/cms_server.py", data, "" + port)
                .redirectErrorStream(true).redirectOutput(Redirect.DISCARD).start();
        // Up to 100 tries, 50 ms apart, which is about five seconds; if no try connects, start
        // still returns.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        // The trailing slash lets callers append paths such as trs/yaowen.
        CTMediaCloudRequest.baseUrl = "http://127.0.0.1:" + port + "/";
        return CTMediaCloudRequest.baseUrl;
    }

    public static void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from worker threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds with a 20 ms sleep each, roughly eight seconds, before the final
        // assert fails with "timed out".
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
