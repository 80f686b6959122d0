/*
 * Lets the user put a name and a number on one jersey image, style whichever of the two is
 * selected, and pass a rendered picture to the share screen. onCreate reads the jersey index from
 * the "id" extra, shows that drawable and builds two DraggableTextView objects. Touching one makes
 * it activeText, the single target that the shared EditText, the color picker and the font dialog
 * all write to. The texts join the canvas in onWindowFocusChanged, once it has a size. Choosing
 * Next snapshots the canvas into ImageHolder.bitmap, opens SaveShareActivity and shows an
 * interstitial ad if one has loaded.
 */
package com.pelrorex.cricketjerseytshirt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.support.v4.provider.FontsContractCompat.FontRequestCallback;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pelrorex.cricketjerseytshirt.utils.ImageHolder;
import com.pelrorex.cricketjerseytshirt.widget.DraggableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Editname_Activity extends AppCompatActivity implements TextWatcher {

    /**
     * After onCreate, activeText points at nameText or numberText, and every text, color and
     * typeface change goes to whichever one it holds at that moment.
     */
    DraggableTextView nameText, numberText, activeText;
    /**
     * Set from the "id" extra in onCreate and used to index jerseyImages; being static, it lives
     * on the class rather than on each screen instance.
     */
    public static int position;
    EditText nameEdit;
    FrameLayout canvasLayout;
    ImageView colorButton, fontButton;
    String fontFamily;
    List<String> fontNames;
    Bitmap bitmap;

    /**
     * Indexed by the grid position that NameActivity passes as "id", so its order must match
     * NameActivity's array entry for entry; for example, position 2 shows j04.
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

    ImageView imageView;
    String inputText;
    float frameHeight, frameWidth, nameTextX, nameTextY, numberTextX, numberTextY, baseWidth, baseHeight;


    /**
     * Null until the first font request; getFontHandler creates it, and onDestroy quits its looper
     * only if it exists.
     */
    private Handler fontHandler = null;
    /**
     * onWindowFocusChanged runs on every focus change, so this flag keeps the two text views from
     * being added to canvasLayout more than once; adding a view that already has a parent throws
     * IllegalStateException.
     */
    public boolean viewsAdded = false;
    /**
     * Seeds the picker and keeps the last picked color; both text views share it, so a color
     * picked for one is preselected when the picker opens for the other.
     */
    int textColor = Color.WHITE;

    String fontFamilies[] = {"Almendra SC",
            "Allan",
            "Amarante",
            "Alike",
            "Allerta",
            "Allan",
            "Alike",
            "Alike",
            "Akronim",
            "Almendra SC",
            "Alike",
            "Alike",
            "Allerta",
            "Alike",
            "Alike",
            "Almendra SC",
            "Almendra SC",
            "Allan",
            "Almendra SC",
            "Almendra SC",
            "Almendra SC",
            "Berkshire Swash",
            "Berkshire Swash",
            "Berkshire Swash",
            "Fredericka the Great",
            "Condiment",
            "Amarante",
            "Allan",
            "Amarante",
            "Amarante",
            "Amarante",
            "Berkshire Swash",
            "Berkshire Swash",
            "Berkshire Swash",
            "Fredericka the Great",
            "Allan",
            "Allan",
            "Allan",
            "Allan",
            "Allan",
            "Amarante",
            "Allan",
            "Amarante"};
    float fontSizes[] = {62f, 59f, 60f, 56f, 56f, 50f, 60f, 55f, 60f, 60f,
            42f, 41f, 51f, 63f, 36f, 52f, 55f, 38f, 49f, 48f, 48f, 56f, 48f, 38f, 40f, 75f, 40f, 50f, 52f, 40f, 39f, 50f, 55f, 88f, 62f, 55f, 55f, 38f, 63f, 46f, 43f, 52f, 46f};
    String colorHexes[] = {"#000000",
            "#000000", "#ffffff", "#ffffff", "#ffffff", "#000000", "#ffffff", "#000000", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff", "#000000", "#ffffff", "#000000", "#000000", "#000000",
            "#000000", "#000000", "#000000", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#000000", "#000000", "#000000", "#000000", "#000000", "#000000", "#000000", "#000000"};
    double widthRatios[] = {0.5, 0.58, 0.38, 0.50, 0.48, 0.49, 0.50, 0.42, 0.56, 0.69, 0.5, 0.50, 0.50, 0.53, 0.51, 0.56, 0.63, 0.50, 0.52, 0.61, 0.54, 0.63, 0.57, 0.51, 0.23, 0.67, 0.46, 0.42, 0.55, 0.5, 0.5, 0.3, 0.42, 0.55, 0.32, 0.47, 0.5, 0.67, 0.5, 0.5, 0.6, 0.48, 0.5};
    double heightRatios[] = {0.53, 0.5, 0.69, 0.57, 0.59, 0.46, 0.57, 0.52, 0.47, 0.47, 0.58, 0.57, 0.59, 0.77, 0.6, 0.55, 0.64, 0.69, 0.31, 0.78, 0.45, 0.6, 0.58, 0.5, 0.63, 0.62, 0.54, 0.98, 0.67, 0.41, 0.82, 0.42, 0.52, 0.37, 0.66, 0.63, 0.5, 0.65, 0.3, 0.6, 0.45, 0.4, 0.62};
    InterstitialAd interstitialAd;

    private class ColorPickerOpener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Hides the soft keyboard of the focused window before the picker opens; the font
            // button below does the same before its dialog.
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            openColorPicker(true);
        }
    }

    /**
     * The dialog opens on textColor, and useAlpha lets the user choose transparency as well. onOk
     * stores the choice and applies it to the text that is active when OK is pressed, while cancel
     * changes nothing.
     */
    private void openColorPicker(boolean useAlpha) {
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, textColor, useAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;
                applyTextColor();
            }
        });
        ambilWarnaDialog.show();

    }

    /**
     * Starts one HandlerThread named "fonts" on first use and reuses its Handler afterwards, so
     * FontsContractCompat does its font fetching on that thread rather than the main thread.
     */
    private Handler getFontHandler() {
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Quits the "fonts" thread, if a font request started it, so that it ends with the screen.
     */
    @Override
    protected void onDestroy() {
        if (fontHandler != null) {
            fontHandler.getLooper().quit();
        }
        super.onDestroy();
    }


    /**
     * Reloads the family list from R.array.family_names each time it opens. Each spinner selection
     * turns the name into a provider query with FontQuery and requests it from the Google Play
     * services font provider. The R.array certificates let the support library check the
     * provider's signature. The returned typeface goes to activeText as it is when the result
     * arrives, which matters if the user switches texts while a request is pending.
     */
    private void showFontDialog() {
        fontNames = new ArrayList<>();
        fontNames.addAll(Arrays.asList(getResources().getStringArray(R.array.family_names)));
        final Dialog fontDialog = new Dialog(this, R.style.FontDialog);
        fontDialog.setTitle("Select Font");
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layoput, null);
        Spinner spinner = dialogLayout.findViewById(R.id.font_list);
        FontSpinnerAdapter adapter = new FontSpinnerAdapter(getApplicationContext(), this, fontNames);
        spinner.setAdapter(adapter);
        fontDialog.setContentView(dialogLayout);
        fontDialog.setCancelable(true);
        fontDialog.setCanceledOnTouchOutside(true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position here is the spinner row, which shadows the static jersey index of the
                // same name.
                fontFamily = fontNames.get(position);
                FontQuery query = new FontQuery(fontFamily);
                String queryString = query.build();
                FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", queryString, R.array.com_google_android_gms_fonts_certs);
                FontRequestCallback fontRequestCallback = new FontRequestCallback() {
                    @Override
                    public void onTypefaceRequestFailed(int reason) {

                    }

                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        activeText.setTypeface(typeface);

                    }
                };
                FontsContractCompat.requestFont(Editname_Activity.this, request, fontRequestCallback, getFontHandler());
                Log.i("font", "added");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button button = dialogLayout.findViewById(R.id.bb);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontDialog.dismiss();
            }
        });
        fontDialog.show();
        // Sets the window size after show() in raw pixels, not dp, so the dialog's physical size
        // changes with screen density.
        fontDialog.getWindow().setLayout(900, 600);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editname_);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Enter Your Text");
        }
        canvasLayout = findViewById(R.id.rl_image);
        Intent intent = getIntent();
        // A missing extra gives 0, which shows j01.
        position = intent.getIntExtra("id", 0);
        Log.d("Data", "Position=" + position);

        Log.d("Data", "Typeface=" + fontFamily);
        imageView = findViewById(R.id.imgview);
        imageView.setImageResource(jerseyImages[position]);
        colorButton = findViewById(R.id.color);
        fontButton = findViewById(R.id.font);
        nameText = new DraggableTextView(this);
        numberText = new DraggableTextView(this);
        activeText = new DraggableTextView(this);
        nameText.setText("Your Name  Here");
        numberText.setText("Number");
        nameEdit = findViewById(R.id.edt_name);
        nameEdit.setHint("Text");
        nameEdit.addTextChangedListener(this);
        nameText.setTextSize(90f);
        nameText.setColor("#ffffff");
        numberText.setTextSize(90f);
        numberText.setColor("#ffffff");
        // nameText is the default target until the user touches numberText.
        activeText = nameText;
        // Returning false lets the DraggableTextView still handle the touch itself, so dragging
        // keeps working while the touch also selects the target and switches the EditText to plain
        // text input.
        nameText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nameEdit.setHint("Your Name Here");
                nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                activeText = nameText;
                return false;
            }
        });
        numberText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nameEdit.setHint("Your Number");
                // Switching to a number keyboard does not clear nameEdit, so the next edit writes
                // the field's whole trimmed contents into the newly active view.
                nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                activeText = numberText;
                return false;
            }
        });
        colorButton.setOnClickListener(new ColorPickerOpener());
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                showFontDialog();
            }
        });

        // If ad setup throws, interstitialAd may stay null; the show call in onOptionsItemSelected
        // is also wrapped in try, so the screen still works without ads.
        try {
            interstitialAd = new InterstitialAd(this, getString(R.string.Edit_interstial));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Loads a new ad after each dismissal, so a later tap on Next can show another
                    // one.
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
    }

    // Renders the jersey with its texts into a bitmap for the share screen
    private void captureDesign() {
        // Both texts leave edit mode before the snapshot, so the capture shows their non-edit
        // look; nothing here turns edit mode back on.
        nameText.setEditMode(false);
        numberText.setEditMode(false);
        canvasLayout.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        canvasLayout.setDrawingCacheEnabled(false);
        // Static handoff to the next screen; it must be set before SaveShareActivity starts, which
        // is why captureDesign runs first in the Next branch.
        ImageHolder.bitmap = bitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.next:
                captureDesign();
                Intent intent = new Intent(Editname_Activity.this, SaveShareActivity.class);
                startActivity(intent);
                try {

                    // Runs after startActivity, so the ad appears over the share screen; a null
                    // interstitialAd throws here and the catch absorbs it.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {

                }

                break;
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void applyTextColor() {
        activeText.setTextColor(textColor);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming keeps leading and trailing spaces off the jersey; clearing the field sets the
        // active text to an empty string.
        inputText = editable.toString().trim();
        activeText.setText(inputText);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Sizes are read again on every focus change, but positions are applied only the first
        // time. For example, a 1080x1200 canvas puts the name at (540, 420) and the number at
        // (540, 840).
        super.onWindowFocusChanged(hasFocus);
        frameHeight = canvasLayout.getHeight();
        frameWidth = canvasLayout.getWidth();
        Log.d("Data", "screen width" + frameWidth + "height=" + frameHeight);

        baseWidth = canvasLayout.getWidth();
        baseHeight = canvasLayout.getHeight();
        nameTextX = (float) (baseWidth * 0.50);
        nameTextY = (float) (baseHeight * 0.35);
        numberTextX = (float) (baseWidth * 0.50);
        numberTextY = (float) (baseHeight * 0.70);
        if (!viewsAdded) {
            canvasLayout.addView(nameText);
            canvasLayout.addView(numberText);
            nameText.setPosition(nameTextX, nameTextY);
            numberText.setPosition(numberTextX, numberTextY);

            viewsAdded = true;
        }
        if (!viewsAdded) {
            canvasLayout.addView(nameText);
            canvasLayout.addView(numberText);
            viewsAdded = true;
        }
    }

}
