/*
 * Producer of a value whose call declares no checked exceptions.
 */
package com.aldanor.cfutils.common;

public interface Callable<V> {
    V call();
}
