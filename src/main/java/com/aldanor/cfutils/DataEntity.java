/*
 * Lets a container type expose its items as a typed list.
 */
package com.aldanor.cfutils;

import java.util.List;

public interface DataEntity<T> {
    List<T> getData();
}
