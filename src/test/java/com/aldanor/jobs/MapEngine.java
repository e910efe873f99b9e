/*
 * Fakes a Google map by making every delegate interface the maps library calls a dynamic proxy
 * whose calls land in one invoke switch keyed by method name. The map, factory, projection and UI
 * settings proxies share this engine's camera and marker table; each added marker gets its own
 * MarkerState handler over its MarkerOptions. Construction installs the factory proxies and builds
 * mMap; a test then reads mSnippets and fires clicks with tap.
 */
package com.aldanor.jobs;

import android.graphics.Point;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test double of the map engine that Play services supplies on a device (it can't be had here):
 * a camera, a visible region of 0.02 degrees around it, and markers kept in memory, behind the
 * map library's own GoogleMap, CameraUpdateFactory and BitmapDescriptorFactory.
 */
final class MapEngine implements InvocationHandler {

    /**
     * Target (0, 0) at zoom 14; camera calls replace it whole, and newLatLng and getVisibleRegion
     * read it.
     */
    private volatile CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 14f, 0, 0);
    private volatile zzar mMarkerClickListener;
    /**
     * Keyed by the marker proxy, which compares by identity, so markers with equal options stay
     * separate entries.
     */
    private final Map<zzt, MarkerOptions> mMarkers = new ConcurrentHashMap<>();
    /**
     * One entry per addMarker in the order added, a null snippet stored as the text "null"; remove
     * leaves the entry here.
     */
    final List<String> mSnippets = new CopyOnWriteArrayList<>();
    final GoogleMap mMap;

    MapEngine() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, this));
        BitmapDescriptorFactory.zza(proxy(zze.class, this));
        mMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this));
    }

    /** Taps the marker with the snippet, as the map does on a touch. */
    boolean tap(String snippet) throws Exception {
        // Clicks the first marker, in the map's iteration order, whose snippet matches; a null
        // snippet argument, or a tap before any click listener is set, throws
        // NullPointerException.
        for (Map.Entry<zzt, MarkerOptions> marker : mMarkers.entrySet()) {
            if (snippet.equals(marker.getValue().getSnippet())) {
                return mMarkerClickListener.zza(marker.getKey());
            }
        }
        throw new AssertionError("no marker " + snippet);
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            case "newLatLngZoom":
                // Reflection boxes the float zoom, hence the Float cast; the wrapped
                // CameraPosition is the update itself.
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
            case "newLatLng":
                // Keeps the current zoom: from zoom 14 the move stays at 14.
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], mCamera.zoom, 0, 0));
            case "newCameraPosition":
                return ObjectWrapper.wrap(args[0]);
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // Only an update that unwraps to a CameraPosition moves the camera, and at once;
                // updates from factory methods not listed here wrap a plain Object through none
                // and leave the camera unchanged.
                Object camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                mCamera = camera instanceof CameraPosition ? (CameraPosition) camera : mCamera;
                return null;
            case "getCameraPosition":
                return mCamera;
            case "getProjection":
                // Each call makes a fresh proxy handled by this engine, so projection calls reach
                // the cases below.
                return proxy(IProjectionDelegate.class, this);
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, this);
            case "getVisibleRegion":
                // A square 0.02 degrees each side of the target: target (10, 20) gives corners
                // (9.98, 19.98), (9.98, 20.02), (10.02, 19.98) and (10.02, 20.02), with bounds
                // from the first to the last.
                LatLng c = mCamera.target;
                LatLng sw = new LatLng(c.latitude - 0.02, c.longitude - 0.02);
                LatLng ne = new LatLng(c.latitude + 0.02, c.longitude + 0.02);
                return new VisibleRegion(new LatLng(sw.latitude, sw.longitude), new LatLng(sw.latitude, ne.longitude),
                        new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
            case "toScreenLocation":
                // Every point maps to screen (0, 0), and every screen point maps back to the
                // camera target.
                return ObjectWrapper.wrap(new Point(0, 0));
            case "fromScreenLocation":
                return mCamera.target;
            case "setOnMarkerClickListener":
                mMarkerClickListener = (zzar) args[0];
                return null;
            case "addMarker":
                // MarkerState reads and writes this same options object, so marker setters show in
                // the mMarkers value too.
                MarkerOptions options = (MarkerOptions) args[0];
                zzt marker = proxy(zzt.class, new MarkerState(options));
                mMarkers.put(marker, options);
                mSnippets.add(String.valueOf(options.getSnippet()));
                return marker;
            default:
                return none(method.getReturnType());
        }
    }

    /**
     * Fallback answer: false, 0 or 0f for those primitives, a wrapper of a fresh Object for
     * IObjectWrapper, else null, which also suits void methods.
     */
    private static Object none(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == IObjectWrapper.class) {
            return ObjectWrapper.wrap(new Object());
        }
        return null;
    }

    /** One marker on the map. */
    private final class MarkerState implements InvocationHandler {
        private final MarkerOptions mOptions;
        private volatile IObjectWrapper mTag = ObjectWrapper.wrap(null);

        MarkerState(MarkerOptions options) {
            mOptions = options;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "zzj":
                    // Answers by arity: no arguments gives the identity hash, one gives whether
                    // the argument is this very proxy.
                    return args == null ? (Object) System.identityHashCode(self) : (Object) (self == args[0]);
                case "getId":
                    return "m" + System.identityHashCode(self);
                case "getPosition":
                    return mOptions.getPosition();
                case "setPosition":
                    mOptions.position((LatLng) args[0]);
                    return null;
                case "getSnippet":
                    return mOptions.getSnippet();
                case "getTitle":
                    return mOptions.getTitle();
                case "isVisible":
                    return mOptions.isVisible();
                case "setVisible":
                    mOptions.visible((Boolean) args[0]);
                    return null;
                case "zze":
                    mTag = (IObjectWrapper) args[0];
                    return null;
                case "zzk":
                    return mTag;
                case "remove":
                    // self is the key addMarker stored, so only this marker leaves the table and
                    // tap no longer finds it.
                    mMarkers.remove(self);
                    return null;
                default:
                    return none(method.getReturnType());
            }
        }
    }
}
