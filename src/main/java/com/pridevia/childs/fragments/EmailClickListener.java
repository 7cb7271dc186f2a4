/*
 * Builds a SENDTO intent with a mailto URI for the contact address and a fixed subject. It wraps
 * the intent in a chooser and passes that to the fragment's a method.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EmailClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    EmailClickListener(ContactFragment contactfragment) {
        fragment = contactfragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "info@news-portal.example", null));
        intent.putExtra("android.intent.extra.SUBJECT", "Childs App Feedback");
        fragment.a(Intent.createChooser(intent, "Send email..."));
    }
}
