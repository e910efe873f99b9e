/*
 * A process-wide singleton that holds a volume on/off flag and publishes it as an observable.
 * toggleVolumeState flips the flag and pushes the new value through the stored emitter. The
 * observable replays the latest value to each subscriber and delivers on the main thread.
 */
package com.aldanor.cfutils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import lombok.NonNull;

public class VideoManager {

    private static final VideoManager mInstance = new VideoManager();
    private boolean mVolumeEnabled = false;

    @NonNull
    private final OnVisibilityChangedObservableOnSubscribe<Boolean> mObservableOnSubscribe =
            new OnVisibilityChangedObservableOnSubscribe<Boolean>() {
                // Only one emitter is ever stored, because autoConnect runs this subscribe once
                // for the shared upstream.
                ObservableEmitter<Boolean> mEmitter;

                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    if(emitter == null) {
                        throw new NullPointerException("emitter");
                    }
                    mEmitter = emitter;
                    // Emits the flag as it stands when the first subscriber connects, including
                    // toggles made before any subscription.
                    mEmitter.onNext(mVolumeEnabled);
                }

                @Override
                public void onVolumeStateChanged(final boolean enabled) {
                    if (mEmitter != null) {
                        mEmitter.onNext(enabled);
                    }
                }
            };

    private final Observable<Boolean> mVolumeObservable =
            Observable.create(mObservableOnSubscribe)
                    .replay(1)
                    .autoConnect()
                    .observeOn(AndroidSchedulers.mainThread());


    private VideoManager() {}

    public static VideoManager getInstance() {
        return mInstance;
    }

    public boolean isVolumeEnabled() {
        return mVolumeEnabled;
    }

    public Observable<Boolean> getVolumeObservable() {
        return mVolumeObservable;
    }

    public void toggleVolumeState() {
        mVolumeEnabled = !mVolumeEnabled;
        // The flag is updated before it is emitted, so isVolumeEnabled and subscribers agree.
        mObservableOnSubscribe.onVolumeStateChanged(mVolumeEnabled);
    }

    /**
     * Lets the emitter-holding source also receive pushed volume changes.
     */
    private interface OnVisibilityChangedObservableOnSubscribe <T> extends ObservableOnSubscribe<T> {
        void onVolumeStateChanged(boolean visible);
    }

}
