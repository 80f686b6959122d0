// Stand-in for Google Play services' font provider (authority com.google.android.gms.fonts), which
// this machine lacks. It answers FontsContract's query for a family with that family's file from
// stubs/fonts (copies of DejaVu fonts under the family names) and "font not found" for any other.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class FontsProviderStandIn extends ContentProvider {
    static final File FONTS = new File("stubs/fonts");

    static String[] fontFiles() {
        String[] files = FONTS.list();
        Arrays.sort(files);
        return files;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The selection argument is the query, "name=<family>" with optional "&key=value" parts.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String family = null;
        // Only the first selection argument and its name part are read; unlike the Play services
        // provider, weight, italic and other query keys change nothing.
        for (String part : selectionArgs[0].split("&")) {
            if (part.startsWith("name=")) {
                family = part.substring("name=".length());
            }
        }
        int fileId = Arrays.asList(fontFiles()).indexOf(family + ".ttf");
        MatrixCursor cursor = new MatrixCursor(new String[]{Columns._ID, Columns.FILE_ID, Columns.RESULT_CODE});
        // Only _ID, FILE_ID and RESULT_CODE are returned, so FontsContract uses its defaults for
        // weight, italic and TTC index.
        cursor.addRow(new Object[]{1, fileId, fileId < 0 ? Columns.RESULT_CODE_FONT_NOT_FOUND : Columns.RESULT_CODE_OK});
        return cursor;
    }

    /**
     * Opens content://com.google.android.gms.fonts/file/<file id>.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(FONTS, fontFiles()[(int) ContentUris.parseId(uri)]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
