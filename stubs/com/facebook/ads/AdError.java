/* Stand-in for the Facebook Audience Network AdError, handed to onError for the "no fill" that
 * the stand-in SDK always answers. */
package com.facebook.ads;

public class AdError {
}
