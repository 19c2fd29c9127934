package com.brarano.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.brarano.app.net.HttpHelper;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches images off the main thread and sets them on it.
 */
public class ImageLoadHelper {

    private static ImageLoadHelper instance;

    public static synchronized ImageLoadHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoadHelper();
        }
        return instance;
    }

    public void loadImage(final ImageView view, final String url) {
        HttpHelper.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    HttpHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageLoadHelper", "cannot load " + url, e);
                }
            }
        });
    }

    public void loadAvatar(ImageView view, String url) {
        loadImage(view, url);
    }
}
