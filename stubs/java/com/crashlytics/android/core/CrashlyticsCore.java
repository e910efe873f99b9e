// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core), which no registry
// serves here. Plain: holds its settings; crash reports go nowhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    private final boolean mDisabled;

    CrashlyticsCore(boolean disabled) {
        mDisabled = disabled;
    }

    public static class Builder {

        private boolean mDisabled;

        public Builder disabled(boolean disabled) {
            mDisabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(mDisabled);
        }
    }
}
