/*
 * Turns a tap into a dial request: the number is read from a TextView in the contact fragment's
 * root view when the tap happens, its hyphens are dropped, and the tel: intent is handed to the
 * fragment's a method. The view id is fixed per instance, so a subclass picks another number only
 * by passing a different id.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pridevia.childs.R;

/**
 * Dials the first number the contact page shows.
 */
class FirstPhoneClickListener implements View.OnClickListener {
    final ContactFragment fragment;
    final int numberView;

    FirstPhoneClickListener(ContactFragment contactfragment) {
        this(contactfragment, R.id.contact_phone);
    }

    FirstPhoneClickListener(ContactFragment contactfragment, int numberView) {
        fragment = contactfragment;
        this.numberView = numberView;
    }

    @Override
    public final void onClick(View view) {
        // Read on every tap, so the listener dials whatever the view shows now; "021-8877-6655"
        // becomes "tel:02188776655".
        String number = ((TextView) fragment.rootView.findViewById(numberView)).getText().toString();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        fragment.a(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("-", ""))));
    }
}
