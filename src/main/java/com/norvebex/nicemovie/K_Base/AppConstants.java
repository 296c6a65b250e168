/*
 * Holds one public, non-final static, so any code can change it at runtime.
 */
package com.norvebex.nicemovie.K_Base;

/**
 * Build settings. img_status "ada" means the backend sends thumbnails as full addresses; any other
 * value means file names under AppConfig.imgmovie.
 */
public class AppConstants {

    public static String img_status = "tidak";
}
