package com.calravik.retail.android;

import android.content.Context;

/**
 * Plot configuration to initialize Plot with.
 */
public final class PlotConfiguration {
    private boolean enableOnFirstRun = true;
    /**
     * Default 0; setCooldownPeriod clamps negatives to 0.
     */
    private int cooldownPeriod = 0;
    private String publicToken;

    // Internal
    int maxAgeDays = 1;
    /**
     * Passed to core.configure on the first initialization.
     */
    int maxNotifications = 100;
    /**
     * Internal
     */
    boolean trackLocation = false;

    String filterTag = null;
    String apiUrl = null;
    /**
     * When true, the first initialization runs the integration checks.
     */
    boolean autoStart = false;
    /**
     * When false, Plot.init(Activity) never shows the permission prompt.
     */
    boolean notifyOnEntry = true;
    String segmentKey = null;
    private boolean emulatorTesting = false;
    /**
     * When true, the engine schedules its scans with alarms even where jobs are supported.
     */
    boolean forceAlarmScheduling = false;
    /**
     * When true, DebugLogProvider serves the debug log even while debug mode is off.
     */
    boolean debugLogEnabled = false;

    /**
     * Loads the configuration from plotconfig.json in the assets.
     *
     * @throws IllegalStateException when there is no readable configuration
     */
    static PlotConfiguration load(Context context) {
        PlotConfiguration configuration = PlotConfigLoader.loadConfiguration(context);
        if (configuration == null) {
            throw new IllegalStateException("No configuration found");
        }
        return configuration;
    }

    /**
     * <p>
     * Use this constructor to configure the Plot plugin.
     * </p>
     *
     * @param publicToken Plot public app token
     */
    public PlotConfiguration(final String publicToken) {
        if(publicToken == null) {
            throw new IllegalArgumentException("publicToken can not be null");
        }
        // A whitespace-only token is rejected, but the token is stored untrimmed.
        if("".equals(publicToken.trim())) {
            throw new IllegalArgumentException("publicToken can not be empty");
        }
        this.publicToken = publicToken;
    }

    /**
     * Set the time between notifications. Negative values are treated as 0.
     *
     * @param cooldownPeriod time between notifications
     * @return reference to this object
     */
    public PlotConfiguration setCooldownPeriod(int cooldownPeriod) {
        // Example: -5 becomes 0.
        this.cooldownPeriod = Math.max(0, cooldownPeriod);
        return this;
    }

    /**
     * Specify if geofences are to be enabled on the first "run" of the application.
     *
     * @param defaultEnabled Initial enabled state of Plot plugin
     * @return reference to this object
     */
    public PlotConfiguration setEnableOnFirstRun(boolean defaultEnabled) {
        enableOnFirstRun = defaultEnabled;
        return this;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public boolean getEnableOnFirstRun() {
        return this.enableOnFirstRun;
    }

    /**
     * Get the cooldown period.
     * @return the cooldown period
     */
    @SuppressWarnings("WeakerAccess")
    public int getCooldownPeriod() {
        return cooldownPeriod;
    }

    /**
     * Deprecated alias for getPublicToken().
     * @return the public token
     * @deprecated Use getPublicToken() instead.
     */
    @Deprecated
    public String getPublicKey() {
        return this.publicToken;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public String getPublicToken() {
        return this.publicToken;
    }

    /**
     * Check if emulator-based testing is enabled.
     * @return true if emulator-based testing is enabled, otherwise false.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public boolean isEmulatorTesting() {
        return emulatorTesting;
    }

    /**
     * Enables emulator-based testing.
     * @param emulatorTesting whether emulator-based testing is enabled
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public void setEmulatorTesting(boolean emulatorTesting) {
        this.emulatorTesting = emulatorTesting;
    }
}
