/*
 * Shows the final score passed in by AdultsScreen or QuesTwo, colours it and labels it according
 * to a fixed cutoff, and displays the text sent with it. Tapping the header restarts the app at
 * StartScreen.
 */
package com.valritix.sextraff;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class ResultScreen extends AppCompatActivity {
     String result;
    int value;
    TextView txt_start,txt_result,txt_answer,txt_restart;
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_screen);
         Intent intent = getIntent();
         result = intent.getStringExtra("result");
         // The "result" extra must be a decimal integer string; a missing extra gives null, and
         // Integer.valueOf then throws NumberFormatException.
         value = Integer.valueOf(result);
        text  = intent.getStringExtra("Text");
            txt_result = findViewById(R.id.txt_result);
        txt_start = findViewById(R.id.txt_header);
        txt_answer = findViewById(R.id.txt_answer);
        txt_restart = findViewById(R.id.txt_restart);
        txt_result.setText(result);

        // Scores 0 to 7 get the lower-likelihood message and 8 or more the higher one, so an adult
        // score of 7 reads "Less likely" and 8 reads "Very likely". The same cutoff applies to
        // both quizzes, whose maximum totals are 15 and 18.
        if(value<8)
        {
            txt_result.setTextColor(Color.parseColor("#f404e666"));
            txt_answer.setText("Less likely a victim of sexual trafficking");

        }
        else
        {
            txt_result.setTextColor(Color.parseColor("#800000"));
            txt_answer.setText("Very likely a victim of sexual trafficking");
        }

        txt_restart.setText(text);
        txt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in= new Intent(getApplicationContext(),StartScreen.class);
                startActivity(in);
                // Finishing removes the result, so going back from StartScreen does not return to
                // it.
                ResultScreen.this.finish();
            }
        });
    }
}
