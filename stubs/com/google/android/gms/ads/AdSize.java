// Stand-in for the ad service's banner size (not served from a public registry).
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
