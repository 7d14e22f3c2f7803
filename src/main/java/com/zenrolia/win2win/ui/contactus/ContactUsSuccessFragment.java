/*
 * Shows a layout with five image buttons, each wired to a ContactSuccessClickListener that
 * receives this fragment and a code from 0 to 4. The inflated view is cached in rootView, so
 * repeated onCreateView calls reuse it without binding the listeners again.
 */
package com.zenrolia.win2win.ui.contactus;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.R;

import contact.ContactSuccessClickListener;

public class ContactUsSuccessFragment extends Fragment {
    public final static int defaultCode = 0;
    public ImageButton facebookButton;
    public ImageButton twitterButton;
    public ImageButton instagramButton;
    public ImageButton youtubeButton;
    public ImageButton webButton;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null){
            return rootView;
        }

        Log.d("ContactUsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_contact_us_success, container, false);

        facebookButton = rootView.findViewById(R.id.facebookButton);
        twitterButton = rootView.findViewById(R.id.twitterButton);
        instagramButton = rootView.findViewById(R.id.instagramButton);
        youtubeButton = rootView.findViewById(R.id.youtubeButton);
        webButton = rootView.findViewById(R.id.webButton);

        // Codes here start at defaultCode (0) for the first button. In ContactUsFragment, 0
        // belongs to the background and the buttons use 1 to 6.
        facebookButton.setOnClickListener(new ContactSuccessClickListener(this, defaultCode));
        twitterButton.setOnClickListener(new ContactSuccessClickListener(this, 1));
        instagramButton.setOnClickListener(new ContactSuccessClickListener(this, 2));
        youtubeButton.setOnClickListener(new ContactSuccessClickListener(this,3));
        webButton.setOnClickListener(new ContactSuccessClickListener(this, 4));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ContactUsFragment", "onDestroy");
    }

}
