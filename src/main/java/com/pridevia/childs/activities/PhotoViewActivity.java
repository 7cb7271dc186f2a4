/*
 * A full-screen gallery that pages through image URLs passed in the "images" extra, starting at
 * the "position" extra. PhotoPagerAdapter builds the pages inside a SafeViewPager, an underline
 * indicator is tied to the pager, and PhotoPageChangeListener updates currentPosition. Menu
 * entries 1007 and 1008 save the current image as a PNG or share its URL with the "title" extra.
 * Both read images and currentPosition, which onCreate sets.
 */
package com.pridevia.childs.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pridevia.childs.R;
import com.pridevia.childs.components.SafeViewPager;
import com.pridevia.childs.utils.ImageLoader;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class PhotoViewActivity extends SherlockFragmentActivity
{
	private ViewPager viewPager;
	// List of images passed in
	ArrayList images;	
	// Line indicator under the pager
	UnderlinePageIndicator pageIndicator;
	
	
	/**
	 * initialPosition is used only to give the indicator its starting page; currentPosition
	 * changes as pages change.
	 */
	int initialPosition;
	int currentPosition;
	String title;
	
	
	@Override
	public final boolean a(final com.actionbarsherlock.a.f menu) {
		
		// Ids 1007 and 1008 here are the values the selection handler switches on, so the two
		// places must stay in step.
		menu
		.a(0, 1007, 0, "ذخیره")
		.a(R.drawable.ic_action_save)
		.b(2);


		menu
		.a(0, 1008, 0, "اشتراک")
		.a(R.drawable.ic_action_share1)
		.b(2);
		return super.a(menu);
	}
	
	@Override
	public final boolean a(final com.actionbarsherlock.a.h item) {
		// Any other id leaves this false, so the selection is reported as not handled.
		boolean retValue = false;

		switch (item.b()) {
		
		case 1007:
			
			ImageLoader imageLoader = new ImageLoader(this);
			// currentPosition must be a valid index into images; it comes from the extra or from
			// the page listener.
			String selectedImageUrl = (String) images.get(currentPosition);
			
			Bitmap imageBitmap = null;
			// 400 matches the size PhotoPagerAdapter passes to displayImage for the same URL.
			imageLoader.requestSize = 400;
			// The memory cache is tried first and the file cache second. If neither gives a
			// bitmap, nothing is written and the failure toast is shown.
			imageBitmap = imageLoader.memoryCache.get(selectedImageUrl);
			if (imageBitmap == null)
			{					
				File f = imageLoader.fileCache.getCacheFile(selectedImageUrl,0);
				imageBitmap = imageLoader.decodeFile(f);		
			}
			
			FileOutputStream fOutputStream = null;
			
			// The name is the current time in milliseconds plus ".png", so repeated saves get
			// distinct files unless two happen in the same millisecond.
			String imageName = String.valueOf(new Date().getTime()) + ".png";
			File imageFile;
			
            boolean status = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            // With external storage mounted, images go to Childs/images under its root; otherwise
            // they go to the app's own cache directory.
            if (status) {
                imageFile = new File(
                        Environment.getExternalStorageDirectory(), "Childs/images");
            }

            else
            	imageFile = getCacheDir();

            // mkdirs also creates missing parent folders. If it fails, the stream below throws
            // FileNotFoundException and the save is reported as failed.
            if (!imageFile.exists())
            	imageFile.mkdirs();


			File file = new File(imageFile, imageName);
			
			boolean isSaved = false;

			try {
				fOutputStream = new FileOutputStream(file);

				if (imageBitmap != null)				
				{
					// PNG is lossless, so the quality value 100 has no effect on the output.
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
					fOutputStream.flush();
					fOutputStream.close();	
					// isSaved turns true only after flush and close succeed; the finally block
					// uses it to decide on cleanup.
					isSaved = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// A failed or skipped save closes its stream and leaves no file behind.
				if (!isSaved && fOutputStream != null) {
					try {
						fOutputStream.close();
					} catch (IOException e) {
					}
					file.delete();
				}
			}
			
			if (isSaved)
			{
				String text = this.getResources().getString(R.string.save_image_success);
				Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			}
			else
			{				
				String text = this.getResources().getString(R.string.save_image_fail);
				Toast.makeText(this, text, Toast.LENGTH_LONG).show();				
			}
			
			 retValue = true;
			 break;
		
		case 1008:							
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Only the title and the image URL are shared, as plain text, not the image data.
				String intentBody = title + "\n" + images.get(currentPosition);
				sendIntent.putExtra(Intent.EXTRA_TEXT, intentBody);
				sendIntent.setType("text/plain");
				
				startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)));
				retValue = true;
				break;
		}

		return retValue;
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoview);
		
		//change action bar
		final com.actionbarsherlock.app.a_2 actionBar = e();

		actionBar.c(false);
		actionBar.e(false);

		actionBar.a(false);
		actionBar.b(false);

		actionBar.d(true);

		actionBar.a(R.layout.custom_actionbar); // change action bar with own
												// custom view.

		TextView appTitle = (TextView)findViewById(R.id.app_title);
		Typeface appFont = Typeface.createFromAsset(getAssets(), "fonts/BYekan_1.ttf");
		appTitle.setTypeface(appFont);
		appTitle.setText(getResources().getString(R.string.title_activity_main));
		appTitle.setVisibility(View.VISIBLE);
		
		//hide other views
		TextView pageTitle = (TextView)findViewById(R.id.pridevia_page_title);
		pageTitle.setVisibility(View.GONE);
		ImageView logoImage = (ImageView)findViewById(R.id.pridevia_img);
		logoImage.setVisibility(View.GONE);
		ImageView actionMenu = (ImageView)findViewById(R.id.action_menu);
		actionMenu.setVisibility(View.GONE);
		
		
		//----Custom action bar image-----//
		ImageView search = (ImageView)findViewById(R.id.action_search);
		search.setVisibility(View.GONE);
		ImageView finish = (ImageView)findViewById(R.id.action_favorite);
		// The action_favorite image is reused as a close button for this screen.
		finish.setOnClickListener(new PhotoFinishClickListener(this));
		
		//-------------Custom action bar title-------------//

		appTitle.setOnClickListener(new PhotoTitleClickListener(this));
				
		
		//-------get the extras-------//
		final Bundle extras = getIntent().getExtras();
		// The images, position and title extras must all be present, and position must index into
		// images.
		images = extras.getStringArrayList("images");
		initialPosition = extras.getInt("position");
		// currentPosition starts at the same index, so save and share work before any page change.
		currentPosition = extras.getInt("position");
		title = extras.getString("title");
		
		LinearLayout singlePicLayout = (LinearLayout)findViewById(R.id.view_pager_wrapper);
		
		// The pager is created in code and added to the wrapper layout rather than declared in the
		// layout XML.
		viewPager = new SafeViewPager(this);
		viewPager.a(new PhotoPagerAdapter(this));
			
		singlePicLayout.addView(viewPager);
		
		pageIndicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
		pageIndicator.a(viewPager);		
		pageIndicator.c(Color.parseColor("#aa0000"));
		pageIndicator.setBackgroundColor(Color.parseColor("#111111"));
		pageIndicator.a(false);
		pageIndicator.d(initialPosition);
		pageIndicator.a(new PhotoPageChangeListener(this));
	}
}
