/*
 * Pairs a url with the requesting ImageView so jobs can check the view still wants it.
 */
package com.pridevia.childs.utils;

import android.widget.ImageView;

final class PhotoToLoad
{
	final ImageLoader loader;
    public String url;
    public ImageView imageView;

    public PhotoToLoad(ImageLoader imageLoader, String u, ImageView i)
    {
    	loader = imageLoader;
        url=u; 
        imageView=i;
    }
}
