// Stand-in for the Android Image Cropper library's crop screen (com.theartofdev.edmodo.cropper),
// which no registry serves here. Plain: no crop UI is shown; the image is handed back uncropped,
// copied to the output uri when that differs from the source.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        Uri output = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT_URI);
        Uri result = output != null ? output : source;
        try {
            if (!result.equals(source)) {
                copy(source, result);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, result));
        } catch (IOException e) {
            setResult(204, new Intent());
        }
        finish();
    }

    private void copy(Uri from, Uri to) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = getContentResolver().openOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
