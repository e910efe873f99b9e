// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

/** The answer of an enqueue or cancel call. */
public interface Operation {
}
