/*
 * Shows the start screen and wires four clickable views to actions: the start button opens
 * ConfirmAge, the about text opens AboutScreen, the web text opens a fixed URL, and the call text
 * phones the stored number. Calling goes through phone(), which checks the CALL_PHONE permission
 * on every tap. When the permission is missing, phone() asks for it, sometimes behind an OK/Cancel
 * dialog first. The answer comes back in onRequestPermissionsResult under
 * REQUEST_CODE_ASK_PERMISSIONS, which logs it and records a grant in callPermissionGranted.
 */
package com.valritix.sextraff;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StartScreen extends AppCompatActivity {
    Button btn_start;
    TextView btn_about;
    TextView txt_call;
    TextView txt_web;
    /**
     * Log tag used for both messages written in onRequestPermissionsResult.
     */
    private static final String TAG = "AboutScreen";
    /**
     * Appended to "tel:" in phone(), giving a call URI of "tel:1-888-373-7888".
     */
    String number = "1-888-373-7888";

    /**
     * Set to true only in onRequestPermissionsResult, when the CALL_PHONE request comes back
     * granted.
     */
    private boolean callPermissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);

        btn_start = findViewById(R.id.btn_started);
        btn_about = findViewById(R.id.btn_about);
        txt_call = findViewById(R.id.txt_call);
        txt_web = findViewById(R.id.txt_web);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), ConfirmAge.class);
                startActivity(in);
            }
        });

        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getApplicationContext(), AboutScreen.class);
                startActivity(about);
            }
        });

        txt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap without the permission only starts the request, so the call is placed on a
                // later tap after the permission is granted.
                phone(number);

            }
        });

        txt_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.acf.hhs.gov/endtrafficking/programs/rescue-and-restore";
                // ACTION_VIEW with an http URI lets the system choose an app that can show the
                // page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

    }


    private void phone(String number) {
        // Checked on every tap, because the user can revoke the permission between taps.
        int hasCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {

            // When shouldShowRequestPermissionRationale returns false, the OK/Cancel dialog
            // appears first, and the request runs only if OK is pressed.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel("You need to allow access to Phone calls",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(StartScreen.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
            } else {
                // The rationale flag is true here, so the request is made at once with no dialog.
                ActivityCompat.requestPermissions(StartScreen.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // the permission is needed first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        }
    }


    /**
     * Cancel has a null listener, so it only dismisses the dialog and no request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Both requestPermissions calls pass this code, and onRequestPermissionsResult uses it to
     * recognise the answer.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;


    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code fall through the switch and are ignored.
        switch (permsRequestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // an interrupted request delivers empty results
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Only index 0 is read, because each request asks for the single CALL_PHONE
                // permission.
                if (granted) {
                    Log.d(TAG, "permission granted. proceed with functionality");
                    // Records the grant but places no call, so the user must tap the call text
                    // again.
                    callPermissionGranted = true;
                } else {
                    Log.d(TAG, "permission denied! handle gracefully.");
                }
                break;
        }
    }
}
