/*
 * One static slot shared by both screens; each capture replaces the previous bitmap.
 */
package com.pelrorex.cricketjerseytshirt.utils;

import android.graphics.Bitmap;

/**
 * Hands the captured design from the editor to the share screen.
 */
public class ImageHolder {
    public static Bitmap bitmap;
}
