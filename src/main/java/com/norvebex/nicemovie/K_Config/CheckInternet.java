package com.norvebex.nicemovie.K_Config;

import android.content.Context;

/**
 * Answers whether the device is online, through nicendvRrj5JD.
 */
public class CheckInternet {

    private Context context;

    public CheckInternet(Context context) {
        this.context = context;
    }

    public boolean isInternetOn() {
        return nicendvRrj5JD.isNetworkAvailable(context);
    }
}
