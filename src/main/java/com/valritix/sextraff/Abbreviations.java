/*
 * Inflates a fixed layout when the activity is created and keeps no state; there is no call order
 * beyond Android's own lifecycle.
 */
package com.valritix.sextraff;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the disclaimer, with the abbreviations that the questions use. Nothing here handles
 * input or navigation.
 */
public class Abbreviations extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abbreviations);
    }
}
