/*
 * Contract for data types that can report whether they are sponsored.
 */
package com.aldanor.data;

public interface SponsoredData {

    boolean isSponsored();
}
