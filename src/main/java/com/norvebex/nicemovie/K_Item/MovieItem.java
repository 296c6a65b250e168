/*
 * Holds one listed item as an int id plus thirteen string fields covering links, trailer,
 * subtitle, download, rate, year, category, quality, image, name, description and actors. Every
 * accessor reads or writes its field directly with no validation, so any field may be null until
 * set.
 */
package com.norvebex.nicemovie.K_Item;

public class MovieItem {
    /**
     * Reads 0 until setId is called; no other code in this class assigns it.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String ChannelUrl;
    private String ChannelTrailer;
    private String ChannelSubtitle;
    private String Download;
    /**
     * Rate and Year are strings, so an absent value is null rather than 0, and sorting on them is
     * textual unless parsed first.
     */
    private String Rate;
    private String Year;
    /**
     * Stored as a String, while Category keeps its id as an int, so matching an item to a Category
     * needs a conversion.
     */
    private String CategoryId;
    private String CategoryName;
    private String ChannelQuality;
    private String Image;
    private String ChannelName;
    private String Description;
    private String Actors;

    public MovieItem() {
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.ChannelUrl = channelUrl;
    }

    public String getChannelTrailer() {
        return ChannelTrailer;
    }

    public void setChannelTrailer(String channelTrailer) {
        this.ChannelTrailer = channelTrailer;
    }

    public String getChannelSubtitle() {
        return ChannelSubtitle;
    }

    public void setChannelSubtitle(String channelSubtitle) {
        this.ChannelSubtitle = channelSubtitle;
    }

    public String getDownload() {
        return Download;
    }

    public void setDownload(String download) {
        Download = download;
    }

    /**
     * The Rate and Year fields are reached through getChannelRate and getChannelYear and their
     * setters; the accessor names differ from the field names.
     */
    public String getChannelRate() {
        return Rate;
    }

    public void setChannelRate(String rate) {
        Rate = rate;
    }

    public String getChannelYear() {
        return Year;
    }

    public void setChannelYear(String year) {
        Year = year;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getChannelQuality() {
        return ChannelQuality;
    }

    public void setChannelQuality(String channelQuality) {
        this.ChannelQuality = channelQuality;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        this.ChannelName = channelName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getActors() {
        return Actors;
    }

    public void setActors(String actors) {
        this.Actors = actors;
    }

}
