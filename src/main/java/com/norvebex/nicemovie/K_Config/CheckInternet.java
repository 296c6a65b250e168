/*
 * Wraps a context so callers can ask whether the device is online. The answer comes fresh from
 * JsonUtils.isNetworkAvailable on each call.
 */
package com.norvebex.nicemovie.K_Config;

import android.content.Context;

/**
 * Answers whether the device is online, through JsonUtils.
 */
public class CheckInternet {

    private Context context;

    public CheckInternet(Context context) {
        this.context = context;
    }

    public boolean isInternetOn() {
        return JsonUtils.isNetworkAvailable(context);
    }
}
