/*
 * Holds the backend's addresses and one shared counter, all as mutable static fields that the
 * screens read directly.
 */
package com.norvebex.nicemovie.K_Config;

/**
 * Backend addresses. The server comes from the system property "nicemovie.server" (this machine by
 * default), and every endpoint is built from it. Request values are appended to the endpoints.
 */
public class AppConfig {

    /**
     * Read once when the class loads, so later changes to the property don't reach the endpoints
     * built from it.
     */
    public static String SERVER = System.getProperty("nicemovie.server", "http://localhost:8080/");

    // Thumbnails: the file name is appended to this prefix.
    public static String imgmovie = SERVER + "images/";
    public static String setapp = SERVER + "settings";
    public static String get_category = SERVER + "categories";
    /**
     * Ends with "=", so the id is appended directly: cat_id 5 gives "category?cat_id=5".
     */
    public static String get_category_movies = SERVER + "category?cat_id=";
    public static String searchmovi = SERVER + "search?q=";
    public static String get_actor_movies = SERVER + "actor?name=";

    // Plain movie taps since the last ad screen, shared by the movie adapters.
    public static int AD_COUNT = 0;
}
