/*
 * An image view whose height is derived from its measured width divided by an aspect ratio. The
 * ratio comes from the cfRatio attribute, defaults to 16:9, and can be changed with setRatio.
 */
package com.aldanor.cfutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.aldanor.AldaNor.R;

public class RatioImageView extends AppCompatImageView {

    private float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RatioImageView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        // Values come from the XML attributes, then the theme's default style attribute, then the
        // StrechedImageView_Default style.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attr,
                R.styleable.Aldanor,
                defStyleAttr,
                R.style.StrechedImageView_Default
        );

        int ratioType = a.getInteger(
                R.styleable.Aldanor_cfRatio,
                RatioType.RATIO_16x9.getAttrArrayValue()
        );
        // The value is already copied into ratioType, so the TypedArray can go back to the pool.
        a.recycle();

        // Unknown attribute values fall back to 16:9.
        RatioType type = RatioType.fromArrayValue(ratioType);
        mRatio = type.getAspectRatio();
    }

    public void setRatio(@NonNull RatioType ratioType) {
        mRatio = ratioType.getAspectRatio();
        // The new ratio only takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        // The height spec from the parent is ignored. For example, width 720 at 16:9 gives 720 /
        // 1.7778, which rounds to 405.
        int totalHeight = Math.round(measuredWidth / mRatio);
        setMeasuredDimension(measuredWidth, totalHeight);
    }

}
