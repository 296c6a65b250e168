/*
 * Holds the pair read from one subtitle row by SubtitleDatabase.getSubtitles, title first. Both
 * values are set once in the constructor, and there are no setters.
 */
package com.norvebex.nicemovie.K_Item;

/**
 * One saved subtitle: the title shown in the player's list and the address of its .srt file.
 */
public class SubtitleItem {

    private String SubTitle;
    private String SubUrl;

    public SubtitleItem(String subTitle, String subUrl) {
        this.SubTitle = subTitle;
        this.SubUrl = subUrl;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getSubUrl() {
        return SubUrl;
    }
}
