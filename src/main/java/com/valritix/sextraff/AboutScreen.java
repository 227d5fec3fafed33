/*
 * Shows an information screen whose taps lead elsewhere: the reset button restarts the flow at
 * ConfirmAge and closes this screen, two text links open TermsofUse and Abbreviations, one link
 * opens a web page, and one dials a fixed number. Dialling goes through phone(), which places the
 * call only when CALL_PHONE is already held. Otherwise it asks for the permission, in one case
 * behind an OK/Cancel dialog, and onRequestPermissionsResult records a grant in a flag.
 */
package com.valritix.sextraff;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutScreen extends AppCompatActivity {

    Button btn_reset;
    TextView txt_call;

    /**
     * Passed to phone(), which appends it to "tel:" to form the URI that is dialled.
     */
    String number = "1-888-373-7888";
    private static final String TAG = "AboutScreen";
    private boolean callPermissionGranted = false;
    /**
     * Sent with each CALL_PHONE request; onRequestPermissionsResult acts only on results that
     * carry this code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample);
         btn_reset = findViewById(R.id.btn_reset);
         txt_call = findViewById(R.id.txt_call);
        // These three fields are declared below onCreate; Java lets methods use fields whatever
        // their declaration order.
        txt_web = findViewById(R.id.txt_web);
        txt_terms = findViewById(R.id.txt_terms_of_use);
        txt_disclaim = findViewById(R.id.txt_disclaimer);



        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),ConfirmAge.class);
                startActivity(in);
                // Finishing after startActivity removes this screen, so going back from the
                // restarted ConfirmAge does not return here.
                AboutScreen.this.finish();
            }
        });

        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent in = new Intent(getApplicationContext(),TermsofUse.class);
             startActivity(in);

            }
        });

        txt_disclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent in = new Intent(getApplicationContext(),Abbreviations.class);
                startActivity(in);

            }
        });


        txt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone(number);

            }
        });

        txt_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.acf.hhs.gov/endtrafficking/programs/rescue-and-restore";
                // ACTION_VIEW with an http URI lets the system choose an app that handles web
                // links; startActivity throws ActivityNotFoundException when no app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        });



    }

    TextView txt_web;
    TextView txt_terms;

    TextView txt_disclaim;

    /**
     * Dials directly only when CALL_PHONE is already granted; otherwise it only starts a
     * permission request and returns, so a further tap is needed to place the call.
     */
    private void phone(String number) {
        int hasCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false before the first request and after the
            // user chose not to be asked again, and true after an earlier plain denial; the false
            // case goes through the OK/Cancel dialog, and the true case requests at once.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel("You need to allow access to Phone calls",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(AboutScreen.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });

                // The request is left to the dialog's OK button; Cancel closes the dialog without
                // requesting anything.
                return;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            // ACTION_CALL dials without asking the user again, which is why the permission check
            // above must pass first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);


        }

    }


    /**
     * OK runs the given listener and Cancel has no listener, so Cancel only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(AboutScreen.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant only sets callPermissionGranted; the call is not placed from here.
        switch (permsRequestCode) {
            // Only the first grant result is read because each request here asks for the single
            // CALL_PHONE permission.
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults is empty when the request was cancelled
                boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (result) {
                    Log.d(TAG, "permission granted. proceed with functionality");
                    callPermissionGranted = true;
                } else {
                    Log.d(TAG, "permission denied! handle gracefully.");
                }

            break;
        }
    }


}
