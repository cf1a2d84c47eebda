/*
 * Downloads the first 512 KiB of video URLs in the background into cacheDir/preload. It runs each
 * task on a daemon thread from a cached pool. addPreloadTask ignores empty or already-listed URLs.
 * removePreloadTask cancels by interrupting, which the copy loop checks between reads. A URL stays
 * in the task map after its download ends, so it is not fetched again until it is removed.
 */
package lib.core.common.video;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：后台把视频开头一段下载到 cacheDir/preload
 */
public class PreloadManager {

    /**
     * 524288 bytes.
     */
    private static final int PRELOAD_LENGTH = 512 * 1024;
    private static PreloadManager instance;

    private final File cacheDir;
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "preload");
        thread.setDaemon(true);
        return thread;
    });

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "preload");
    }

    /**
     * Keeps the application context, so no activity is held by the singleton.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || tasks.containsKey(url)) {
            return;
        }
        tasks.put(url, executor.submit(() -> preload(url)));
    }

    public void removePreloadTask(String url) {
        Future<?> task = TextUtils.isEmpty(url) ? null : tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    private File getCacheFile(String url) {
        // The name is the URL's hashCode in hex, for example "ffffffff" for a hash of -1.
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    private void preload(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Asks for bytes 0–524287. A server that ignores Range sends the whole file, but the
            // loop still stops at the limit.
            conn.setRequestProperty("Range", "bytes=0-" + (PRELOAD_LENGTH - 1));
            // FileOutputStream does not create directories, so the folder must exist first.
            cacheDir.mkdirs();
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(getCacheFile(url))) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                // Each read asks for no more than what is left. At total 520000 the next read asks
                // for min(8192, 4288) = 4288 bytes, so the file never exceeds the limit.
                while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                        && (n = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_LENGTH - total))) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
        } catch (IOException ignored) {
            // 预加载失败不影响在线播放
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
