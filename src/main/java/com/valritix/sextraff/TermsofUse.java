/*
 * Inflates the terms-of-use layout on creation and keeps no state, so the page's text comes wholly
 * from that layout.
 */
package com.valritix.sextraff;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's terms of use. Nothing here handles input or navigation.
 */
public class TermsofUse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
    }
}
