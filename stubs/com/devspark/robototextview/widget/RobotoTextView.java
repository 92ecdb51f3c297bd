/*
 * Stand-in for the RobotoTextView library, which no registry here serves: a plain TextView that
 * layouts can inflate. It sets no Roboto typeface.
 */
package com.devspark.robototextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
