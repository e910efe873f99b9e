// Stand-in for Fabric's Kit (io.fabric.sdk.android), which no registry serves here.
package io.fabric.sdk.android;

/**
 * A component that {@link Fabric} starts.
 */
public abstract class Kit {
}
