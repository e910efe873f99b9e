/*
 * Builds the location, beacon scanning, storage, sync and notification components for an Android
 * app and wires them to one another by hand. The full engine's constructor sets up error logging
 * and configuration, then the database-backed stores, then calls a chain of lazy getters. Each
 * getter creates its component on first request and caches it in a field, so whichever getter runs
 * first decides construction order. Components that accept commands are recorded by name in a
 * registry that getInstance exposes through HandlerHost.findHandler. A second, lighter engine
 * built without the stores serves only the basic interface for getLegacyInstance.
 */
package com.calravik.retail.android;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.core.CommandRouter;
import com.calravik.retail.android.internal.core.DefaultDispatcher;
import com.calravik.retail.android.internal.core.DefaultLocationService;
import com.calravik.retail.android.internal.core.DefaultLocationStore;
import com.calravik.retail.android.internal.core.DefaultSyncScheduler;
import com.calravik.retail.android.internal.core.EventBuffer;
import com.calravik.retail.android.internal.core.GeofenceMonitor;
import com.calravik.retail.android.internal.core.InitializationListener;
import com.calravik.retail.android.internal.core.LocationCoordinator;
import com.calravik.retail.android.internal.core.LocationService;
import com.calravik.retail.android.internal.core.LocationStore;
import com.calravik.retail.android.internal.core.LocationTracker;
import com.calravik.retail.android.internal.core.SessionTracker;
import com.calravik.retail.android.internal.core.SyncScheduler;
import com.calravik.retail.android.internal.core.TriggerStore;
import com.calravik.retail.android.internal.core.handlers.DefaultCommandRouter;
import com.calravik.retail.android.internal.core.handlers.DefaultLocationCoordinator;
import com.calravik.retail.android.internal.core.handlers.DefaultSessionReporter;
import com.calravik.retail.android.internal.core.handlers.DefaultTriggerStore;
import com.calravik.retail.android.internal.core.handlers.PlacesManager;
import com.calravik.retail.android.internal.core.handlers.RegionEventHandler;
import com.calravik.retail.android.internal.core.handlers.SessionReporter;
import com.calravik.retail.android.internal.events.EventListener;
import com.calravik.retail.android.internal.scan.BeaconManager;
import com.calravik.retail.android.internal.scan.BeaconManagerBuilder;
import com.calravik.retail.android.internal.scan.BeaconScanner;
import com.calravik.retail.android.internal.scan.BeaconStore;
import com.calravik.retail.android.internal.scan.LocationEventSource;
import com.calravik.retail.android.internal.scan.NearestBeaconTracker;
import com.calravik.retail.android.internal.scan.PreferenceStore;
import com.calravik.retail.android.internal.scan.RegionMonitor;
import com.calravik.retail.android.internal.scan.ScanListener;
import com.calravik.retail.android.internal.scan.ScanTimer;
import com.calravik.retail.android.internal.scan.SyncManager;
import com.calravik.retail.android.internal.scan.alarm.AlarmBeaconManager;
import com.calravik.retail.android.internal.scan.job.JobBeaconManager;
import com.calravik.retail.android.internal.service.AlarmScheduler;
import com.calravik.retail.android.internal.service.ApiEndpoint;
import com.calravik.retail.android.internal.service.AppInfo;
import com.calravik.retail.android.internal.service.AppStorage;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.CompositeErrorNotifier;
import com.calravik.retail.android.internal.service.ConnectivityChecker;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.HistoryStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.LocationCache;
import com.calravik.retail.android.internal.service.LogStore;
import com.calravik.retail.android.internal.service.Logger;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.NotificationStore;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.StateStore;
import com.calravik.retail.android.internal.service.StorageHelper;
import com.calravik.retail.android.internal.service.TrackingStore;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.service.UserStore;
import com.calravik.retail.android.internal.service.database.DatabaseEventStore;
import com.calravik.retail.android.internal.service.database.DatabaseHistoryStore;
import com.calravik.retail.android.internal.service.database.DatabaseKeyValueStore;
import com.calravik.retail.android.internal.service.database.DatabaseLocationCache;
import com.calravik.retail.android.internal.service.database.DatabaseNetworkClient;
import com.calravik.retail.android.internal.service.database.DatabaseNotificationStore;
import com.calravik.retail.android.internal.service.database.DatabaseTrackingStore;
import com.calravik.retail.android.internal.service.database.DatabaseUploadQueue;
import com.calravik.retail.android.internal.service.database.DatabaseUserStore;
import com.calravik.retail.android.internal.service.database.EventErrorNotifier;
import com.calravik.retail.android.internal.service.database.PlotDatabase;
import com.calravik.retail.android.internal.service.http.DefaultHttpClient;
import com.calravik.retail.android.internal.service.http.HttpApiEndpoint;
import com.calravik.retail.android.internal.service.http.HttpClient;
import com.calravik.retail.android.internal.service.log.FileLog;
import com.calravik.retail.android.internal.service.log.FileLogStore;
import com.calravik.retail.android.internal.service.platform.AndroidAlarmScheduler;
import com.calravik.retail.android.internal.service.platform.AndroidAppInfo;
import com.calravik.retail.android.internal.service.platform.AndroidAppStorage;
import com.calravik.retail.android.internal.service.platform.AndroidConnectivityChecker;
import com.calravik.retail.android.internal.service.platform.AndroidSettings;
import com.calravik.retail.android.internal.service.platform.DefaultClock;
import com.calravik.retail.android.internal.service.platform.DefaultLogger;
import com.calravik.retail.android.internal.service.platform.DefaultMediaProvider;
import com.calravik.retail.android.internal.service.platform.DefaultStorageHelper;
import com.calravik.retail.android.internal.service.platform.LocalErrorNotifier;
import com.calravik.retail.android.internal.service.platform.MediaProvider;
import com.calravik.retail.android.internal.service.platform.MediaSource;
import com.calravik.retail.android.internal.service.platform.NotificationHelper;
import com.calravik.retail.android.internal.service.platform.NotificationStateStore;
import com.calravik.retail.android.internal.service.platform.SystemNotificationHelper;
import com.calravik.retail.android.internal.service.platform.media.MediaCache;
import com.calravik.retail.android.internal.service.platform.media.MediaLoader;
import com.calravik.retail.android.internal.util.AndroidDeviceInfo;
import com.calravik.retail.android.internal.util.AndroidPermissionChecker;
import com.calravik.retail.android.internal.util.AutoStartDefaults;
import com.calravik.retail.android.internal.util.DeviceInfo;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.NotificationFactory;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;
import com.calravik.retail.android.internal.util.PermissionChecker;
import com.calravik.retail.android.internal.util.Preconditions;
import com.calravik.retail.android.internal.util.Some;
import com.calravik.retail.android.internal.util.TriggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every component lives in a nullable field that its getter fills on first use. Several getters
 * call each other, including back into a getter that is still running. The field assignments, and
 * the re-checks of fields after nested calls, keep each component from being built twice.
 */
