/*
 * Maps urls or names to files in two cache directories: on external storage when it is mounted,
 * otherwise both in the app's cache dir. Image files are named by the url's hashCode, and list
 * files keep the given name. appendToFile and readFile work on list files, and isFresh decides
 * whether a list file can still be used, deleting it once it has expired.
 */
package com.pridevia.childs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileCache {
	private File imageDir;
	private File listDir;

	Context context;
	
	static int IMAGE_TYPE = 0;
	static int LIST_TYPE =1;

	/**
	 * Without mounted storage, image and list files share one folder. mkdirs runs here so that
	 * later writes find their directory.
	 */
	public FileCache(Context context) {
		this.context = context;
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			imageDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"Childs/cache/images");
			listDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"Childs/cache/adsList");
		} else {
			imageDir = context.getCacheDir();
			listDir = context.getCacheDir();
		}
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		if (!listDir.exists()) {
			listDir.mkdirs();
		}

	}

	public static String hashKey(String url) {

		return String.valueOf(url.hashCode());
	}

	public final File getCacheFile(String url, int type) {

		if(type == IMAGE_TYPE){
			
			String hashedURL = String.valueOf(url.hashCode());		
			
	       return new File(imageDir, hashedURL);
		}else{
			return new File(listDir, url);
		}
	}
	
	public final void appendToFile(String filename,String message){
		
		File file = new File(listDir, filename);
		
		try
		{
		    FileWriter fstream = new FileWriter(file,true);
		    fstream.append(message);
		    fstream.flush();
		    fstream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
	
	public final boolean isCached(String url){
		
		return isFresh(url, 0);
		
	}
	
	/**
	 * Expiry is checked only when a network is available and ttl is non-zero; offline, an existing
	 * file counts as cached however old it is. Example: with a ttl of 60000 ms and a file modified
	 * 90000 ms ago, lastModified + 60000 is before now, so the file is deleted and false is
	 * returned.
	 */
	public final boolean isFresh(String url, long ttl){
		
		File file = getCacheFile(url, LIST_TYPE);
		boolean isCached = false;
		
		if(file.exists()){
			
			// check if file has expired
			if(AppUtils.isNetworkAvailable(context) && ttl != 0){
				
				if(file.lastModified() + ttl < System.currentTimeMillis())
					file.delete();
				else
					isCached = true;
			}
			else
				isCached = true;

		}
		
		return isCached;
		
	}
	
	/**
	 * Takes a list-file name. Every line gets a trailing newline, and a missing or unreadable file
	 * gives null.
	 */
	public final String readFile(String filename){
		
		
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(getCacheFile(filename, LIST_TYPE))))) {
			StringBuilder sb = new StringBuilder();
	    	String line;
	        while ((line = br.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
	        return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
