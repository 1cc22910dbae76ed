/*
 * TextView subclass adding nothing; its two-argument constructor is what XML inflation calls.
 */
package com.example.cleanerandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VTextView extends TextView {

    public VTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
