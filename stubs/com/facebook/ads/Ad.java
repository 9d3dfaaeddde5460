/* Stand-in for the Facebook Audience Network Ad interface; the stand-in SDK fills no ad. */
package com.facebook.ads;

public interface Ad {
}
