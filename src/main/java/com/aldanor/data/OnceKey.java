/*
 * Enumeration holding a single key constant, SHOW_4_4_0_NEWS.
 */
package com.aldanor.data;

public enum  OnceKey {

    SHOW_4_4_0_NEWS

}
