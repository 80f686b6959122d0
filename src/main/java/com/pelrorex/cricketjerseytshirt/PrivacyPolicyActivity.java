/*
 * Shows the bundled privacy.html page in a WebView, with accept and cancel controls. Accept stores
 * isFirstRun as false in the preference file named by AppActions.getPrefsName and restarts the app
 * at StartActivity. Cancel asks for confirmation and then ends the process. When started with the
 * "fromMenu" extra set to true, the controls are hidden and up navigation is enabled, so the page
 * is only for reading.
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.pelrorex.cricketjerseytshirt.utils.AppActions;

public class PrivacyPolicyActivity extends AppCompatActivity {
    SharedPreferences.Editor prefsEditor;
    AppActions helper;
    SharedPreferences prefs;
    CardView controlsCard;
    Button acceptButton, cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        this.helper = new AppActions(this);
        this.prefs = getSharedPreferences(this.helper.getPrefsName(), MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        WebView privacyPolicy = findViewById(R.id.policy);
        controlsCard = findViewById(R.id.controls);
        acceptButton = findViewById(R.id.accept);
        cancelButton = findViewById(R.id.cancel);
        getSupportActionBar().setTitle("Privacy Policy");
        privacyPolicy.loadUrl("file:///android_asset/privacy.html");
        if (getIntent().getBooleanExtra("fromMenu", false)) {
            controlsCard.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putBoolean("isFirstRun", false);
                // commit writes synchronously, so the flag is stored before StartActivity
                // launches.
                prefsEditor.commit();
                // CLEAR_TASK with NEW_TASK makes StartActivity the only activity in a fresh task,
                // so back never returns to this policy screen.
                startActivity(new Intent(getApplicationContext(), StartActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new
                        AlertDialog.Builder(PrivacyPolicyActivity.this);
                builder.setMessage("To continue, You have to accept our Privacy Policy. Do you really want to exit application?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PrivacyPolicyActivity.this.finish();
                        // Yes finishes the screen and then ends the whole process; No only closes
                        // the dialog, leaving the user on the policy.
                        System.exit(0);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow, enabled only in the fromMenu case, behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