final class PlotEngine {

    /**
     * getInstance reads this without the lock; volatile makes a fully constructed host visible to
     * other threads once it is assigned.
     */
    private static volatile HandlerHost sInstance = null;

    /**
     * Monitor that serialises creation of the full engine in getInstance.
     */
    private static final Object lock = new Object();

    /**
     * Cached basic-interface engine returned by getLegacyInstance after its first call.
     */
    private static PlotInterfaceFactory sLegacyInstance = null;

    private MediaProvider mediaProvider;

    private AppInfo appInfo;

    private ApiEndpoint apiEndpoint;

    private PlotTarget basicInterface;

    private Settings settings;

    private AlarmScheduler alarmScheduler;

    /**
     * Scan timer handed to the beacon manager; its cooldown is fixed when getBeaconManager first
     * creates it.
     */
    private ScanTimer timer;

    private EventBuffer eventBuffer;

    private ScanListener delegate;

    private StorageHelper storageHelper;

    private BeaconManager scanner;

    private DeviceInfo deviceInfo;

    private EventListener compositeListener;

    private SessionReporter sessionReporter;

    private PlacesManager placesManager;

    private SyncManager syncManager;

    private PermissionChecker permissions;

    private NotificationHelper notifier;

    private AppStorage appStore;

    private LocationCoordinator locationCoordinator;

    private Clock clock;

    private Logger logger;

    private HttpClient httpClient;

    private ConnectivityChecker connectivity;

    private CommandRouter eventRouter;

    private RegionEventHandler regionEvents;

    private TriggerStore triggerStore;

    private StateStore stateStore;

    private SyncScheduler scheduler;

    private MediaCache mediaCache;

    private MediaSource mediaSource;

    /**
     * Maps each handler name to its handler. registerListener fills it and findHandler reads it,
     * and a later registration under an existing name replaces the earlier one.
     */
    private final Map<String, CommandHandler> registry = new HashMap<>();

    /**
     * Always the application context, so the long-lived engine holds no reference to a
     * shorter-lived context such as an Activity.
     */
    private final Context context;

    /**
     * Base directory for log files, set once in the constructor and shared by FileLog and
     * FileLogStore.
     */
    private final String dataPath;

    /**
     * The loaded configuration, or a placeholder with a fixed token when loading fails;
     * getBeaconManager reads its emulator-testing flag.
     */
    private PlotConfiguration configuration;

    // The storages themselves.

