/*
 * Runs an eleven-question yes/no screening for children and keeps a running score, then hands the
 * total to ResultScreen. onCreate fills the question list and shows question 0. Each yes() or no()
 * appends to answers, moves i forward and calls changeQues(), which redraws the screen or, once i
 * equals the list size, starts ResultScreen with the score and a text and finishes. back()
 * reverses the last step, subtracting the undone question's points only if that answer was Yes, so
 * i, score and answers must change together.
 */
package com.valritix.sextraff;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class QuesTwo extends AppCompatActivity {

    TextView txt_ques, number;
    TextView txt_points_yes, txt_points_no;
    TextView txt_score;
    Button yes;
    Button no;
    ImageView back;
    TextView btn_about;
    /**
     * Each map describes one question: "Question" is the displayed text, "Result" the Yes points
     * as a decimal string parsed when needed, and "Number" the progress label.
     */
    ArrayList<HashMap<String, String>> arrayList;
    /**
     * Position of the current question, ranging from 0 to arrayList.size(); reaching the size ends
     * the quiz.
     */
    int i = 0;
    /**
     * Total of the "Result" values of questions answered Yes; No answers leave it unchanged.
     */
    int score = 0;
    /**
     * Holds one Boolean per answered question, so its size matches i and its last element refers
     * to question i-1.
     */
    ArrayList<Boolean> answers = new ArrayList<Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_two);

        btn_about = findViewById(R.id.btn_about);
        txt_points_yes = findViewById(R.id.txt_points_yes);
        txt_points_no = findViewById(R.id.txt_points_no);
        txt_score = findViewById(R.id.txt_score);
        txt_ques = findViewById(R.id.txt_question);
        number = findViewById(R.id.txt_header1);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        back = findViewById(R.id.back_btn);

        arrayList = new ArrayList<HashMap<String, String>>();


        HashMap<String, String> h1 = new HashMap<String, String>();
        h1.put("Question", "1. History of homelessness/runaway/school truancy?");
        h1.put("Result", "2");
        h1.put("result", "0");

        // Progress labels are fixed strings, so changing the number of questions means rewriting
        // every "x/11" label by hand.
        h1.put("Number", "1/11");
        arrayList.add(h1);

        HashMap<String, String> h2 = new HashMap<String, String>();
        h2.put("Question", "2. History of using drugs/alcohol?");
        h2.put("Result", "1");
        h2.put("result", "0");

        h2.put("Number", "2/11");
        arrayList.add(h2);

        HashMap<String, String> h3 = new HashMap<String, String>();
        h3.put("Question", "3. History of having any police contact?");
        h3.put("Result", "2");
        h3.put("result", "0");

        h3.put("Number", "3/11");
        arrayList.add(h3);

        HashMap<String, String> h4 = new HashMap<String, String>();
        h4.put("Question", "4. History of trading sex for food, housing or sleeping arrangements?");
        h4.put("Result", "2");
        h4.put("result", "0");
        h4.put("Number", "4/11");

        arrayList.add(h4);

        HashMap<String, String> h5 = new HashMap<String, String>();
        h5.put("Question", "5. History of STD or symptoms of STD?");
        h5.put("Result", "1");
        h5.put("result", "0");
        h5.put("Number", "5/11");

        arrayList.add(h5);


        HashMap<String, String> h6 = new HashMap<String, String>();
        h6.put("Question", "6. Scars, bruises, burn marks, branding, unusual tattoos such as bar code?");
        h6.put("Result", "1");
        h6.put("result", "0");
        h6.put("Number", "6/11");

        arrayList.add(h6);


        HashMap<String, String> h7 = new HashMap<String, String>();
        h7.put("Question", "7. Signs of rectal or genital trauma?");
        h7.put("Result", "2");
        h7.put("result", "0");

        h7.put("Number", "7/11");


        arrayList.add(h7);


        HashMap<String, String> h8 = new HashMap<String, String>();
        h8.put("Question", "8. History of foster care placement?");
        h8.put("Result", "2");
        h8.put("result", "0");

        h8.put("Number", "8/11");

        arrayList.add(h8);

        HashMap<String, String> h9 = new HashMap<String, String>();
        h9.put("Question", "9. History of pregnancies or abortions?");
        h9.put("Result", "1");
        h9.put("result", "0");

        h9.put("Number", "9/11");

        arrayList.add(h9);

        HashMap<String, String> h10 = new HashMap<String, String>();
        h10.put("Question", "10. History of sexual, physical or emotional abuse?");
        h10.put("Result", "2");
        h10.put("result", "0");
        h10.put("Number", "10/11");

        arrayList.add(h10);

        HashMap<String, String> h11 = new HashMap<String, String>();
        h11.put("Question", "11. History of being LGBTQ?");
        h11.put("Result", "2");
        h11.put("result", "0");
        h11.put("Number", "11/11");

        arrayList.add(h11);



        // Called only after all eleven entries have been added, since it reads the entry at index
        // 0 to display the first question.
        changeQues();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes();
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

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

    public void changeQues() {

        // Becomes true after the eleventh answer, when i is 11, one past the last index; finishing
        // here keeps the quiz from staying beneath the result.
        if (i == arrayList.size()) {
            Intent in = new Intent(getApplicationContext(), ResultScreen.class);
            // Passed as a string and parsed back by ResultScreen; this quiz yields 0 to 18, the
            // sum of all Yes points 2+1+2+2+1+1+2+2+1+2+2.
            in.putExtra("result", Integer.toString(score));
            in.putExtra("Text", "For children (<18 years old), sex trafficking involves sexual abuse or sexual exploitation for commercial purposes");

            startActivity(in);
            finish();
        } else {
            txt_ques.setText("" + arrayList.get(i).get("Question"));
            number.setText("" + arrayList.get(i).get("Number"));
            int result = Integer.parseInt(arrayList.get(i).get("Result"));
            String r = Integer.toString(result);
            txt_points_yes.setText("Points Y=" + r);
            String r1 = Integer.toString(score);
            txt_score.setText("Score=" + r1);
            txt_points_no.setText(" N=0");
        }
    }

    /**
     * Records the answer and the points before advancing i, which keeps the last entry of answers
     * paired with question i-1 for back().
     */
    public void yes() {

        answers.add(true);
        // The points come from question i before the increment below, tying them to the question
        // just answered.
        int result = Integer.parseInt(arrayList.get(i).get("Result"));
        score = score + result;
        String r = Integer.toString(result);
        txt_points_yes.setText("Points Y=" + r);

        String r1 = Integer.toString(score);
        txt_score.setText("Score=" + r1);
        txt_points_no.setText(" N=0");
        i = i + 1;
        changeQues();
    }

    public void no() {

        // Storing false still advances answers in step with i, and tells back() that undoing this
        // answer subtracts nothing.
        answers.add(false);
        int result = Integer.parseInt(arrayList.get(i).get("Result"));
        String r = Integer.toString(result);
        txt_points_yes.setText("Points Y=" + r);

        String r1 = Integer.toString(score);
        txt_score.setText("Score=" + r1);
        txt_points_no.setText(" N=0");
        i = i + 1;
        changeQues();
    }


    public void back() {
        if (i == 0) {
            // With no answer recorded there is nothing to undo, so this behaves like the system
            // back key.
            onBackPressed();
        } else {

            // Once i is decremented it indexes the question being undone. For example, Yes to
            // question 1 (2 points) and No to question 2 gives score 2 and i=2; back sets i to 1,
            // finds false, keeps the score at 2, and shows question 2 again.
            i = i - 1;
            boolean value = answers.get(answers.size() - 1);
            if (value) {
                int result = Integer.parseInt(arrayList.get(i).get("Result"));
                score = score - result;

                changeQues();
                // changeQues() reads only i and score, not answers, so removing the answer after
                // the redraw gives the same screen as removing it first.
                answers.remove(answers.size() - 1);
            } else {
                changeQues();

                answers.remove(answers.size() - 1);
            }
        }

    }


}
