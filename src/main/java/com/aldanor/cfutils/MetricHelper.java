/*
 * Converts between meters and kilometers; the int result overflows above 2,147,483 kilometers.
 */
package com.aldanor.cfutils;

public class MetricHelper {

    public static float metersToKilometers(float meters) {
        return meters / 1000.0f;
    }

    public static int kilometersToMeters(int kilometers) {
        return kilometers * 1000;
    }

}
