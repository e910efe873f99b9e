// Stand-in for the desugar runtime's ThrowableExtension (com.google.devtools.build.android.desugar.runtime),
// which no registry serves here.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Static form of {@link Throwable#printStackTrace()} that the app calls.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
