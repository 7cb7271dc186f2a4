/*
 * Loads images into ImageViews on a pool of 3 threads, backed by a memory cache and a file cache.
 * displayImage records which url each view wants, shows a cached bitmap or a placeholder, and
 * queues a PhotosLoader. The loader fetches the bitmap from file or network, stores it in
 * memoryCache and posts a BitmapDisplayer through handler. imageViewReused keeps a recycled view
 * from receiving a stale image.
 */
package com.pridevia.childs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.pridevia.childs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    public MemoryCache memoryCache = new MemoryCache();
    public FileCache fileCache;
    /**
     * Holds the latest url requested for each view. Weak keys let views be collected, and the
     * synchronized wrapper is needed because pool threads read the map while the UI thread writes
     * it.
     */
    private Map<ImageView,String> imageViews=Collections.synchronizedMap(new WeakHashMap<ImageView,String>());
    ExecutorService executor; 
    Context context;
    final int placeholderRes = R.drawable.no_img;
    
    /**
     * Each displayImage call overwrites this value and decodeFile reads it on pool threads, so a
     * job decodes at the size requested most recently.
     */
    public int requestSize = 200; //this variable specifies desired output image size
    /**
     * Created without a Looper, so it binds to the thread that constructs ImageLoader; that must
     * be the main thread for BitmapDisplayer.
     */
    Handler handler=new Handler();//handler to display images in UI thread

    public ImageLoader(Context context){
    	
    	fileCache=new FileCache(context);
        executor=Executors.newFixedThreadPool(3);
        this.context = context;
        
    }
    
    private void queuePhoto(String url, ImageView imageView) {
        PhotoToLoad p=new PhotoToLoad(this, url, imageView);
        executor.submit(new PhotosLoader(this, p));
    }
    
    //decodes image and scales it to reduce memory consumption
    public Bitmap decodeFile(File f){

		//Decode image size
        try {
            // The first pass reads only the bounds. A missing file returns null silently, which
            // downloadBitmap treats as a cache miss.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();
            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE= requestSize;
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;
            // Example with a required size of 200: 800x600 halves to 400x300 (scale 2). Then 300/2
            // = 150 < 200, so the image decodes at 400x300.
            while(width_tmp/2>=REQUIRED_SIZE && height_tmp/2>=REQUIRED_SIZE)
            {
            	width_tmp/=2;
            	height_tmp/=2;
            	scale*=2;
            }
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        	e.printStackTrace();
		}

        return null;
    }
    

    
    /**
     * Downloads into the cache file itself and decodes from disk, so every fetched image is also
     * cached. Any Throwable yields null, and an OutOfMemoryError also empties the memory cache.
     */
    Bitmap downloadBitmap(String url) {
    	Bitmap bitmap=null;
    	File f=fileCache.getCacheFile(url, FileCache.IMAGE_TYPE);
    	// from SD cache
        bitmap = decodeFile(f);
        if(bitmap != null)
        	return bitmap;

    	// from web
        try {
        	URL u = null;
        	u=new URL(url);

            HttpURLConnection conn = (HttpURLConnection)u.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is=conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            AppUtils.copyStream(is, os);
            os.close();
            conn.disconnect();

            bitmap = decodeFile(f);
        }catch (Throwable ex){
           ex.printStackTrace();
           if(ex instanceof OutOfMemoryError) {
               try {
                   memoryCache.cache.clear();
               } catch (NullPointerException e) {
                   e.printStackTrace();
               }
           }
           return null;
        }

        // from file
		return bitmap;
    }
    
    public final void displayImage(String url, ImageView imageView, int size)
    {
        
    	requestSize = size;
    	// Recording the url first makes jobs queued earlier for this view see a different url and
    	// drop their result.
    	imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap!=null){        	

        	
        	//rebuild the cached file
    		File iFile = fileCache.getCacheFile(url, FileCache.IMAGE_TYPE);
    		
    		// get last cleared time
    		SharedPreferences prefs = context.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
    		long lastClearedTime = prefs.getLong("last_clear_image_time", 0L);
    		// 172800000 ms. If a clear time is stored, a network is available and that time is
    		// over two days old, the cached copies are dropped and the image is fetched again.
    		long ttl = 2*24*60*60*1000L; //two days
    		if(lastClearedTime != 0L &&  AppUtils.isNetworkAvailable(context) && lastClearedTime + ttl < System.currentTimeMillis()){

    			iFile.delete();
                if(memoryCache.cache.containsKey(url))
                	memoryCache.cache.remove(url);
                
                // save last cleared time
                prefs.edit().putLong("last_clear_image_time", System.currentTimeMillis()).commit();
                queuePhoto(url, imageView);
                imageView.setImageResource(placeholderRes);
    		}else
    			imageView.setImageBitmap(bitmap);
        }
        else
        {
            queuePhoto(url, imageView);
            imageView.setImageResource(placeholderRes);
        }
    }
    
    final boolean imageViewReused(PhotoToLoad photoToLoad){
        String tag=imageViews.get(photoToLoad.imageView);
        if(tag==null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }
}
