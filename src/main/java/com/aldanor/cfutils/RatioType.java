/*
 * Pairs each integer value of the cfRatio attribute with a width-to-height aspect ratio.
 * fromArrayValue maps an integer back to its type.
 */
package com.aldanor.cfutils;

public enum  RatioType {
    /**
     * The first argument is the integer the cfRatio attribute yields, and the second is width
     * divided by height.
     */
    RATIO_16x9(0, 16f / 9f), SQUARE(1, 1.0f);

    final int mAttrArrayValue;
    final float mAspectRatio;

    RatioType(final int attrArrayValue, final float aspectRation) {
        mAttrArrayValue = attrArrayValue;
        mAspectRatio = aspectRation;
    }

    public int getAttrArrayValue() {
        return mAttrArrayValue;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public static RatioType fromArrayValue(final int attrArrayValue) {
        for (RatioType type : values()) {
            if (type.mAttrArrayValue == attrArrayValue) {
                return type;
            }
        }
        // Any unmatched integer falls back to 16:9 rather than failing.
        return RATIO_16x9;
    }

}
