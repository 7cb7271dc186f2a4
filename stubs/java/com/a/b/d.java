/* Stand-in for the shrunk image loader's bitmap callback (com.a.b.d): the loader (com.a.a_2) hands
 * a fetched bitmap to the hook a(url, imageView, bitmap) on the main thread; the default hook
 * shows it in the ImageView. Not called when the fetch fails. deliver(...) is how the loader, in
 * another package, reaches the protected hook. */
package com.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class d {

    public d() {
    }

    protected void a(String url, ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Called by com.a.a_2 on the main thread. */
    public final void deliver(String url, ImageView imageView, Bitmap bitmap) {
        a(url, imageView, bitmap);
    }
}