    private KeyValueStore keyValueStore;

    private EventStore eventStore;

    private UserStore userStore;

    private NetworkClient networkClient;

    private UploadQueue uploadQueue;

    private TrackingStore trackingStore;

    private LocationCache locationCache;

    private NotificationStore notifStore;

    private HistoryStore historyStore;

    private Dispatcher dispatcher;

    /**
     * Kept in a field so the receiver stays reachable; it is registered with the context only when
     * the runtime check in the constructor passes.
     */
    private BackgroundBroadcastReceiver powerReceiver;

    private LocationService locationService;

    private LogStore logWriter;

    private LocationStore locationStore;

    private LocationTracker locationTracker;

    private SessionTracker sessionTracker;

    private GeofenceMonitor geofenceMonitor;

    /**
     * In both modes this sets up error logging and configuration. Only when full is true does it
     * build the database stores and then the component graph; in the basic mode every other field
     * stays null.
     */
    private PlotEngine(Context ctx, boolean full /* Whether to create all components or only the basic interface */) {
        this.context = ctx.getApplicationContext();

        LocalErrorNotifier localNotifier = new LocalErrorNotifier();
        // The same list is handed to CompositeErrorNotifier and later receives an
        // EventErrorNotifier from the dispatcher's initialization callback; its raw type lets both
        // notifier types be added.
        Collection notifiers = new ArrayList<>(3);
        notifiers.add(localNotifier);
        // ErrorLogger's notifier and file log are static and are reassigned by every engine
        // construction, so building the legacy engine after the full one swaps them.
        ErrorLogger.notifier = new CompositeErrorNotifier(notifiers);
        // Example: with a files directory of <files>, this gives <files>/plot, which FileLogStore
        // later reuses with the same ".log" suffix.
        dataPath = context.getFilesDir() + File.separator + "plot";
        Clock clock0 = clock();
        ErrorLogger.fileLog = new FileLog(clock0, this.context, dataPath, ".log");

        Optional2<PlotConfiguration> option = loadConfiguration();
        configuration = option.getOrElse(new PlotConfiguration("NO TOKEN PROVIDED"));
        // When no configuration loads, the enabled flag falls back to AutoStartDefaults for this
        // context; otherwise it follows the configuration's autoStart value.
        ErrorLogger.enabled = option.isEmpty() ? AutoStartDefaults.get(this.context) : option.get().autoStart;

        if (full) {

            // One database instance backs every Database* store created below.
            PlotDatabase database = new PlotDatabase(this.context, "_plot");
            // Hand-sequencing of interdependencies.
            Settings settings0 = settings();
            // The stores are created in dependency order: the key-value store comes before the
            // event store that takes it, and the network client before the upload queue and
            // tracking store that take it. getBeaconManager later reads keyValueStore, dispatcher,
            // locationCache, uploadQueue and historyStore, so all of them must be assigned before
            // that call.
            keyValueStore = new DatabaseKeyValueStore(database, settings0, this.context, "_plotSettings");

            StorageHelper helper0 = storageHelper();

            eventStore = new DatabaseEventStore(database, this.keyValueStore, helper0);

            userStore = new DatabaseUserStore(database);

            Clock clock1 = clock();
            networkClient = new DatabaseNetworkClient(clock1, database);

            uploadQueue = new DatabaseUploadQueue(networkClient, database);

            trackingStore = new DatabaseTrackingStore(networkClient, database);

            Clock clock2 = clock();
            locationCache = new DatabaseLocationCache(database, clock2);

            notifStore = new DatabaseNotificationStore(database);

            historyStore = new DatabaseHistoryStore(database);

            dispatcher = new DefaultDispatcher(database, this.context);
            // Hand-sequencing done.

            // Adds a notifier backed by the event store when the dispatcher calls back.
            dispatcher.addInitializationListener(new InitializationListener() {

                @Override
                public final void onInitialized() {
                    // Runs when the dispatcher reports initialization, by which time the
                    // eventStore and dispatcher fields are assigned, and appends an event-backed
                    // notifier to the shared list.
                    notifiers.add(new EventErrorNotifier(PlotEngine.this.eventStore, PlotEngine.this.dispatcher,
                            PlotEngine.this.clock()));
                }
            });

            powerReceiver = new BackgroundBroadcastReceiver();
            BackgroundBroadcastReceiver receiver = powerReceiver;
            boolean registerAtRuntime;
            try {
                // Registration needs both the app's target SDK and the running platform to be API
                // 26 or higher. Any exception while reading the application info counts as false
                // and leaves the receiver unregistered.
                registerAtRuntime = this.context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            } catch (Exception e) {
                registerAtRuntime = false;
            }
            if (registerAtRuntime) {
                // Register the receiver at runtime when targeting and running on API 26 or later.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                filter.addAction("android.intent.action.AIRPLANE_MODE");
                this.context.registerReceiver(receiver, filter);
            }

            // Builds the beacon manager first and registers its handlers. The location service,
            // log store and places chain below all read its beacon store, cooldown, region monitor
            // or sync manager.
            getBeaconManager();

            // locationTracker is always null here because the constructor runs once per engine, so
            // this block always builds the tracker.
            if (locationTracker == null) {
                Context ctx0 = context;

                Clock clock3 = clock();

                EventStore events0 = eventStore;

                if (locationService == null) {
                    BeaconStore store0 = getBeaconStore();
                    AppInfo info0 = appInfo();
                    Clock clock4 = clock();
                    // The beacon manager's cooldown option, which may be empty, is passed to the
                    // location service unchanged.
                    Optional2<Integer> cooldown0 = getBeaconManager().getCooldown();
                    locationService = new DefaultLocationService(
                            eventStore,
                            store0,
                            info0,
                            keyValueStore,
                            clock4,
                            "2.4.2",
                            cooldown0);
                }
                LocationService service0 = locationService;

                KeyValueStore store1 = keyValueStore;

                if (logWriter == null) {
                    Clock clock5 = clock();
                    AppInfo info1 = appInfo();
                    BeaconStore store2 = getBeaconStore();
                    // Uses the engine's data path and ".log" suffix, the same ones given to the
                    // FileLog for ErrorLogger.
                    logWriter = new FileLogStore(clock5, info1, store2, context, dataPath, ".log");
                }
                LogStore log0 = logWriter;

                NotificationHelper notifier0 = notifier();

                if (locationStore == null) {
                    NotificationHelper notifier1 = notifier();
                    // This is the first call that reaches getCompositeListener. Through
                    // getSessionTracker it also builds the command router, trigger store, places
                    // manager, event buffer and sync scheduler as side effects.
                    EventListener listener0 = getCompositeListener();
                    DeviceInfo info2 = deviceInfo();
                    Settings settings1 = settings();
                    locationStore = new DefaultLocationStore(context, notifier1, listener0, dispatcher, info2, settings1);
                }
                LocationStore store4 = locationStore;

                locationTracker = new LocationTracker(
                        ctx0,
                        clock3,
                        events0,
                        service0,
                        store1,
                        log0,
                        notifier0,
                        store4);

                // This registration comes after the scanner handlers, router, nearest-beacon
                // tracker and places manager, so on a name clash the tracker's entry wins. The
                // session tracker and geofence monitor registered below win over it in turn.
                registerListener(locationTracker);
                // The tracker gets the same composite listener instance that was given to the
                // location store.
                locationTracker.listener = getCompositeListener();
            }
            if (sessionTracker == null) {
                sessionTracker = new SessionTracker(eventStore);
                registerListener(sessionTracker);
            }

            if (geofenceMonitor == null) {
                // Both factories are static members of other types; the command router receives
                // the same two factories.
                NotificationFactory pers0 = FilterableNotification.factory;
                TriggerFactory pers1 = Geotrigger.factory;
                geofenceMonitor = new GeofenceMonitor(context, uploadQueue, keyValueStore, trackingStore, pers0, pers1,
                        notifStore);

                registerListener(geofenceMonitor);
            }

            // The places manager chain has already created the scheduler and the router, so these
            // calls return the cached instances. If that chain ever stops creating them, these
            // calls still make sure both exist and that the router is registered.
            getSyncScheduler();  // For side effect.

            getCommandRouter();  // For side effect.
        }
    }

