/*
 * Holds one movie's details and one server entry's URL, title, ServerTipe and size, all as strings
 * plus an int id, with no checking or conversion in any accessor. It overrides none of the
 * RecyclerView.ItemDecoration methods, so as a decoration it keeps the base class defaults of zero
 * offsets and no drawing.
 */
package com.norvebex.nicemovie.K_Item;

import androidx.recyclerview.widget.RecyclerView;

public class MovieDetail extends RecyclerView.ItemDecoration  {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The same three server strings as ServerItem, plus ServerSize.
     */
    private String ServerUrl,ServerTitle,ServerTipe,ServerSize;
    /**
     * Ratings and Year are strings, so callers must parse them to compare numerically; Cookie is
     * stored and returned unchanged like the rest.
     */
    private String TitleMovies,IdMovies,Furl,Imagebg,ImdbRating,Rated,Year,Cookie;


    public MovieDetail() {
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

    public String getServerSize() {
        return ServerSize;
    }

    public void setServerSize(String serverSize) {
        ServerSize = serverSize;
    }


    public String getTitleMovies() {
        return TitleMovies;
    }

    public void setTitleMovies(String TitleMovies) {
        this.TitleMovies = TitleMovies;
    }

    /**
     * IdMovies is a String separate from the int id, and nothing here keeps the two in step.
     */
    public void setIdMovies(String IdMovies){
        this.IdMovies = IdMovies;
    }

    public String getIdMovies(){
        return IdMovies;
    }

    public void setFurl(String furl){
        this.Furl = furl;
    }

    public String getFurl(){
        return Furl;
    }

    public void setImagebg(String Imagebg){
        this.Imagebg = Imagebg;
    }

    public String getImagebg(){
        return Imagebg;
    }

    public void setImdbRating(String ImdbRating){
        this.ImdbRating = ImdbRating;
    }

    public String getImdbRating(){
        return ImdbRating;
    }

    public void setRated(String Rated){
        this.Rated = Rated;
    }

    public String getRated(){
        return Rated;
    }


    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String Cookie) {
        this.Cookie = Cookie;
    }

}
