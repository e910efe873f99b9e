/*
 * Contract for a task that produces its result synchronously and may throw IOException.
 */
package com.aldanor.cfutils.backend;

import java.io.IOException;

public interface GetDataFromServerTask<T> {
    T getData() throws IOException;
}
