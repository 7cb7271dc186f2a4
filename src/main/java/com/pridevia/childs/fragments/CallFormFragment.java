/*
 * Contact form for one ad. a(Bundle) reads the ad id, the view builder binds five text boxes and
 * attaches RetryClickListener to the send button, and sendForm validates the boxes and posts them.
 * Name, email, phone and description are required, the email must match a pattern, and city may be
 * empty. Valid values go as URL-encoded query parameters through AppUtils.postAsync, together with
 * a SendCallback for this fragment.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public final class CallFormFragment extends com.actionbarsherlock.app.e {
    EditText nameEdit;
    EditText cityEdit;
    EditText emailEdit;
    EditText phoneEdit;
    EditText descriptionEdit;

    View rootView;
    AppPreferences uiHelper;
    String adsId;
    View.OnClickListener retryListener = new BookmarkClickListener(this);

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.call_form, null);

        nameEdit = (EditText) this.rootView.findViewById(R.id.call_name);
        cityEdit = (EditText) this.rootView.findViewById(R.id.call_city);
        emailEdit = (EditText) this.rootView.findViewById(R.id.call_email);
        phoneEdit = (EditText) this.rootView.findViewById(R.id.call_phone);
        descriptionEdit = (EditText) this.rootView.findViewById(R.id.call_description);

        Button sendButton = (Button) this.rootView.findViewById(R.id.send_call_form);
        sendButton.setOnClickListener(new RetryClickListener(this));

        return rootView;
    }

    public final void sendForm() {
        String name = this.nameEdit.getText().toString();
        String city = this.cityEdit.getText().toString();
        String email = this.emailEdit.getText().toString();
        String phone = this.phoneEdit.getText().toString();
        String description = this.descriptionEdit.getText().toString();
        // The check is on the raw text, so a box holding only spaces passes here and is then sent
        // trimmed to an empty value. Any failure returns before the request, so nothing is sent.
        if ((name.equals("")) || (email.equals("")) || (phone.equals("")) || (description.equals(""))) {
            Toast.makeText(this.C, this.C.getResources().getString(R.string.insert_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches()) {
            this.emailEdit.setError(this.C.getResources().getString(R.string.insert_valid_email));
            return;
        }
        // The ad id, name, city and description are trimmed before encoding, while email and phone
        // are encoded as typed. adsId must be non-null here or the trim throws.
        AppUtils.postAsync("http://www.example-ads.example/service/contactform?adid=" + URLEncoder.encode(this.adsId.trim()) + "&name=" + URLEncoder.encode(name.trim()) + "&city=" + URLEncoder.encode(city.trim()) + "&email=" + URLEncoder.encode(email) + "&tel=" + URLEncoder.encode(phone) + "&desc=" + URLEncoder.encode(description.trim()), null, new SendCallback(this));
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        this.uiHelper = new AppPreferences(this.C);
        // adsId is read from q_2 under the key "adsID" once, at setup, and sendForm reuses it for
        // every submission.
        this.adsId = this.q_2.getString("adsID");
    }
}
