/* Stand-in for the shrunk image loader (com.a.a_2): constructor (Context); a(View) picks the
 * ImageView the next request is for and returns the loader; a(url, mem, file, width, fallback, cb)
 * fetches the image and hands the bitmap to cb; a(url, mem, file, width, fallback, preset, anim,
 * ratio) fetches it and shows it in the picked ImageView (preset, when not null, is shown while it
 * loads). The fetch runs on a background thread through the HTTP client (com.b.a.a.a_2) and
 * BitmapFactory; results arrive on the main thread. When a fetch fails, a non-zero fallback
 * drawable is shown and the callback is not called. mem keeps bitmaps in a process-wide memory
 * cache; file caching, width (downscaling), anim and ratio are not applied (the app passes 0 / 0.0
 * for width and ratio).
 * A recycled ImageView only shows the image of the last URL requested for it. */
package com.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {


    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    /** The URL last requested for each ImageView (main thread only). */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    private ImageView target;

    public a_2(Context context) {
    }

    /** Picks the ImageView the next request is for. */
    public a_2 a(View view) {
        target = (ImageView) view;
        return this;
    }

    /** Fetches url and hands the bitmap to callback (with the picked ImageView). */
    public void a(String url, boolean mem, boolean file, int width, int fallback,
            com.a.b.d callback) {
        load(url, mem, fallback, null, callback);
    }

    /** Fetches url and shows it in the picked ImageView. */
    public void a(String url, boolean mem, boolean file, int width, int fallback,
            Bitmap preset, int anim, float ratio) {
        load(url, mem, fallback, preset, null);
    }

    private void load(final String url, final boolean mem, final int fallback,
            Bitmap preset, final com.a.b.d callback) {
        final ImageView view = target;
        if (view != null) {
            PENDING.put(view, url);
            if (preset != null) {
                view.setImageBitmap(preset);
            }
        }
        Bitmap cached = mem ? MEMORY.get(url) : null;
        if (cached != null) {
            deliver(view, url, cached, fallback, callback);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] data = com.b.a.a.a_2.request("GET", url);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable ignored) {
                // bitmap stays null: the fetch failed
            }
            final Bitmap result = bitmap;
            if (result != null && mem) {
                MEMORY.put(url, result);
            }
            mainHandler.post(() -> deliver(view, url, result, fallback, callback));
        });
    }

    private void deliver(ImageView view, String url, Bitmap bitmap, int fallback,
            com.a.b.d callback) {
        if (view != null && !url.equals(PENDING.get(view))) {
            return;
        }
        if (bitmap == null) {
            if (view != null && fallback != 0) {
                view.setImageResource(fallback);
            }
            return;
        }
        if (callback != null) {
            callback.deliver(url, view, bitmap);
        } else if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
