// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which no registry serves here. Plain: the
// crash-reporting service can't be reached, so the kits are only kept.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static volatile List<Kit> sKits = Collections.emptyList();

    private Fabric() {
    }

    /** Starts Fabric with the given kits. */
    public static void with(Context context, Kit... kits) {
        sKits = Collections.unmodifiableList(Arrays.asList(kits));
    }
}
