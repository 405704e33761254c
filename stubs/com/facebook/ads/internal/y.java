// Stand-in for the Facebook ad SDK's web-view listener that z is handed.
package com.facebook.ads.internal;

public interface y {
    String getClientToken();

    /** The ready notification to deliver to the web view. */
    String d();
}
