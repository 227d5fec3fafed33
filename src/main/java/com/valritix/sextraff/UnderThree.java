/*
 * Activity that only shows the activity_under_three layout and adds no behaviour of its own.
 */
package com.valritix.sextraff;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UnderThree extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_three);
    }
}
