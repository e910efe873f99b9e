/*
 * Caches which Optimizely variation each experiment resolved to for the current Swrve user, behind
 * a lazily created process-wide instance. The constructor builds an OptimizelyManager that
 * dispatches events every 600 seconds and downloads the datafile every 86400 seconds. initialize
 * starts that manager with an activity, and getVariationOfExperiment later asks its client to
 * activate experiments. The first lookup of an experiment activates it and stores the mapped
 * variation, and later lookups read the map.
 */
package com.aldanor.cfoptimizelyManager;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.aldanor.AldanorApp;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import com.optimizely.ab.android.sdk.OptimizelyStartListener;
import com.optimizely.ab.config.Variation;
import com.swrve.sdk.SwrveSDK;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.Minutes;

public class CFOptimizelyManager {

    private static CFOptimizelyManager mCFOptimizelyManager = null;
    /**
     * Experiment key to variation type; a stored value is null when the variation key matched none
     * of the four switch cases.
     */
    private Map<String, VariationTypes> mExperiments = new HashMap<>();
    private OptimizelyManager mOptimizelyManager = null;
    /**
     * Set in initialize before the manager's own startup runs, so it reports that initialize was
     * called, not that the client finished starting.
     */
    private boolean isInitialized;

    public boolean isInitialized() {
        return isInitialized;
    }

    private CFOptimizelyManager(){
        // Minutes(10) converts to 600 seconds and Days(1) to 86400 seconds, the units both builder
        // intervals take here.
        mOptimizelyManager = OptimizelyManager.builder("YOUR_OPTIMIZELY_PROJECT_ID")
                .withEventDispatchInterval(Minutes.minutes(10).toStandardSeconds().getSeconds())
                .withDatafileDownloadInterval(Days.days(1).toStandardSeconds().getSeconds())
                .build(AldanorApp.getContext());

    }

    public static CFOptimizelyManager getInstance(){
        if(mCFOptimizelyManager == null){
            mCFOptimizelyManager = new CFOptimizelyManager();
        }
        return mCFOptimizelyManager;
    }

    public void addExperiment(String experiment, Variation variation){
        // A null variation, as activate can return, leaves the map untouched, so the next lookup
        // activates the experiment again.
        if(variation != null && variation.getKey() != null) {
            VariationTypes type = null;
            switch (variation.getKey()) {
                case "variation_a":
                    type = VariationTypes.Variation_a;
                    break;
                case "variation_b":
                    type = VariationTypes.Variation_b;
                    break;
                case "variation_c":
                    type = VariationTypes.Variation_c;
                    break;
                case "variation_d":
                    type = VariationTypes.Variation_d;
                    break;
            }
            // An unmatched key such as "control" stores null, which getVariationOfExperiment
            // treats as absent and re-activates on every call.
            mExperiments.put(experiment, type);
        }
    }

    public VariationTypes getVariationOfExperiment(String experiment){
        VariationTypes variationType = mExperiments.get(experiment);
        if(variationType == null){
            // The Swrve user id is used as the Optimizely user id, so bucketing stays stable per
            // Swrve user.
            addExperiment(experiment, getOptimizelyManager().getOptimizely().activate(experiment, SwrveSDK.getUserId()));
            variationType = mExperiments.get(experiment);
        }
        return variationType;
    }

    public OptimizelyManager getOptimizelyManager() {
        return mOptimizelyManager;
    }

    public void initialize(@NonNull Activity activity, @NonNull OptimizelyStartListener callback){
        isInitialized = true;
        mOptimizelyManager.initialize(activity, callback);
    }

    public enum VariationTypes{
        Variation_a,
        Variation_b,
        Variation_c,
        Variation_d
    }
}
