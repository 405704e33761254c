// Stand-in for the Facebook ad SDK's flow controller log.
package com.facebook.ads.internal;

public class q {
}
