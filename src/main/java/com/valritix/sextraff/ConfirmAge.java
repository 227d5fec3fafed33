/*
 * Lets the user choose between the screening for people under 18 (QuesTwo) and the one for adults
 * (AdultsScreen). The chosen quiz is started without finishing this screen, so it stays beneath
 * the quiz. A back button and an about link are also wired here.
 */
package com.valritix.sextraff;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class ConfirmAge extends AppCompatActivity {
    Button btn_under18, btn_adult;
    ImageButton back;
    TextView btn_about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_age);
        btn_about = findViewById(R.id.btn_about);
        back = findViewById(R.id.back_btn);
        btn_under18 = findViewById(R.id.btn_under);
        btn_adult = findViewById(R.id.btn_adults);


        btn_under18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this screen is not finished, leaving either quiz from its first question
                // returns to this choice.
                Intent in = new Intent(getApplicationContext(),QuesTwo.class);
                startActivity(in);
            }
        });

        btn_adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),AdultsScreen.class);
                startActivity(in);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has the same effect as the system back key: it closes this screen.
                onBackPressed();
            }
        });
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AboutScreen on top of this screen; its reset button later starts a new
                // ConfirmAge.
                Intent about = new Intent(getApplicationContext(),AboutScreen.class);
                startActivity(about);
            }
        });
    }
}
