/*
 * Has no behaviour of its own beyond the shared StatusAktif field, which stays empty until the
 * settings arrive.
 */
package com.norvebex.nicemovie;

import android.app.Application;

/**
 * The application. StatusAktif holds the status from the backend's settings, which HomeFragment
 * reads; "nonaktif" makes the movie adapters load thumbnails as full addresses.
 */
public class kenziee_app extends Application {

    public static String StatusAktif = "";
}
