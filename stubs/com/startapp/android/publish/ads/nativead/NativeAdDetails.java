/* Stand-in for the StartApp SDK's NativeAdDetails (one native ad); the stand-in SDK fills no ad,
 * so none ever exists. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    void sendClick(Context context);

    void sendImpression(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
