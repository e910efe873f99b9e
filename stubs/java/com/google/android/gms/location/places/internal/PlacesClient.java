// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The local side of the places APIs in a GoogleApiClient. It connects on the client's looper
 * without Google Play services; the places service itself can't be reached, which the answers of
 * {@link com.google.android.gms.location.places.Places} report.
 */
public final class PlacesClient implements Api.Client {

    /** Builds the client for one GoogleApiClient. */
    public static final class Builder extends Api.AbstractClientBuilder<PlacesClient, Api.ApiOptions.NoOptions> {

        @Override
        public PlacesClient buildClient(Context context, Looper looper, ClientSettings settings,
                                        Api.ApiOptions.NoOptions options,
                                        GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                        GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new PlacesClient(looper, connectionCallbacks);
        }
    }

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private boolean connecting;
    private boolean connected;

    private PlacesClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
    }

    /**
     * Reports the binding as successful on the looper without binding any service, while the real
     * places client binds to Google Play services and connects only once that binding succeeds.
     */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connecting = true;
        handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        handler.post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                connectionCallbacks.onConnected(null);
            }
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    /**
     * False here, so connecting never checks that Google Play services are present, which the real
     * places client requires.
     */
    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("PlacesClient connected=").append(String.valueOf(connected)).println();
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return null;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
