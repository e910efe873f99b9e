/*
 * Abstracts GET and JSON POST so HttpApiEndpoint can run over any transport; each call gives back
 * a status code and body text, and isSuccessful treats exactly 200 through 299 as success.
 */
package com.calravik.retail.android.internal.service.http;

import java.io.IOException;
import java.util.Map;

/**
 * Plain HTTP requests with the SDK's identity.
 */
public interface HttpClient {

    Response get(String url, Map<String, String> headers) throws IOException;

    /**
     * Posts a JSON body.
     */
    Response post(String url, String json, Map<String, String> headers) throws IOException;

    final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        /**
         * For example 204 succeeds while 199 and 304 do not.
         */
        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
