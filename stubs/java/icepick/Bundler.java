// Stand-in for the Icepick library (icepick.Bundler), which no registry serves here.
package icepick;

import android.os.Bundle;

/**
 * Writes and reads one value of a type that Bundle cannot hold by itself.
 */
public interface Bundler<T> {

    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
