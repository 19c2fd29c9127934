/*
 * Loads an image from a URL on HttpHelper's shared thread pool and decodes it to a Bitmap there,
 * then sets it on the view from the main thread, since views may only be touched there. Avatars
 * take the same path.
 */
package com.brarano.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.brarano.app.net.HttpHelper;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadHelper {

    private static final ImageLoadHelper instance = new ImageLoadHelper();

    public static ImageLoadHelper getInstance() {
        return instance;
    }

    public void loadImage(final ImageView view, final String url) {
        HttpHelper.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    HttpHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // The view keeps what it shows.
                }
            }
        });
    }

    public void loadAvatar(ImageView view, String url) {
        loadImage(view, url);
    }
}
