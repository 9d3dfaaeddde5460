/* Stand-in for the Facebook Audience Network AdChoicesView: a plain empty View, as the stand-in
 * SDK fills no ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
