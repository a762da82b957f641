/*
 * Shows the third troubleshooting page. Tapping its contact button opens an app chooser to write
 * an email to the support address, with the subject filled in.
 */
package com.prilevio.vivi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prilevio.vivi.android.R;

public class ContactFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trouble_shooting_third, container, false);

        Uri.fromParts("mailto", getString(R.string.vivi_contact_email), null);

        view.findViewById(R.id.btnContactUs).setOnClickListener(this::sendContactEmail);

        return view;
    }

    private void sendContactEmail(View v) {
        // ACTION_SEND with the type message/rfc822 aims the chooser at mail apps, and EXTRA_EMAIL
        // must be a String array even for a single recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.vivi_contact_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.vivi_contact_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        emailIntent.setType("message/rfc822");

        // createChooser shows the picker each time instead of using a saved default app.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.vivi_contact_chooser_title)));
    }

}
