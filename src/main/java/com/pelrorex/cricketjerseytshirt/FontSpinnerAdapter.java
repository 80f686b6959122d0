/*
 * Backs the font spinner with one plain text row per family name, in the list's order, on
 * Android's stock spinner layouts.
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The font dialog's spinner: one row per family name. Rows are inflated with the editor's theme.
 */
public class FontSpinnerAdapter extends ArrayAdapter<String> {

    public FontSpinnerAdapter(Context context, Editname_Activity activity, List<String> familyNames) {
        super(activity, android.R.layout.simple_spinner_item, familyNames);
        // ArrayAdapter would otherwise reuse the closed-row layout for the open drop-down list.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
