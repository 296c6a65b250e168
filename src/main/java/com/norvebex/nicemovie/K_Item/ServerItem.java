/*
 * Holds one server entry with an int id and string URL, title and ServerTipe values, each read and
 * written without checks; MovieDetail carries the same three server strings.
 */
package com.norvebex.nicemovie.K_Item;

public class ServerItem {
    /**
     * Reads 0 until setId is called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String ServerUrl;
    private String ServerTitle;
    private String ServerTipe;

    public ServerItem() {
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        ServerUrl = serverUrl;
    }

    public String getServerTitle() {
        return ServerTitle;
    }

    public void setServerTitle(String serverTitle) {
        ServerTitle = serverTitle;
    }

    public String getServerTipe() {
        return ServerTipe;
    }

    public void setServerTipe(String serverTipe) {
        ServerTipe = serverTipe;
    }
}
