/*
 * Joins the list text and main image URL contracts into one type.
 */
package com.aldanor.cfutils.view.list;

public interface ListableEntityWithImage extends EntityWithImage, ListableEntity {}
