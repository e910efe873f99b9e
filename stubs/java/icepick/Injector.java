// Stand-in for the Icepick library (icepick.Injector), which no registry serves here.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of the {@code X$$Icepick} helper classes.
 */
public class Injector {

    /**
     * Saves and restores the state fields of one class. Each helper calls super for the
     * fields of the parent class; this base has none.
     */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes the values of one helper under keys prefixed with the helper's name,
     * so fields of the same name in a parent class do not collide.
     */
    public static class Helper {

        private final String prefix;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
            this.bundlers = bundlers;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(prefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(prefix + key, value);
        }

        public Boolean getBoxedBoolean(Bundle state, String key) {
            if (!state.containsKey(prefix + key)) {
                return null;
            }
            return state.getBoolean(prefix + key);
        }

        public void putBoxedBoolean(Bundle state, String key, Boolean value) {
            if (value == null) {
                state.remove(prefix + key);
            } else {
                state.putBoolean(prefix + key, value);
            }
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(prefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(prefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(prefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(prefix + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(prefix + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(prefix + key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getWithBundler(Bundle state, String key) {
            Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
            if (bundler == null) {
                throw new IllegalStateException("No bundler for " + prefix + key);
            }
            return bundler.get(prefix + key, state);
        }

        @SuppressWarnings("unchecked")
        public <T> void putWithBundler(Bundle state, String key, T value) {
            Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
            if (bundler == null) {
                throw new IllegalStateException("No bundler for " + prefix + key);
            }
            bundler.put(prefix + key, value, state);
        }
    }
}
