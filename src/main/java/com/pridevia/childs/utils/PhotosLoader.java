/*
 * Runs on the pool: returns early if the view was reused, loads the bitmap and caches it even when
 * null, then posts the display only if the view still wants this url.
 */
package com.pridevia.childs.utils;

import android.graphics.Bitmap;

final class PhotosLoader implements Runnable
{
	final ImageLoader loader;
    PhotoToLoad photo;
    
    PhotosLoader(ImageLoader imageLoader, PhotoToLoad p)
    {
    	loader = imageLoader;
        photo=p;
        }

    public void run()
    {
        try
        {
            if(loader.imageViewReused(photo))
                return;
            Bitmap bmp=loader.downloadBitmap(photo.url);
            loader.memoryCache.cache.put(photo.url, bmp);
            
            if(loader.imageViewReused(photo))
                return;
            BitmapDisplayer bd=new BitmapDisplayer(loader, bmp, photo);
            loader.handler.post(bd);
        }catch(Throwable th){
            th.printStackTrace();
        }
    }
}
