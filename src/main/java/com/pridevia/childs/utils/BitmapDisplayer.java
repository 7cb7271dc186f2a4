/*
 * Runs on the UI thread and shows the bitmap, or no_img when loading failed, unless the view has
 * since been given another url.
 */
package com.pridevia.childs.utils;

import android.graphics.Bitmap;

import com.pridevia.childs.R;

final class BitmapDisplayer implements Runnable{
    
	final ImageLoader loader;
	Bitmap bitmap;
    PhotoToLoad photo;

    public BitmapDisplayer(ImageLoader imageLoader, Bitmap b, PhotoToLoad p){
        loader = imageLoader;
    	bitmap=b;
        photo=p;
        }

    public void run()
    {
        if(loader.imageViewReused(photo))
            return;
        if(bitmap!=null)
            photo.imageView.setImageBitmap(bitmap);
        else
            photo.imageView.setImageResource(R.drawable.no_img);
    }
}
