/*
 * Sends GET and POST requests with HttpURLConnection and returns the status code with the body
 * read as UTF-8 text. Both verbs go through request, which sets timeouts and headers, writes any
 * JSON body, reads the response or error stream and disconnects.
 */
package com.calravik.retail.android.internal.service.http;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * HTTP over HttpURLConnection. Every request carries a User-Agent naming the vendor, the SDK version,
 * the app and the OS.
 */
public final class DefaultHttpClient implements HttpClient {

    /**
     * Applied separately to connecting and to reading, 20 seconds each.
     */
    private static final int TIMEOUT = 20000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Context context;
    private final String sdkVersion;
    private final String vendor;

    public DefaultHttpClient(Context context, String sdkVersion, String vendor) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.vendor = vendor;
    }

    String userAgent() {
        // Shape of the result: vendor/sdkVersion (package; Android release; API level).
        return vendor + "/" + sdkVersion + " (" + context.getPackageName() + "; Android " + Build.VERSION.RELEASE
                + "; API " + Build.VERSION.SDK_INT + ")";
    }

    @Override
    public Response get(String url, Map<String, String> headers) throws IOException {
        return request("GET", url, null, headers);
    }

    @Override
    public Response post(String url, String json, Map<String, String> headers) throws IOException {
        return request("POST", url, json, headers);
    }

    private Response request(String method, String url, String body, Map<String, String> headers)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("User-Agent", userAgent());
            connection.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                // Caller headers are set after User-Agent and Accept, so a caller can replace
                // either; setRequestProperty overwrites an existing value.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                byte[] bytes = body.getBytes(UTF8);
                connection.setDoOutput(true);
                // Set after the caller's headers, so a request with a body always declares JSON.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The length is the byte count, not the character count. A UTF-8 string with
                // non-ASCII characters has more bytes than chars, and a wrong fixed length would
                // make the write fail.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above getInputStream throws, so the error stream is read
            // instead. It can be null, which gives an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(code, in == null ? "" : read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Bytes are collected first and decoded once, so a multibyte character split between
            // two reads still decodes correctly.
            return new String(out.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
