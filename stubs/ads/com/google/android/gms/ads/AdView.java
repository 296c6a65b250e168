// Stand-in for the ad SDK's AdView: the ad service is not rebuilt here; the app only declares it.
package com.google.android.gms.ads;

/**
 * An empty class in this stub, unlike the library's AdView, which is a view.
 */
public class AdView {
}
