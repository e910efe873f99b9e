/*
 * OkHttp interceptor that rebuilds each outgoing request with a User-Agent, an API version header
 * and the current auth token, then passes it on down the chain.
 */
package com.aldanor.cfutils.backend;

import android.os.Build;
import android.support.annotation.NonNull;

import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.roughike.bottombar.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionInformationNetworkInterceptor implements Interceptor {

    /**
     * Both static values read app resources at class load, so the app context must exist before
     * this class is first used.
     */
    private static final String API_VERSION_HEADER_VALUE = AldanorApp.getContext().getString(R.string.cf_api_version);

    public static final String USER_AGENT_VALUE =
            String.format(Locale.US, "%s/%s (%s; Android %s; Api Version %s)",
                    AldanorApp.getContext().getString(R.string.app_name),
                    "4.4.3-2", Build.MODEL, Build.VERSION.RELEASE, AldanorApp.getContext().getString(R.string.cf_api_version));

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header replaces any existing User-Agent while addHeader appends; the token is read again
        // for every request.
        Request request = chain.request()
                .newBuilder()
                .header("User-Agent", USER_AGENT_VALUE)
                .addHeader("x-api-version", API_VERSION_HEADER_VALUE)
                .addHeader("X-Auth-Token", CoreData.getInstance().getToken())
                .build();

        return chain.proceed(request);
    }
}
