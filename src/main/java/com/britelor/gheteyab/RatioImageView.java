/*
 * Overrides measurement so the height is half the measured width, whatever height the layout asked
 * for.
 */
package com.britelor.gheteyab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width at the banner ratio of 2:1.
 */
public class RatioImageView extends AppCompatImageView {
    private static final float HEIGHT_RATIO = 0.5f;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For a width of 301, round(150.5) gives a height of 151.
        setMeasuredDimension(width, Math.round(width * HEIGHT_RATIO));
    }
}
