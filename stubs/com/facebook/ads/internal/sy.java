// Stand-in for the Facebook ad SDK's download connection settings.
package com.facebook.ads.internal;

public class sy {
}
