/*
 * Shows the jersey templates in a grid; tapping one opens Editname_Activity with the tapped index
 * as "id" and then shows an interstitial ad if one has loaded. onCreate also loads a native banner
 * ad into the R.id.native1 container. It builds an AppActions helper, which the options menu uses
 * for rate, share, more apps and privacy policy, and passes the launch intent to the helper's
 * handleIntent. Later intents reach handleIntent only when they carry a non-empty
 * "notification_message".
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.pelrorex.cricketjerseytshirt.utils.AppActions;

public class NameActivity extends AppCompatActivity {
    AppActions helper;
    NativeBannerAd nativeBannerAd;
    /**
     * The grid position becomes the "id" index into Editname_Activity's own array, so both arrays
     * must list the same drawables in the same order.
     */
    Integer[] jerseyImages = {
            R.drawable.j01,
            R.drawable.j03,
            R.drawable.j04,
            R.drawable.j05,
            R.drawable.j06,
            R.drawable.j07,
            R.drawable.j08,
            R.drawable.j09,
            R.drawable.j10,
            R.drawable.j11,
            R.drawable.j12,
            R.drawable.j13,
            R.drawable.j14,
            R.drawable.j15,
            R.drawable.j16,
            R.drawable.j17,
            R.drawable.j18,
            R.drawable.j19,
            R.drawable.j20,
            R.drawable.j21,
            R.drawable.j22,
            R.drawable.j23,
            R.drawable.j24,
            R.drawable.j25,
            R.drawable.j26,
            R.drawable.j27,
            R.drawable.j28,
            R.drawable.j29,
            R.drawable.j30,
            R.drawable.j19,
    };

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        helper = new AppActions(this);
        GridView gridView = findViewById(R.id.grid_view);


        gridView.setAdapter(new JerseyGridAdapter(this, jerseyImages));


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                Intent intent = new Intent(NameActivity.this, Editname_Activity.class);
                // The position is zero-based, so the first cell opens j01.
                intent.putExtra("id", pos);
                startActivity(intent);
                // If interstitial setup threw, interstitialAd is null here, and the catch absorbs
                // the resulting exception so navigation still happens first.
                try {

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });
        try {
            nativeBannerAd = new NativeBannerAd(this, getString(R.string.List_native_banner));
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // An invalidated ad is dropped; otherwise it is rendered at the 120 height
                    // type and appended to the container, so each successful load adds one more
                    // view.
                    if (ad.isAdInvalidated()) {
                        return;
                    }

                    View adView = NativeBannerAdView.render(getApplicationContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    LinearLayout adHolder = findViewById(R.id.native1);
                    adHolder.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeBannerAd.loadAd();
        } catch (Exception e) {

        }

        try {
            interstitialAd = new InterstitialAd(this, getString(R.string.Edit_interstial));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Loads a new ad once the shown one is dismissed, ready for the next grid tap.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
        // The launch intent goes to the helper unconditionally, unlike onNewIntent, which first
        // checks for a notification message.
        this.helper.handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // These ids must match the cases in onOptionsItemSelected; returning true makes the menu
        // show.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Rate App");
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "Share App");
        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, "More App");
        menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE, "Privacy Policy");
        return true;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the check and handleIntent below
        // both read.
        setIntent(intent);
        if (getIntent() != null && getIntent().getStringExtra("notification_message") != null && !getIntent().getStringExtra("notification_message").equals("")) {
            this.helper.handleIntent(getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                helper.rateApp();
                break;
            case Menu.FIRST + 1:
                helper.shareApp();
                break;
            case Menu.FIRST + 2:
                helper.moreApps();
                break;

            case Menu.FIRST + 4:
                helper.showPrivacyPolicy();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
