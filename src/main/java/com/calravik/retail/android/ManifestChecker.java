/*
 * Inspects the app's own package through PackageManager. getLogTag gives the app's label, falling
 * back to the package name. checkService confirms that a named service is declared, or that it is
 * not, and throws IntegrationException on a mismatch. runTest holds the debug flag given at
 * construction.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

final class ManifestChecker {

    final Context context;
    final PackageManager packageManager;
    final boolean runTest;

    ManifestChecker(Context context, boolean debugEnabled) {
        this.context = context;
        this.runTest = debugEnabled;
        packageManager = context.getPackageManager();
    }

    /**
     * Any failure in the lookup, or a null label, leaves the package name as the result.
     */
    final String getLogTag() {
        String result = context.getPackageName();

        try {
            final ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(result, 0);

            final CharSequence label = context.getPackageManager().getApplicationLabel(info);
            if (label != null) {
                result = label.toString();
            }
        } catch (Exception e) {
            // Fall back to the package name
        }

        return result;
    }

    /**
     * Unchecked, so checkService callers need not declare it.
     */
    static final class IntegrationException extends RuntimeException {
        IntegrationException(String message) {
            super(message);
        }
    }

    /**
     * Throws IntegrationException when a required service is missing or a forbidden one is
     * present. If the package is not found, the stack trace is only printed.
     */
    final void checkService(String serviceName, boolean isRequired) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SERVICES);

            boolean exists = false;
            // Matching is by substring of the declared class name. "SyncService" matches
            // "com.x.SyncService" and also "com.x.SyncServiceHelper". A null services array counts
            // as none, so a required check fails and a forbidden check passes.
            for (ServiceInfo serviceInfo : info.services != null ? info.services : new ServiceInfo[0]) {
                if (serviceInfo.name.contains(serviceName)) {
                    exists = true;
                    break;
                }
            }

            if (isRequired) {
                if (!exists) {
                    throw new IntegrationException(
                        "Service " + serviceName + " should be registered in the manifest"
                    );
                }
            } else {
                if (exists) {
                    throw new IntegrationException(
                        "Service " + serviceName + " must not be registered in the manifest"
                    );
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, neither rule is enforced and no exception reaches the
            // caller.
            e.printStackTrace();
        }
    }
}
