package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.util.UriOpener;

/**
 * Used internally by Plot to handle the opening of URIs
 */
public final class OpenUriReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final FilterableNotification n =
            intent.getParcelableExtra("notification");

        UriOpener.open(context, n);
    }
}
