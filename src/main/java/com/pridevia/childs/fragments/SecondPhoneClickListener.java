/*
 * Dials exactly as FirstPhoneClickListener does, only reading the contact_phone_2 view instead of
 * contact_phone.
 */
package com.pridevia.childs.fragments;

import com.pridevia.childs.R;

/**
 * Dials the second number the contact page shows.
 */
final class SecondPhoneClickListener extends FirstPhoneClickListener {

    SecondPhoneClickListener(ContactFragment contactfragment) {
        super(contactfragment, R.id.contact_phone_2);
    }
}
