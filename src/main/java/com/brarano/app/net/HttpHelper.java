package com.brarano.app.net;

import android.os.Handler;
import android.os.Looper;

import com.brarano.app.App;
import com.brarano.app.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the server (base URL: the server_url setting) off the main thread and hands the answer
 * back on it. Every answer carries "code" (0 is success) and "message".
 */
public class HttpHelper {

    public interface Callback {
        void onResult(int code, String message, JSONObject json);
    }

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void get(final String path, final Callback callback) {
        final String url = App.getInstance().getString(R.string.server_url) + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                int code;
                String message;
                try (InputStream in = new URL(url).openStream()) {
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    code = json.getInt("code");
                    message = json.optString("message");
                } catch (Exception e) {
                    code = -1;
                    message = "Network error";
                }
                final JSONObject result = json;
                final int resultCode = code;
                final String resultMessage = message;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultCode, resultMessage, result);
                    }
                });
            }
        });
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
