/*
 * Builds the contact screen by inflating the contact layout, setting the form title, the email
 * address and two phone numbers, and attaching a click listener to each contact line. Each
 * listener gets this fragment to act through. The email listener builds its own address and does
 * not read the TextView, so changing one does not change the other.
 */
package com.pridevia.childs.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;

public final class ContactFragment extends e {	
		View rootView;

		
		@Override
		public View a(LayoutInflater inflater, ViewGroup container) {
			rootView = inflater.inflate(R.layout.contact_layout, container, false);
		
	
			TextView formTitle = (TextView) rootView.findViewById(R.id.contact_form_title);
			TextView emailTextView = (TextView) rootView.findViewById(R.id.contact_email);
			TextView contactPhone = (TextView) rootView.findViewById(R.id.contact_phone);
			TextView contactPhone2 = (TextView) rootView.findViewById(R.id.contact_phone_2);
			formTitle.setText(R.string.enter_your_question_and_send);
			emailTextView.setText("info@news-portal.example");
			emailTextView.setOnClickListener(new EmailClickListener(this));
		
			contactPhone.setText("021-55500001");
			contactPhone.setOnClickListener(new FirstPhoneClickListener (this));
			contactPhone2.setText("021-55500002");
			contactPhone2.setOnClickListener(new SecondPhoneClickListener (this));
			return rootView;
		}
	}
