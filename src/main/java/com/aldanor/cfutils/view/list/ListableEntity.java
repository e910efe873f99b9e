/*
 * Contract for list rows: a main title and a second line of text.
 */
package com.aldanor.cfutils.view.list;

public interface ListableEntity {

    String getMainTitle();

    String getSecondCopy();
}
