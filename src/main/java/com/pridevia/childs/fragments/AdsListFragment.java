/*
 * Shows a paged list of ads for one category in one of four modes chosen by the action argument:
 * search, discount, vicinity, or the plain category list. When the view is created, it parses a
 * text copy of the list if the file cache holds one within the age limit; otherwise it starts an
 * asynchronous request for the current page. The mode decides both the request URL and the cache
 * key. setupList attaches the adapter and a footer with a MoreDataClickListener, loadNextPage
 * requests the following page, and refreshAdapter appends whatever newAds holds. serializeAds
 * writes the text format that the cache parser reads back.
 */
package com.pridevia.childs.fragments;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.pridevia.childs.R;
import com.pridevia.childs.adapters.AdsAdapter;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.components.PersianButton;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.FileCache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public final class AdsListFragment extends com.actionbarsherlock.app.e
{
    LocationManager locationManager;
    String locationProvider;
    /**
     * Both coordinates stay at -1 until updateLocation finds a fix, and they return to -1 whenever
     * it finds none.
     */
    double longitude;
    double latitude;
	ListView listView;
	AdsAdapter adapter;
	ContentRepository store;
	AppPreferences uiHelper;
	View.OnClickListener retryListener;
	Button footerButton;
	/**
	 * action picks the request mode; adName, adLocation and adField are used only in the search
	 * URL and the search cache key.
	 */
	String action, adName, adLocation, adField;
	/**
	 * Holds a fetched page waiting to be appended; refreshAdapter reads it.
	 */
	ArrayList newAds;
	FileCache cache;
    public String categoryId;
    ArrayList ads;
    /**
     * Page index sent to the server; it starts at 0 and only loadNextPage advances it, so fetchAds
     * asks for the page already reached.
     */
    int pageNumber ;
    View rootView;

    public AdsListFragment()
    {
        action = "";
        adName = "";
        adLocation = "";
        adField = "";
        pageNumber = 0;
        longitude = -1D;
        latitude = -1D;
        // Retry listener: its click hides the loading view and calls fetchAds again.
        retryListener = new FooterClickListener(AdsListFragment.this);
    }

    private void updateLocation()
    {
        locationManager = (LocationManager)C.getSystemService("location");
        locationProvider = "network";
        EmptyLocationListener locationListener = new EmptyLocationListener(this);
        // Updates are registered and removed around the read, so the coordinates come only from
        // the network provider's last known fix.
        locationManager.requestLocationUpdates(locationProvider, 0L, 0.0F, locationListener);
        Location loc = locationManager.getLastKnownLocation(locationProvider);
        locationManager.removeUpdates(locationListener);
        try
        {
            // coordinates rounded to six decimal places
            double scale = Math.pow(10D, 6D);
            // For example, 51.38901234 times one million is 51389012.34, which rounds to 51389012
            // and divides back to 51.389012.
            longitude = (double)Math.round(loc.getLongitude() * scale) / scale;
            latitude = (double)Math.round(loc.getLatitude() * scale) / scale;
            System.out.println((new StringBuilder()).append(longitude).append("_______________").append(latitude).toString());
        }
        catch(NullPointerException e)
        {
            // getLastKnownLocation returns null when the provider has no fix; the call on loc then
            // throws, and both coordinates fall back to -1.
            latitude = -1D;
            longitude = -1D;
        }
    }

    // Each ad becomes "key=value,...;" in the cached text
    public static String serializeAds(ArrayList adsList)
    {
        String adsString = "";
        HashMap map = new HashMap();
        String s = "";
        // s carries the text built so far, so each ad is appended after the previous ones, and an
        // empty list returns an empty string. A key missing from a map is written as the text
        // null.
        for(int i = 0; i < adsList.size(); i++)
        {
            map = (HashMap)adsList.get(i);
            String str = (String)map.get("id");
            adsString = (new StringBuilder()).append(s).append("id=").append(str).append(",").toString();
            str = (new StringBuilder()).append(adsString).append("title=").append((String)map.get("title")).append(",").toString();
            str = (new StringBuilder()).append(str).append("phone=").append((String)map.get("phone")).append(",").toString();
            str = (new StringBuilder()).append(str).append("mobiles=").append((String)map.get("mobiles")).append(",").toString();
            str = (new StringBuilder()).append(str).append("address=").append((String)map.get("address")).append(",").toString();
            str = (new StringBuilder()).append(str).append("website=").append((String)map.get("website")).append(",").toString();
            str = (new StringBuilder()).append(str).append("timestamp=").append((String)map.get("timestamp")).append(",").toString();
            str = (new StringBuilder()).append(str).append("image=").append((String)map.get("image")).append(",").toString();
            adsString = (new StringBuilder()).append(str).append("discount=").append((String)map.get("discount")).append(";").toString();
            s = adsString;
        }
        return adsString;
    }

	public final void setupList() {
		// The footer is added on every call, even when ads is empty, so the button shows on an
		// empty list too; each call adds one more footer.
		footerButton = new PersianButton(C);
		footerButton.setText("\u0645\u0634\u0627\u0647\u062f\u0647 \u0633\u0627\u06cc\u0631 \u0622\u06af\u0647\u06cc \u0647\u0627");
		footerButton.setOnClickListener(new MoreDataClickListener(AdsListFragment.this));
		listView.addFooterView(footerButton);
		// With no ads, the list gets no adapter and only the footer is shown; ads must already be
		// set before this runs.
		if (ads.size() > 0) {
			adapter = new AdsAdapter(C, ads, action);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdItemClickListener(AdsListFragment.this));
		}
	}
	
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container)
    {
    	rootView = inflater.inflate(R.layout.ads_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.ads_list);
        // the cached list is used for up to ten minutes
        if (!cache.isFresh(cacheKey(), 600000L))
        {
            // A missing or stale cache entry sends a network request for the current page instead
            // of reading the file.
            fetchAds();
        } else
        {
            // Read with the same key that the freshness check used, so the mode and search fields
            // must not change between the two calls.
            String s = cache.readFile(cacheKey());
            ArrayList parsedAds = new ArrayList();
            s.trim();
            // Parsing reverses serializeAds: ';' splits ads, ',' splits pairs and '=' splits key
            // from value. A pair with no '=' maps its key to an empty string, and only the text
            // before any second '=' is kept as the value.
            String[] row = s.split(";");
            for(int i = 0; i < row.length; i++)
            {
                HashMap adMap = new HashMap();
                String str = row[i];
                String[] attributes = str.split(",");
                for(int k = 0; k < attributes.length; k++)
                {
                    String rowAttribute = attributes[k];
                    String[] rowList = rowAttribute.split("=");
                    if(rowList.length > 1)
                        adMap.put(rowList[0], rowList[1]);
                    else
                        adMap.put(rowList[0], "");
                }

                // A row needs at least two pairs to count as an ad; an empty file splits into one
                // row holding the single pair "" and is dropped, which leaves an empty list.
                if(adMap.size() > 1)
                    parsedAds.add(adMap);
            }

            ads = parsedAds;
            setupList();
        }
        return rootView;
    }

    public final void fetchAds()
    {
        // A null or unknown action falls through to the plain list; for example, categoryId 7 on
        // page 0 requests .../adslist/7/0. String.valueOf turns a null search field into the text
        // null before encoding.
        if(action != null && action.equals("search"))
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/search?adName=")).append(URLEncoder.encode(String.valueOf(adName))).append("&adField=").append(URLEncoder.encode(String.valueOf(adField))).append("&adLocation=").append(URLEncoder.encode(String.valueOf(adLocation))).append("&pageNumber=").append(String.valueOf(pageNumber)).toString(), null, new SearchCallback(AdsListFragment.this));
        else
        if(action != null && action.equals("discount"))
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/discount/")).append(categoryId).append("/").append(pageNumber).toString(), null, new DiscountSearchCallback(AdsListFragment.this));
        else
        if(action != null && action.equals("vicinity"))
        {
            // The location is refreshed first so the URL carries current coordinates, or -1.0 and
            // -1.0 when no fix exists.
            updateLocation();
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/vicinity/")).append(categoryId).append("/").append(latitude).append("/").append(longitude).append("/").append(pageNumber).toString(), null, new VicinitySearchCallback(AdsListFragment.this));
        } else
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/adslist/")).append(categoryId).append("/").append(pageNumber).toString(), null, new ConnectionErrorCallback(AdsListFragment.this));
    }

    public final void loadNextPage()
    {
        // The page is advanced before the request, so the first call after page 0 asks for page 1.
        // Here the search fields are trimmed, and each mode reports to a callback class separate
        // from those fetchAds uses.
        pageNumber++;
        if(action != null && action.equals("search"))
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/search?adName=")).append(URLEncoder.encode(adName.trim())).append("&adField=").append(URLEncoder.encode(adField.trim())).append("&adLocation=").append(URLEncoder.encode(adLocation.trim())).append("&pageNumber=").append(String.valueOf(pageNumber).trim()).toString(), null, new AdsListCallbackThree(AdsListFragment.this));
        else
        if(action != null && action.equals("discount"))
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/discount/")).append(categoryId).append("/").append(String.valueOf(pageNumber)).toString(), null, new AdsListCallbackFour(AdsListFragment.this));
        else
        if(action != null && action.equals("vicinity"))
        {
            updateLocation();
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/vicinity/")).append(categoryId).append("/").append(latitude).append("/").append(longitude).append("/").append(pageNumber).toString(), null, new AdsListCallbackOne(AdsListFragment.this));
        } else
            AppUtils.fetchAsync((new StringBuilder("http://listings.example/service/adslist/")).append(categoryId).append("/").append(String.valueOf(pageNumber)).toString(), null, new AdsListCallbackTwo(AdsListFragment.this));
    }

    public final void refreshAdapter()
    {
        // Appends rather than replaces; newAds must already hold the fetched page, and adapter
        // must exist from setupList.
        adapter.addItems(newAds);
        adapter.notifyDataSetChanged();
    }

    public final String cacheKey()
    {
        // Any exception while hashing is swallowed, and the empty key is returned.
        String cacheKey = "";
        String sha1 = "";
        try {
        	// No key includes pageNumber, so one cache entry per mode and category stands for the
        	// list. Search keys combine the category with all three search fields, and vicinity
        	// keys use the coordinates held at call time.
        	if(action != null && action.equals("search"))
        	{
        		sha1 = (new StringBuilder("ads-list-")).append(categoryId).append("-").append(action).append("-").append(adName).append("-").append(adField).append("-").append(adLocation).toString();
        		cacheKey = AppUtils.sha1(sha1);
        	} else
        	if(action != null && action.equals("discount"))
        	{
        		sha1 = (new StringBuilder("discount-list-")).append(categoryId).toString();
        		cacheKey = AppUtils.sha1(sha1);
        	} else
        	if(action != null && action.equals("vicinity"))
        	{
        		sha1 = (new StringBuilder("vicinity-list-")).append(categoryId).append("-").append(latitude).append("-").append(longitude).toString();
        		cacheKey = AppUtils.sha1(sha1);
        	} else
        	{
        		sha1 = (new StringBuilder("ads-list-")).append(categoryId).toString();
        		cacheKey = AppUtils.sha1(sha1);
        	}
		} catch (Exception e) {
		}
		return cacheKey;
    }

    @Override
    public final void a(Bundle bundle)
    {
        super.a(bundle);
        if(E != null)
            throw new IllegalStateException("Can't retain fragements that are nested in other fragments");
        K = true;
        // categoryId is read outside the try and the four optional values inside it.
        // Bundle.getString gives null for an absent key, which replaces the constructor's empty
        // defaults; a bundle holding only id leaves action null and selects the plain list.
        categoryId = q_2.getString("id");
        store = new ContentRepository(C);
        // cache is created here, so this method must run before the view-creating a(...) checks
        // the cache.
        cache = new FileCache(C);
        uiHelper = new AppPreferences(C);
        try
        {
            action = q_2.getString("action");
            adName = q_2.getString("name");
            adLocation = q_2.getString("location");
            adField = q_2.getString("group");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }



}
