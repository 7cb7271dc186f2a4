package com.pridevia.childs.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryCache {
	
    /**
     * Access order true makes reads move an entry to the end. Once the bitmaps take more than a
     * quarter of the heap, each put evicts the least recently used entry.
     */
    Map cache=Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true) {//access-ordered (LRU) cache
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            long bytes = 0;
            for (Object bitmap : values())
                if (bitmap != null)
                    bytes += ((Bitmap) bitmap).getByteCount();
            return bytes > Runtime.getRuntime().maxMemory() / 4;
        }
    });

    public final Bitmap get(String id){
        try{
            if(!cache.containsKey(id))
                return null;
            return (Bitmap)cache.get(id);
        }catch(NullPointerException ex){
            ex.printStackTrace();
            return null;
        }
    }
}
