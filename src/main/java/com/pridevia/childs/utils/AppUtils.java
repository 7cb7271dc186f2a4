/*
 * Static helpers used across the app: stream copying, date and hash formatting, network and font
 * checks, and optional string decoding behind one global flag. Most of the class is XML parsing:
 * strings or asset files become maps, lists or ContentValues, and saveCategories also writes its
 * rows through ContentRepository. parseBanner, parseContact and parseItemsFromAssets catch errors
 * and return what they have built so far; the other parsers let exceptions reach the caller.
 * postAsync and fetchAsync both go through one shared static client. enableDecoding changes what
 * every later decodeString or decodeAlternate call returns.
 */
package com.pridevia.childs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridevia.childs.database.ContentRepository;
import com.b.a.a.f;
import com.b.a.a.k;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class AppUtils{

	/**
	 * One instance, created when the class loads, serves every postAsync and fetchAsync call.
	 */
	private static com.b.a.a.a_2 asyncClient = new com.b.a.a.a_2();
	private static final AtomicInteger counter = new AtomicInteger(1);
	/**
	 * Public and static, so the setting applies process-wide; enableDecoding sets it true.
	 */
	public static boolean decodeEnabled = false;
	
	/**
	 * Closes the output, also after an error, but not the input. Errors are ignored, so the caller
	 * cannot tell a partial copy from a full one.
	 */
	public static void copyStream(InputStream is, OutputStream os)
	{
		try{
			byte[] buffer = new byte[1024];
			int len;
			// read returns up to 1024 bytes, or -1 at the end of the stream. Only the len bytes
			// actually read are written, so a short final read copies no stale buffer bytes.
			while((len = is.read(buffer, 0, 1024)) != -1){
				os.write(buffer, 0, len);
			}
			os.close();
		}catch (Exception e){
			try{
				os.close();
			}catch (Exception ignored){
			}
		}

	}
	
	public static void enableDecoding(){
		AppUtils.decodeEnabled = true;
	}

	/**
	 * Inserts separators into a string of at least 12 characters: a slash after the 4th and 6th,
	 * two spaces after the 8th and a colon after the 10th. Characters past the 12th are dropped,
	 * and a shorter input throws StringIndexOutOfBoundsException. Example: "ABCDEFGHIJKL" becomes
	 * "ABCD/EF/GH  IJ:KL".
	 */
	public static String formatDate(String date) {
		String str = ""; //"YYYY/MM/DD  HH:mm";
		for(int i = 1; i <= 8; i++){
			if(i == 4 || i == 6)
				str += date.charAt(i-1) + "/";
			else
				str += date.charAt(i-1);
				
		}
		str += "  ";
		// For odd j the loop copies charAt(j-1). At j 10 it copies charAt(9) followed by ':', and
		// at j 12 it copies charAt(11).
		for(int j = 9; j <= 12; j++){
			if(j%2 == 0){
				if(j == 12)
					str += date.charAt(11);
				else
					str += date.charAt(9) + ":";
			}
			else
				str += date.charAt(j-1);
		}
		
		
		return str;
	}
	
	public static String sha1(String content) throws NoSuchAlgorithmException {
		
		byte[] digest = MessageDigest.getInstance("SHA1").digest(content.getBytes());
		StringBuffer hexString = new StringBuffer();
		for (int i=0; i<digest.length; i++) {
			// Adding 0x100 to the unsigned byte gives three hex digits, and substring(1) drops the
			// leading 1, leaving a zero-padded pair. For byte 0x0a: 266, then "10a", then "0a".
			// The 20-byte digest becomes 40 lowercase hex characters.
			hexString.append(Integer.toString((digest[i]&0xff)+0x100, 16).substring(1));
		}
		return hexString.toString();
	}
	
	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network counts as disconnected; a connection still being set up counts as
		// available.
		boolean isConnected = activeNetwork != null &&  activeNetwork.isConnectedOrConnecting();
		
		return isConnected;
	}
	
	public static Typeface loadTypeface(Context context, String fontName){
		
		// fontName has no extension: "bold" loads assets/fonts/bold.ttf. createFromAsset throws
		// when that asset does not exist.
		return Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName+".ttf");
	}
	
	public static String decodeString(String content){
		// Until enableDecoding has run, content is returned unchanged.
		return AppUtils.decodeEnabled ? StringDecoder.decode(content) : content; 
	}
	
	public static String decodeAlternate(String content){
		return AppUtils.decodeEnabled ? StringDecoder.decodeAlt(content) : content; 
	}
	
	/**
	 * Reads the Type, Data, Image, Website and Name children of the first Banner element. A null
	 * document gives an empty map. Any exception is printed and the keys already put are kept, so
	 * callers cannot assume all five keys are present.
	 */
	public static HashMap parseBanner(String xml) { 
        
        HashMap info = new HashMap();
        
        try{

            XmlParser parser = new XmlParser();
            Document doc = parser.parseDocument(xml);
            
            if (doc != null){
            	
                Element e = (Element)doc.getElementsByTagName("Banner").item(0);
                info.put("Type", parser.getElementValue(e, "Type"));
                info.put("Data", parser.getElementValue(e, "Data"));
                info.put("Image", parser.getElementValue(e, "Image"));
                info.put("Website", parser.getElementValue(e, "Website"));
                info.put("Name", parser.getElementValue(e, "Name"));
            	
            }
            
        } catch (Exception e){
            e.printStackTrace();
        }
        
        return info;
	}
	
	/**
	 * Follows the parseBanner pattern for the first item element. It produces eleven fixed keys,
	 * an empty map for a null document and a partly filled map if a step throws.
	 */
	public static HashMap parseContact(String xml) { 
        
        HashMap info = new HashMap();
        
        try{

            XmlParser parser = new XmlParser();
            Document doc = parser.parseDocument(xml);
            
            if (doc != null){
            	
                // Get elements value
                Element e = (Element)doc.getElementsByTagName("item").item(0);
                info.put("id", parser.getElementValue(e, "id"));
                info.put("title", parser.getElementValue(e, "title"));
                info.put("phone", parser.getElementValue(e, "phone"));
                info.put("mobile", parser.getElementValue(e, "mobile"));
                info.put("address", parser.getElementValue(e, "address"));
                info.put("website", parser.getElementValue(e, "website"));
                info.put("timestamp", parser.getElementValue(e, "timestamp"));
                info.put("image", parser.getElementValue(e, "image"));
                info.put("description", parser.getElementValue(e, "description"));
                info.put("email", parser.getElementValue(e, "email"));
                info.put("featuredincategory", parser.getElementValue(e, "featuredincategory"));
            	
            }
            
        } catch (Exception e){
            e.printStackTrace();
        }
        
        return info;
	}
	
	/**
	 * Builds one map per item element, in document order. There is no try block: if parseDocument
	 * returns null, getElementsByTagName throws NullPointerException to the caller.
	 */
	public static ArrayList parseAdsList(String xml) { 
    
	    ArrayList newsList = new ArrayList();
	    
	    XmlParser parser = new XmlParser();
	    Document doc = parser.parseDocument(xml);
	    // getElementsByTagName searches all descendants, so item elements at any depth each add a
	    // map.
	    NodeList nl = doc.getElementsByTagName("item");

	    // looping through all item nodes <item>
	    for (int i = 0; i < nl.getLength(); i++){
	        
	        HashMap<String, String> map = new HashMap<String, String>();
	        Element e = (Element)nl.item(i);
	        // adding each child node to HashMap key => value
	        map.put("id", parser.getElementValue(e, "id"));
	        map.put("title", parser.getElementValue(e, "title"));
	        map.put("phone", parser.getElementValue(e, "phone"));
	        map.put("mobiles", parser.getElementValue(e, "mobiles"));
	        map.put("address", parser.getElementValue(e, "address"));
	        map.put("website", parser.getElementValue(e, "website"));
	        map.put("timestamp", parser.getElementValue(e, "timestamp"));
	        map.put("image", parser.getElementValue(e, "image"));
	        map.put("discount", parser.getElementValue(e, "discount"));

	        // adding HashList to ArrayList
	        newsList.add(map);
	    }
	    
	    return newsList;
	}
	
	/**
	 * Same loop as parseItemList, but it keeps body and has no cat_id or sec_id. Exceptions are
	 * not handled here either.
	 */
	public static ArrayList parseItemListWithBody(String xml) { 
        
        ArrayList newsList = new ArrayList();
        
        XmlParser parser = new XmlParser();
        Document doc = parser.parseDocument(xml);
        NodeList nl = doc.getElementsByTagName("item");

        // looping through all item nodes <item>
        for (int i = 0; i < nl.getLength(); i++){
            
            HashMap<String, String> map = new HashMap<String, String>();
            Element e = (Element)nl.item(i);
            // adding each child node to HashMap key => value
            map.put("id", parser.getElementValue(e, "id"));
            map.put("rutitr", parser.getElementValue(e, "rutitr"));
            map.put("title", parser.getElementValue(e, "title"));
            map.put("subtitle", parser.getElementValue(e, "subtitle"));
            map.put("body", parser.getElementValue(e, "body"));
            map.put("pdate", parser.getElementValue(e, "pdate"));
            map.put("service_id", parser.getElementValue(e, "service_id"));

            // adding HashList to ArrayList
            newsList.add(map);
        }
        
        return newsList;
	}
	
	/**
	 * Yields an empty list when the document has no item elements.
	 */
	public static ArrayList parseItemList(String xml) { 
        
        ArrayList newsList = new ArrayList();
        
        XmlParser parser = new XmlParser();
        Document doc = parser.parseDocument(xml);
        NodeList nl = doc.getElementsByTagName("item");

        // looping through all item nodes <item>
        for (int i = 0; i < nl.getLength(); i++){
            
            HashMap<String, String> map = new HashMap<String, String>();
            Element e = (Element)nl.item(i);
            // adding each child node to HashMap key => value
            map.put("id", parser.getElementValue(e, "id"));
            map.put("rutitr", parser.getElementValue(e, "rutitr"));
            map.put("title", parser.getElementValue(e, "title"));
            map.put("subtitle", parser.getElementValue(e, "subtitle"));
            map.put("pdate", parser.getElementValue(e, "pdate"));
            map.put("service_id", parser.getElementValue(e, "service_id"));
            map.put("cat_id", parser.getElementValue(e, "cat_id"));
            map.put("sec_id", parser.getElementValue(e, "sec_id"));

            // adding HashList to ArrayList
            newsList.add(map);
        }
        
        return newsList;
	}
	
	/**
	 * Walks two levels below the root: each element child of the root is a category, and each
	 * element child of a category becomes one ContentValues. Its title comes from the name
	 * attribute and its icon from img. The categories themselves are not added. A missing
	 * attribute makes getNamedItem return null, and the call throws. When nothing is found the
	 * result is null, not an empty list.
	 */
	public static ArrayList parseContentValues(String xml) { 
        
		ArrayList adsLibrary = new ArrayList();
        
        XmlParser parser = new XmlParser();
        
        NodeList nl = parser.parseDocument(xml).getDocumentElement().getChildNodes();

        // looping through all category nodes, collecting their subcategories
        for (int i = 0; i < nl.getLength(); i++){
        	
        	Node category = nl.item(i);
        	
        	// The instanceof checks skip whitespace text and other non-element nodes between tags.
        	if(category instanceof Element){
        		
                NodeList subcategories = category.getChildNodes();

	        	for (int j = 0; j < subcategories.getLength(); j++){
	        		Node subcategory = subcategories.item(j);
	        		if (subcategory instanceof Element){
	        			ContentValues cValues = new ContentValues();
	        			cValues.put("id", subcategory.getAttributes().getNamedItem("id").getNodeValue());
	        			cValues.put("title", subcategory.getAttributes().getNamedItem("name").getNodeValue());
	        			cValues.put("icon", subcategory.getAttributes().getNamedItem("img").getNodeValue());
				        adsLibrary.add(cValues);
	        		}
	        	}        		
        		
        	}
        	
        }
        
        return adsLibrary.size() > 0 ? adsLibrary : null;
	}
	
	/**
	 * Flattens the tree into rows in document order, each category followed by its subcategories,
	 * and passes them to replaceDashboardAds in one call. Returns false without calling the
	 * repository when no row was built. Parse and attribute errors propagate.
	 */
	public static boolean saveCategories(Context context, String xml) { 
        
		ContentRepository repository = new ContentRepository(context);
		
		ArrayList adsLibrary = new ArrayList();
        
        XmlParser parser = new XmlParser();
        
        NodeList nl = parser.parseDocument(xml).getDocumentElement().getChildNodes();

        // looping through all category nodes
        for (int i = 0; i < nl.getLength(); i++){
        	
        	Node categoryNode = nl.item(i);
        	
        	if(categoryNode instanceof Element){
        		
                HashMap<String, Object> category = new HashMap<String, Object>();
                NodeList subcategories = categoryNode.getChildNodes();
            	
                category.put("id", categoryNode.getAttributes().getNamedItem("id").getNodeValue());
                category.put("title", categoryNode.getAttributes().getNamedItem("name").getNodeValue());
                category.put("icon", categoryNode.getAttributes().getNamedItem("img").getNodeValue());
        		category.put("type", Integer.valueOf(1).toString());
        		// Halves the child node count. With whitespace around each child, three indented
        		// subcategories give 7 nodes, and 7 / 2 = 3.
        		category.put("count", Integer.valueOf(subcategories.getLength() / 2).toString());
        		category.put("parent", Integer.valueOf(0).toString());
        		// A category sorts by its own id. Every subcategory gets sort 0 and its category's
        		// id as parent, and type is 1 for both.
        		category.put("sort", categoryNode.getAttributes().getNamedItem("id").getNodeValue());
		        adsLibrary.add(category);

	        	for (int j = 0; j < subcategories.getLength(); j++){
	        		
	                HashMap<String, Object> subcategory = new HashMap<String, Object>();
	        		
	        		Node subcategoryNode = subcategories.item(j);
	        		if (subcategoryNode instanceof Element){

	                    subcategory.put("id", subcategoryNode.getAttributes().getNamedItem("id").getNodeValue());
	                    subcategory.put("title", subcategoryNode.getAttributes().getNamedItem("name").getNodeValue());
	                    subcategory.put("icon", subcategoryNode.getAttributes().getNamedItem("img").getNodeValue());
	            		subcategory.put("type", Integer.valueOf(1).toString());
	            		subcategory.put("count", Integer.valueOf(0).toString());
	            		subcategory.put("parent", categoryNode.getAttributes().getNamedItem("id").getNodeValue());
	            		subcategory.put("sort", Integer.valueOf(0).toString());
					        
					    adsLibrary.add(subcategory);
	        		}
	        	}        		
        		
        	}
        	
        }
        
        if(adsLibrary.size() > 0){
        	repository.replaceDashboardAds(adsLibrary);
        	return true;
        }
        else
        	return false;
	}

	
	/**
	 * The parameters argument is passed on to the client.
	 */
	public static void postAsync(String url, k parameters, f handler){
		
		asyncClient.b(url, parameters, handler);
		
	}
	
	/**
	 * As in postAsync, the parameters are passed on.
	 */
	public static void fetchAsync(String url, k parameters, f handler){
		
		asyncClient.a(url, parameters, handler);
		
	}
	
	/**
	 * Opens assets/xml/<asset> and parses it with the platform DOM parser. It returns one map per
	 * item element, holding the text of the item's first id, title and icon descendants. A missing
	 * asset, or an item without one of those children, is printed and the items gathered so far
	 * are returned. The stream is closed in finally in every case.
	 */
	public static ArrayList parseItemsFromAssets(String asset, Context context){
		
		final String entityKey = "item";
		ArrayList items = new ArrayList();
		
	    AssetManager am = context.getAssets();
	    InputStream inputStream = null;
	    
		try {

			inputStream = am.open("xml/" + asset);

			javax.xml.parsers.DocumentBuilderFactory dbFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			javax.xml.parsers.DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		    org.w3c.dom.Document doc = dBuilder.parse(inputStream);
		    // normalize merges adjacent text nodes and removes empty ones across the whole tree.
		    doc.getDocumentElement().normalize();
		     
		    org.w3c.dom.NodeList nList = doc.getElementsByTagName(entityKey);
		    for (int item = 0; item < nList.getLength(); item++) {
		    	
		    	HashMap<String, String> itemMap = new HashMap<String, String>();
		     
		        org.w3c.dom.Node nNode = nList.item(item);		     
		        if (nNode.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
		     
		        	org.w3c.dom.Element eElement = (org.w3c.dom.Element) nNode;
		     
		        	itemMap.put("id", eElement.getElementsByTagName("id").item(0).getTextContent());
		        	itemMap.put("title", eElement.getElementsByTagName("title").item(0).getTextContent());
		        	itemMap.put("icon", eElement.getElementsByTagName("icon").item(0).getTextContent());
		        	
		        }
		        items.add(itemMap);
		    }			
		    
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
			}
		}
		
		return items;
	}
	
	/**
	 * Children are deleted before their directory because File.delete fails on a non-empty
	 * directory. The results of delete are ignored, so an entry that cannot be removed stays in
	 * place without any report.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	} 
	
}
