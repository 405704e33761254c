// Stand-in for the Facebook ad SDK's reported error: a message and its details.
package com.facebook.ads.internal;

public class mc extends Exception {
    public mc(String message, String details) {
        super(message + " " + details);
    }
}
