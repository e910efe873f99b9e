/*
 * Downloads an image over HTTP, decodes it to a Bitmap, re-encodes it as JPEG at quality 100 and
 * writes it into the File given by ImageFilesManager. It returns that File, or null on failure.
 * The input stream and the connection are closed in finally blocks before the file is written.
 */
package com.aldanor.share.localimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aldanor.cfutils.ImageFilesManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImageFile {
    public static File getImageFile(String imageUrl, Context context) {

        File file = ImageFilesManager.getImageFile();
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            Bitmap myBitmap;
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    // Decoding reads the whole stream here, so the input and the connection can be
                    // closed before anything is written.
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }


            FileOutputStream fOut = new FileOutputStream(file);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapdata = bos.toByteArray();

                fOut.write(bitmapdata);
            } finally {
                fOut.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
