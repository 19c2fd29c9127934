/*
 * Runs each GET on a cached thread pool and reads the whole body as JSON. It then hands the code,
 * the message and the full object to the callback on the main thread. Network and parse failures
 * become code -1 with "Network error", so each callback runs once whatever happens.
 */
package com.brarano.app.net;

import android.os.Handler;
import android.os.Looper;

import com.brarano.app.App;
import com.brarano.app.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Calls the server at server_url off the main thread; answers come back on it. */
public class HttpHelper {

    public interface Callback {
        void onResult(int code, String message, JSONObject json);
    }

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void get(final String path, final Callback callback) {
        // The base URL comes from resources through App.getInstance, so App.onCreate must have run
        // first.
        final String url = App.getInstance().getString(R.string.server_url) + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole stream as one token.
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    json = new JSONObject(Map.of("code", -1, "message", "Network error"));
                }
                final JSONObject result = json;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply without a code counts as -1, which means failure.
                        callback.onResult(result.optInt("code", -1), result.optString("message"), result);
                    }
                });
            }
        });
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
