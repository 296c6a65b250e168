/*
 * Holds one source found by VideoFinder. All four values are set in the constructor, and there are
 * no setters.
 */
package com.norvebex.nicemovie.K_Config;

/**
 * One video source of an embed page: its address, its quality label, the server's name and the
 * cookie that the page set (null when it set none).
 */
public class XModel {

    private String url, quality, name, cookie;

    public XModel(String url, String quality, String name, String cookie) {
        this.url = url;
        this.quality = quality;
        this.name = name;
        this.cookie = cookie;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getName() {
        return name;
    }

    public String getCookie() {
        return cookie;
    }
}
