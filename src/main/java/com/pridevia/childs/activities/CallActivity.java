/*
 * Shows a contact's phone, mobile, website and address details, each passed in as an intent extra
 * string. The phone and mobile strings are split on ASCII and Arabic commas. Each entry becomes a
 * tappable text row inserted at the top of the contact_detail layout: phone rows dial through
 * CallNumberListener, and each mobile entry gets both an SMS row (CallSmsListener) and a call row.
 * The website row opens through CallWebsiteListener and the address row is plain text; either row
 * is hidden when its extra is empty.
 */
package com.pridevia.childs.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.components.PersianTextView;
import com.pridevia.childs.utils.AppUtils;

public class CallActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
	    	// Require that a window feature flag be requested before calling setContentView():
		    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.detail_contact);
			
			// Load the custom title:
			this.getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title );
			// The custom_title view exists only after setFeatureInt has placed the custom_title
			// layout in the title bar, so this lookup must come after that call.
			TextView customTitle = (TextView) findViewById( R.id.custom_title );
			customTitle.setText( "تماس" );
		}
	    
	    // Otherwise, older versions will just open the activity as they always would:
	    else
	    {
			setContentView(R.layout.detail_contact);
	    }
	    
		TextView numberView;
		TextView websiteView;
		TextView addressView;		
		
		// All four keys must be present, because the replace, split and equals calls below are
		// made on these strings directly.
		Bundle extras = getIntent().getExtras();
		
		
		final String mobileList = extras.getString("mobile");
		final String phoneList = extras.getString("phone");
		final String websiteList = extras.getString("website");
		final String adressList = extras.getString("address");
		
		final LinearLayout mainDetailLayout = (LinearLayout) findViewById(R.id.contact_detail);
		
		addressView = (TextView) findViewById(R.id.address_textview);
		websiteView = (TextView) findViewById(R.id.website_textview);	
		
		// This is the Arabic comma. A list may use either this or the ASCII comma, so it is turned
		// into ',' before splitting.
		String unicodeComma = "\u060C";
		
		String[] phoneArray = phoneList.replace(unicodeComma, ",").split(",");

		//there are two tasks in common in the following FOR LOOPS:
		//1- creating a click listener for calling/sending sms 
		//2- adding the view to the main layout
		
		//this statement adds phone text views to main linear layout
		for (int i=0;i<phoneArray.length; i++)
		{
			String mainPhoneNumber = phoneArray[i];
			numberView = new PersianTextView(this);
			
			// An empty entry skips its text, colour and padding, but the row is still added;
			// CallNumberListener returns at once on a blank number.
			if (!mainPhoneNumber.equals(""))
			{
				numberView.setText("تماس با " + mainPhoneNumber);
				numberView.setBackgroundColor(Color.parseColor("#04AD2A"));//green item
				numberView.setPadding(3, 3, 5, 3);
			}
			
			numberView.setGravity(Gravity.RIGHT);
			numberView.setTextColor(Color.parseColor("#ffffff"));
			numberView.setTextSize(15);
			numberView.setTypeface(AppUtils.loadTypeface(this, "yekan") , Typeface.BOLD);
			numberView.setClickable(true);
			LinearLayout.LayoutParams llParam= new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			llParam.topMargin = 8;
			numberView.setLayoutParams(llParam);
			numberView.setOnClickListener(new CallNumberListener(this, mainPhoneNumber));
			// Inserting at index 0 puts each row above the earlier ones, so phones appear in
			// reverse list order. The mobile loop runs later, so the phone rows end up below the
			// mobile rows.
			mainDetailLayout.addView(numberView, 0);
		}
		
		String[] mobileArray = mobileList.replace(unicodeComma, ",").split(",");

		
		
		// Each non-empty mobile entry adds its SMS row first and then its call row at index 0, so
		// the call row sits directly above its SMS row.
		for (int i=0;i<mobileArray.length; i++)
		{
			String mainMobileNumber = mobileArray[i];
			LinearLayout.LayoutParams layoutParamMobile= new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			layoutParamMobile.topMargin = 8;
			
			numberView = new PersianTextView(this);
			numberView.setLayoutParams(layoutParamMobile);		
			numberView.setGravity(Gravity.RIGHT);
			
			TextView callSMSview = new PersianTextView(this);
			// For an empty entry the SMS row is never added. The call row added below is then the
			// view created above, with no text or background.
			if (!mainMobileNumber.equals(""))
			{
			numberView.setText("ارسال پیامک به "  + mainMobileNumber);
			numberView.setBackgroundColor(Color.parseColor("#DA0000"));//red item
			numberView.setPadding(3, 3, 5, 3);		
			numberView.setTextColor(Color.parseColor("#ffffff"));
			numberView.setTextSize(15);
			numberView.setTypeface(AppUtils.loadTypeface(this, "yekan") , Typeface.BOLD);
			numberView.setOnClickListener(new CallSmsListener(this, mainMobileNumber));
			mainDetailLayout.addView(numberView, 0);
			
			callSMSview = new PersianTextView(this);
			if (mainMobileNumber.equals(""))
				callSMSview.setVisibility(View.GONE);
			
			callSMSview.setText("تماس با " + mainMobileNumber);
			callSMSview.setBackgroundColor(Color.parseColor("#04AD2A"));//green item
			callSMSview.setPadding(3, 3, 5, 3);
			}
			
			callSMSview.setGravity(Gravity.RIGHT);
			callSMSview.setTextColor(Color.parseColor("#ffffff"));
			callSMSview.setTextSize(15);
			callSMSview.setTypeface(AppUtils.loadTypeface(this, "yekan") , Typeface.BOLD);
			numberView.setClickable(true);
			LinearLayout.LayoutParams CallMobileParams= new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			CallMobileParams.topMargin = 8;
			callSMSview.setLayoutParams(CallMobileParams);
			// The call row dials the mobile number under the same prefix rules as the phone rows.
			callSMSview.setOnClickListener(new CallNumberListener(this , mainMobileNumber));
			mainDetailLayout.addView(callSMSview, 0);
		}
		
		//---------------------Address and Website Section:
		
		if (!websiteList.equals(""))
			websiteView.setText("مشاهده وبسایت \n"+ websiteList);
		else
			websiteView.setVisibility(View.GONE);
		
		// The listener is attached even when the row is hidden; a view set to GONE is not shown
		// and gets no taps.
		websiteView.setOnClickListener(new CallWebsiteListener(this, websiteList));
		
		
		
		
		// An empty address hides its row; otherwise the text is shown after a fixed label.
		if (adressList.equals(""))
			addressView.setVisibility(View.GONE);
		else
			addressView.setText("آدرس: " +adressList);
	}
}
