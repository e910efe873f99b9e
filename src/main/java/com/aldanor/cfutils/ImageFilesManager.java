/*
 * Creates timestamped image files in the root of external storage. They can be used as a path, a
 * File or a FileProvider content Uri. Bitmaps can be written into such a file. A
 * GetRequestBodyForImageFile can be started for a path, name and extension.
 */
package com.aldanor.cfutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.aldanor.share.localimage.GetRequestBodyForImageFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFilesManager {

    public static String getNewFilePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + getFileName();
        return path;
    }

    private static String getFileName() {
        // The timestamp runs from year down to second. Names made within the same second are
        // identical.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "AldaNor.jpg";
        return imageFileName;
    }

    public static File getImageFile() {
        File storageDir = Environment.getExternalStorageDirectory();
        File image = new File(storageDir, getFileName());
        return image;
    }

    /**
     * The authority must match a FileProvider declared for the app. getUriForFile throws
     * IllegalArgumentException for files outside its configured paths.
     */
    public static Uri getContentFileUri(Context context, File file) {
        Uri imageUri = FileProvider.getUriForFile(context,
                "com.aldanor.AldaNor", file);

        return imageUri;
    }

    public static void getTypedRequestBodyFromUrl(String filePath, String
            fileName, String extension) throws IOException {
        GetRequestBodyForImageFile getRequestBodyForImageFile = new GetRequestBodyForImageFile
                (filePath, fileName, extension);
        getRequestBodyForImageFile.execute();
    }

    public static File saveBitMapToFile(Bitmap bitmap) {
        File storageDir = Environment.getExternalStorageDirectory();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "AldaNor.jpg";
        String path = storageDir.getAbsolutePath() +
                "/" + imageFileName;
        File file = new File(path);

        // If a file with this second's name already exists, it is returned as it is and the bitmap
        // is not written.
        if (!file.exists()) {
            File outFile = new File(storageDir, imageFileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    // Runs even when compress or flush throws, so the stream is always closed.
                    fileOutputStream.close();
                }
                file = new File(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Any write failure returns null, so callers must check the result.
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }

        return file;
    }
}