    /**
     * Returns the shared engine with all components enabled, creating it on first use.
     */
    static HandlerHost getInstance(final Context ctx) {
        // Double-checked locking: the unlocked read skips the monitor once the host exists. The
        // second read inside the lock stops two threads that both saw null from building two
        // engines.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new HandlerHost() {

                        // The full engine is constructed as part of the anonymous host, so the
                        // whole component graph is built while the lock is held.
                        private PlotEngine engine = new PlotEngine(ctx, true);

                        @Override
                        final Dispatcher getRegistry() {
                            // Returns the dispatcher that the full constructor assigned after the
                            // stores.
                            return engine.dispatcher;
                        }

                        @Override
                        final DeviceInfo getLogger() {
                            // Returns the lazily created AndroidDeviceInfo, building it on the
                            // first call.
                            return engine.deviceInfo();
                        }

                        @Override
                        final Optional2<com.calravik.retail.android.internal.ActionHandler> findHandler(String handler) {
                            // Looks up the registry that registerListener fills; an unregistered
                            // name yields an empty option.
                            return Optionals.ofNullable(engine.registry.get(handler));
                        }
                    };
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns the engine that only provides the basic interface, creating it on first use.
     */
    static PlotInterfaceFactory getLegacyInstance(final Context ctx) {
        // Created by the first call that sees null. The cfg passed later to createPlotInterface
        // matters only on the first call, since getBasicInterface caches its result.
        if (sLegacyInstance == null) {
            sLegacyInstance = new PlotInterfaceFactory() {

                // Constructed with full set to false, so this engine owns no stores and only ever
                // creates the basic interface and its settings.
                private PlotEngine engine = new PlotEngine(ctx, false);

                @Override
                final PlotTarget createPlotInterface(PlotConfiguration cfg) {
                    return engine.getBasicInterface(cfg);
                }
            };
        }

        return sLegacyInstance;
    }

