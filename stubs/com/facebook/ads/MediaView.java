/* Stand-in for the Facebook Audience Network MediaView: a plain empty View (inflatable from XML),
 * as the stand-in SDK fills no ad. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
