/*
 * Shows a yes/no prompt whose two answers both start QuesTwo. Yes keeps this screen open beneath
 * the quiz, while No finishes it, so going back from the quiz's first question returns here only
 * after a Yes. A back button and an about link are also wired.
 */
package com.valritix.sextraff;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class QuestionsScreen extends AppCompatActivity {
   Button yes, no;
   TextView btn_about;
    ImageButton back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_screen);
        btn_about = findViewById(R.id.btn_about);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        back = findViewById(R.id.back_btn);




        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),QuesTwo.class);
                startActivity(in);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),QuesTwo.class);
                startActivity(in);
                // Finishing right after starting QuesTwo removes this screen from the back stack,
                // unlike the Yes branch.
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key and closes this screen.
                onBackPressed();
            }
        });

        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getApplicationContext(),AboutScreen.class);
                startActivity(about);
            }
        });
    }
}