    private DeviceInfo deviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new AndroidDeviceInfo(context);
        }
        return deviceInfo;
    }

    /**
     * Wraps PlotConfigLoader: any exception thrown while loading becomes the empty option instead
     * of propagating to the caller.
     */
    private Optional2<PlotConfiguration> loadConfiguration() {
        Optional2 option;
        try {
            PlotConfiguration loaded = PlotConfigLoader.loadConfiguration(this.context);
            option = new Some<>(loaded);
        } catch (Exception err) {
            option = None.instance();
        }
        return option;
    }

    /**
     * Precondition: the stores and dispatcher built in the constructor must already exist, because
     * they are passed in as they are. The first call builds the alarm scheduler, scan timer,
     * location coordinator and permission checker, picks a job-based or alarm-based manager, and
     * registers every handler that manager reports.
     */
    private BeaconManager getBeaconManager() {
        if (scanner == null) {
            Context ctx = context;
            Clock clock0 = clock();

            if (alarmScheduler == null) {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Clock clock1 = clock();
                alarmScheduler = new AndroidAlarmScheduler(am, clock1);
            }
            AlarmScheduler scheduler0 = alarmScheduler;

            ConnectivityChecker connectivity0 = getConnectivityChecker();
            KeyValueStore pendingBeaconsStore = this.keyValueStore;
            Dispatcher dispatcher0 = dispatcher;

            // Example: with emulator testing on, the timer gets Integer.MAX_VALUE; otherwise it
            // gets 15 * 1000 = 15000.
            int cooldownPeriod = configuration.isEmulatorTesting() ? Integer.MAX_VALUE : 15 * 1000;
            if (timer == null) {
                Clock clock1 = clock();
                timer = new ScanTimer(clock1, cooldownPeriod);
            }
            ScanTimer timer0 = timer;

            if (this.locationCoordinator == null) {
                LocationCache cache0 = locationCache;
                UploadQueue queue0 = uploadQueue;
                if (appStore == null) {
                    Context ctx1 = context;
                    appStore = new AndroidAppStorage(ctx1);
                }
                AppStorage storage0 = appStore;
                KeyValueStore store0 = this.keyValueStore;
                HistoryStore history0 = this.historyStore;
                Clock clock1 = clock();

                this.locationCoordinator = new DefaultLocationCoordinator(
                        cache0,
                        queue0,
                        storage0,
                        store0,
                        history0,
                        clock1);
            }
            LocationCoordinator locationCoordinator0 = this.locationCoordinator;
            if (permissions == null) {
                Context ctx1 = context;
                permissions = new AndroidPermissionChecker(ctx1);
            }
            PermissionChecker permissions0 = permissions;
            BeaconManagerBuilder builder = new BeaconManagerBuilder(
                    ctx,
                    clock0,
                    scheduler0,
                    connectivity0,
                    pendingBeaconsStore,
                    dispatcher0,
                    timer0,
                    locationCoordinator0,
                    permissions0
            );

            // The configuration is loaded again here instead of being read from the configuration
            // field, so the scheduling choice follows what the loader returns at this moment.
            Optional2<PlotConfiguration> configOption = loadConfiguration();

            BeaconManager manager;
            // The job-based manager is used when the builder reports support and the configuration
            // does not force alarms. Example: if loading fails, the option is empty, the inner
            // test is false and its negation true, so a supported builder gives JobBeaconManager.
            // A loaded configuration with forceAlarmScheduling true selects AlarmBeaconManager
            // whatever the support.
            if (!(!configOption.isEmpty() && configOption.get().forceAlarmScheduling) && builder.isSupported()) {
                // The job-based manager receives only part of the builder's values; the alarm
                // scheduler, connectivity checker and location coordinator go only to the
                // alarm-based manager.
                manager = new JobBeaconManager(
                        builder.context,
                        builder.dispatcher,
                        builder.keyValueStore,
                        builder.clock,
                        builder.timer,
                        builder.permissions,
                        builder.jobInterval);
            } else {
                manager = new AlarmBeaconManager(
                        builder.context,
                        builder.clock,
                        builder.alarmScheduler,
                        builder.connectivity,
                        builder.keyValueStore,
                        builder.timer,
                        builder.dispatcher,
                        builder.locationCoordinator,
                        builder.permissions,
                        builder.debugMode,
                        builder.alarmInterval);
            }
            scanner = manager;

            // Each handler reported by the chosen manager is registered under its names before any
            // other component is registered.
            for (CommandHandler handler : scanner.getHandlers()) {
                registerListener(handler);
            }
        }
        return scanner;
    }

    /**
     * Builds and returns the region event handler. The first call creates the trigger store, which
     * needs the command router, and then calls getPlacesManager. That call re-enters this method
     * through the scan listener composite, and the nested call finds triggerStore set and creates
     * regionEvents. This is why the not-null check after getPlacesManager passes.
     */
    private RegionEventHandler getSessionTracker() {

        if (regionEvents == null) {
            Optional2<RegionMonitor> regionMonitor = getStatus();

            KeyValueStore store = keyValueStore;

            if (triggerStore == null) {
                TrackingStore tracking = trackingStore;
                NetworkClient network = networkClient;
                Clock clock0 = clock();
                KeyValueStore triggers = keyValueStore;
                CommandRouter router = getCommandRouter();
                Context context1 = context;
                triggerStore = new DefaultTriggerStore(tracking, network, clock0, triggers, router, context1);

                PlacesManager places = getPlacesManager();
                RegionEventHandler handler = this.regionEvents;
                Preconditions.checkNotNull(handler);
                places.regionEventHandler = handler;
            }
            TriggerStore triggers2 = triggerStore;

            // Re-checked because the nested call described above may already have created the
            // handler. Creating it again would leave places.regionEventHandler pointing at a
            // different instance from the one returned.
            if (regionEvents == null) {
                regionEvents = new RegionEventHandler(regionMonitor, store, triggers2);
            }

            // The handler becomes the monitor's listener only when the beacon manager provides a
            // region monitor. With an empty option the handler is still created but gets no
            // monitor events.
            if (!regionMonitor.isEmpty()) {
                regionMonitor.get().setListener(regionEvents);
            }
        }

        return regionEvents;
    }

    /**
     * The region handler comes first in the composite, then the places manager. Building it runs
     * the whole getSessionTracker chain on the first call.
     */
    private EventListener getCompositeListener() {
        if (compositeListener == null) {
            RegionEventHandler regionHandler = getSessionTracker();
            PlacesManager places = getPlacesManager();
            compositeListener = new EventListener.Composite(
                    Arrays.asList(new EventListener[]{regionHandler, places}));
        }
        return compositeListener;
    }

    /**
     * Wraps the system NotificationManager, looked up once and cached with the helper.
     */
    private NotificationHelper notifier() {
        if (notifier == null) {
            NotificationManager objNotifMan = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notifier = new SystemNotificationHelper(context, objNotifMan);
        }
        return notifier;
    }

    /**
     * Caches the sync manager that the beacon manager owns, so every later caller shares one
     * instance.
     */
    private SyncManager getSyncManager() {
        if (syncManager == null) {
            syncManager = getBeaconManager().getSyncManager();
        }
        return syncManager;
    }

    /**
     * One DefaultClock serves the whole engine, so every clockN local in this class refers to the
     * same instance.
     */
    private Clock clock() {
        if (clock == null) {
            clock = new DefaultClock();
        }
        return clock;
    }

    /**
     * Empty when the chosen beacon manager has no region monitor; getSyncScheduler reduces it to a
     * boolean.
     */
    private Optional2<RegionMonitor> getStatus() {
        return getBeaconManager().getRegionMonitor();
    }

    /**
     * Reads keyValueStore as it stands, so a first call before the constructor assigns the stores
     * would capture null.
     */
    private Logger logger() {
        if (logger == null) {
            logger = new DefaultLogger(storageHelper(), keyValueStore);
        }
        return logger;
    }

    private ConnectivityChecker getConnectivityChecker() {
        if (connectivity == null) {
            connectivity = new AndroidConnectivityChecker(context);
        }
        return connectivity;
    }

    private BeaconStore getBeaconStore() {
        return getBeaconManager().getBeaconStore();
    }

    private AppInfo appInfo() {
        if (appInfo == null) {
            appInfo = new AndroidAppInfo(context.getApplicationContext());
        }
        return appInfo;
    }

    /**
     * The first call builds the media loader and media provider around one shared MediaCache, and
     * a notification state store. It then creates the router and registers it under its names;
     * later calls return the cached router.
     */
    private CommandRouter getCommandRouter() {
        if (eventRouter == null) {
            StorageHelper helper0 = storageHelper();
            UploadQueue queue0 = uploadQueue;
            TrackingStore tracking0 = trackingStore;
            NetworkClient network0 = networkClient;
            UserStore users0 = userStore;
            NotificationStore notifications0 = this.notifStore;
            if (this.mediaSource == null) {
                MediaCache cache0 = mediaCache();
                Context ctx0 = context;
                this.mediaSource = new MediaLoader(cache0, ctx0);
            }
            MediaSource source0 = this.mediaSource;
            if (mediaProvider == null) {
                Context ctx0 = context;
                MediaCache cache0 = mediaCache();
                mediaProvider = new DefaultMediaProvider(ctx0, cache0);
            }
            MediaProvider provider0 = mediaProvider;
            if (this.stateStore == null) {
                NotificationManager objNotifMan = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Context ctx0 = context;
                ConnectivityChecker connectivity0 = getConnectivityChecker();
                this.stateStore = new NotificationStateStore(ctx0, objNotifMan, connectivity0);
            }
            StateStore state0 = this.stateStore;
            Clock clock0 = clock();
            KeyValueStore store0 = this.keyValueStore;
            EventStore events0 = eventStore;
            AppInfo info0 = appInfo();
            HistoryStore history0 = this.historyStore;
            NotificationFactory pers0 = FilterableNotification.factory;
            TriggerFactory pers1 = Geotrigger.factory;
            Context ctx0 = context;
            eventRouter = new DefaultCommandRouter(helper0, queue0, tracking0, network0, users0, notifications0,
                    source0, provider0, state0, clock0, store0, events0, info0, history0, pers0, pers1, ctx0);
            // The cast holds because the field was just assigned a DefaultCommandRouter.
            registerListener((DefaultCommandRouter) eventRouter);
        }
        return eventRouter;
    }

    /**
     * Builds the places manager from the beacon manager's scanner, nearest-beacon tracker,
     * optional location events and sync manager, creating the session reporter and event buffer on
     * first use. It then makes the places manager the listener of the location events, the
     * preference store and the beacon scanner. The sync manager instead listens through a
     * composite of the region handler and the places manager.
     */
    private PlacesManager getPlacesManager() {
        if (placesManager == null) {
            BeaconScanner beaconScanner = getBeaconManager().getBeaconScanner();
            Optional2<LocationEventSource> locationEvents = getBeaconManager().getLocationEvents();

            if (sessionReporter == null) {
                UploadQueue queue0 = uploadQueue;
                NetworkClient network0 = networkClient;
                Clock clock0 = clock();
                KeyValueStore store0 = this.keyValueStore;
                CommandRouter router0 = getCommandRouter();
                Context context0 = context;

                sessionReporter = new DefaultSessionReporter(
                        queue0,
                        network0,
                        clock0,
                        store0,
                        router0,
                        context0
                );
            }

            SessionReporter proximityReporter = sessionReporter;
            NearestBeaconTracker nearestBeaconTracker = getBeaconManager().getNearestBeaconTracker();

            // The tracker is registered only when its concrete type also handles commands.
            if (nearestBeaconTracker instanceof CommandHandler) {
                registerListener((CommandHandler) nearestBeaconTracker);
            }

            SyncManager syncManager0 = getSyncManager();
            NetworkClient network1 = networkClient;

            if (eventBuffer == null) {
                Clock clock1 = clock();
                SyncManager syncManager1 = getSyncManager();
                NetworkClient network2 = networkClient;

                eventBuffer = new EventBuffer(
                        clock1,
                        syncManager1,
                        network2
                );
            }
            EventBuffer buffer0 = eventBuffer;
            SyncScheduler scheduler0 = getSyncScheduler();
            KeyValueStore store1 = this.keyValueStore;
            Clock clock2 = clock();
            EventStore events0 = eventStore;
            LocationCache cache0 = locationCache;
            Logger logger0 = logger();
            PreferenceStore preferenceStore = getPreferenceStore();
            Dispatcher dispatcher0 = dispatcher;
            Context context1 = context;

            // Assigned before the listener wiring below, so any re-entrant call to this getter
            // from that wiring returns this instance.
            placesManager = new PlacesManager(
                    proximityReporter,
                    beaconScanner,
                    nearestBeaconTracker,
                    syncManager0,
                    network1,
                    buffer0,
                    scheduler0,
                    store1,
                    clock2,
                    events0,
                    cache0,
                    locationEvents,
                    logger0,
                    preferenceStore,
                    dispatcher0,
                    context1
            );
            registerListener(placesManager);
            // With an empty location events option the places manager is still built but receives
            // no location events.
            if (!locationEvents.isEmpty()) {
                locationEvents.get().setListener(placesManager);
            }
            // Reads the field that getSyncManager filled at the start of this method, so the
            // places manager and the event buffer share this manager.
            SyncManager syncManager2 = syncManager;

            if (delegate == null) {
                // placesManager is already assigned, so the getPlacesManager call here returns it
                // without rebuilding. getSessionTracker may be re-entered from its own first call,
                // and finishes creating the region handler here.
                List<ScanListener> scanListeners = Arrays.asList(new ScanListener[]{getSessionTracker(), getPlacesManager()});
                delegate = new ScanListener.Composite(scanListeners);
            }
            syncManager2.setListener(delegate);

            getPreferenceStore().setListener(placesManager);

            beaconScanner.setListener(placesManager);
        }
        return placesManager;
    }

    private PreferenceStore getPreferenceStore() {
        return getBeaconManager().getPreferenceStore();
    }

    private MediaCache mediaCache() {
        if (mediaCache == null) {
            mediaCache = new MediaCache(context);
        }
        return mediaCache;
    }

    /**
     * The first call creates the HTTP client and API endpoint for a fixed base URL, then the
     * scheduler. Whether a region monitor exists is decided once here and never re-read.
     */
    private SyncScheduler getSyncScheduler() {
        if (scheduler == null) {
            boolean hasRegionMonitor = !getStatus().isEmpty();
            Dispatcher dispatcher0 = dispatcher;
            UploadQueue queue0 = uploadQueue;
            TrackingStore tracking0 = trackingStore;
            EventStore events0 = eventStore;
            if (apiEndpoint == null) {
                if (this.httpClient == null) {
                    Context ctx0 = context;
                    this.httpClient = new DefaultHttpClient(ctx0, "2.4.2", "ExampleVendor");
                }
                HttpClient client0 = this.httpClient;
                Clock clock0 = clock();
                Logger logger0 = logger();
                apiEndpoint = new HttpApiEndpoint(client0, clock0, logger0,
                        "https://client-api.vendor.example/v1/client");
            }
            ApiEndpoint endpoint0 = apiEndpoint;
            Clock clock1 = clock();
            KeyValueStore store0 = this.keyValueStore;
            Context ctx1 = context;
            scheduler = new DefaultSyncScheduler(
                    dispatcher0,
                    queue0,
                    tracking0,
                    events0,
                    endpoint0,
                    clock1,
                    store0,
                    hasRegionMonitor,
                    ctx1
            );
        }
        return scheduler;
    }

    /**
     * Creates the basic interface on first use and starts it with the given configuration.
     */
    private PlotTarget getBasicInterface(PlotConfiguration cfg) {
        // Only the first call creates and starts the interface; later calls return the cached one
        // and ignore cfg.
        if (this.basicInterface == null) {
            this.basicInterface = new BasicPlotInterface(settings(), context, cfg.autoStart);

            BasicPlotInterface base = (BasicPlotInterface) this.basicInterface;
            Intent i = base.createIntent();
            if (cfg != null) {
                Bundle extras = new Bundle();
                if (cfg.getPublicToken() != null) {
                    extras.putString("public_token", cfg.getPublicToken());
                }
                extras.putBoolean("enable_on_first_run", cfg.getEnableOnFirstRun());
                extras.putInt("cooldown_period", cfg.getCooldownPeriod());

                // Example: if no enabled preference has been stored and the configuration's
                // enable-on-first-run value is true, enabledState becomes Some(true); an existing
                // stored preference is left untouched.
                if (base.preferences.getEnabled().isEmpty()) {
                    // if there is no pre-existing preference, set enabled to what is encoded in config
                    base.enabledState = new Some<>(cfg.getEnableOnFirstRun());
                }
                // The extras travel as one bundle under the "keys" extra; the public token is left
                // out when it is null.
                i.putExtra("keys", extras);
            }
            // Sends the prepared intent through IntentDispatcher using the interface's own
            // context.
            IntentDispatcher.dispatch("BasicPlotInterface", base.context, i);
        }
        return basicInterface;
    }

    /**
     * Uses the same "_plotSettings" name that the full constructor gives the database key-value
     * store.
     */
    private Settings settings() {
        if (settings == null) {
            settings = new AndroidSettings(context, "_plotSettings");
        }
        return settings;
    }

    private StorageHelper storageHelper() {
        if (storageHelper == null) {
            storageHelper = new DefaultStorageHelper();
        }
        return storageHelper;
    }

    /**
     * Registers a handler under each of the names it reports.
     */
    private void registerListener(CommandHandler listener) {
        // Fails on a null handler before the loop. A handler reporting several names is stored
        // once per name, and a handler reporting no names leaves the registry unchanged.
        Preconditions.checkNotNull(listener);

        for (String name : listener.getNames()) {
            registry.put(name, listener);
        }
    }
}
