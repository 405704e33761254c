// Stand-in for the Facebook ad SDK's error codes.
package com.facebook.ads.internal;

public class mb {
    public static final int aA = 2001;
}
