package com.pridevia.childs.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryCache {
	
    /**
     * Access order true makes reads move an entry to the end. Nothing here limits the size or
     * evicts entries.
     */
    Map cache=Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true));//access-ordered (LRU) cache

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
