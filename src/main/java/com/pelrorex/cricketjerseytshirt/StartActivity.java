/*
 * Picks the first screen from the isFirstRun flag, which defaults to true, so a fresh install
 * opens the privacy policy and later starts open the jersey grid; finishing at once keeps this
 * blank screen off the back stack.
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelrorex.cricketjerseytshirt.utils.AppActions;

/**
 * Launcher: the privacy policy on the first run, the jersey grid afterwards.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstRun = getSharedPreferences(new AppActions(this).getPrefsName(), MODE_PRIVATE).getBoolean("isFirstRun", true);
        startActivity(new Intent(this, firstRun ? PrivacyPolicyActivity.class : NameActivity.class));
        finish();
    }
}
