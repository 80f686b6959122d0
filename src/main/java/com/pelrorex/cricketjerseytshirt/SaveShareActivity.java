/*
 * Shows the bitmap the editor left in ImageHolder, which must be set before this screen starts.
 * Save writes a new timestamped PNG on each press and remembers it in savedFile. Share reuses the
 * last saved file, saving first only when none exists, and hands it to other apps as a
 * FileProvider content URI with read access granted.
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelrorex.cricketjerseytshirt.utils.ImageHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the captured design. Save writes it as a PNG into the app's Pictures folder; Share sends
 * that file to another app.
 */
public class SaveShareActivity extends AppCompatActivity {
    /**
     * Null until the first successful save; each later save points it at the newer file, and a
     * failed save leaves it unchanged.
     */
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(ImageHolder.bitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savePicture()) {
                    Toast.makeText(SaveShareActivity.this, "Saved to " + savedFile, Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit: savePicture runs only when nothing is saved yet, and its failure,
                // already shown as a toast, stops the share.
                if (savedFile == null && !savePicture()) {
                    return;
                }
                // The authority, package name plus ".provider", must match a FileProvider declared
                // for this app and the file must lie under a path it exposes, or getUriForFile
                // throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(SaveShareActivity.this, getPackageName() + ".provider", savedFile);
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }

    private boolean savePicture() {
        // Millisecond timestamps give each save its own name, so repeated presses never overwrite
        // earlier files.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "jersey_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the compressor ignores the quality value 100.
            ImageHolder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Any write error ends here; savedFile is not touched, so a later Share may still send
            // an older file.
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        savedFile = file;
        return true;
    }
}
