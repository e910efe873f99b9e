/*
 * Contract for a labelled row with a readable, settable checked state.
 */
package com.aldanor.interest;

public interface CheckboxItem {
    String getText();

    boolean isSelected();

    void setSelected(final boolean selected);
}
