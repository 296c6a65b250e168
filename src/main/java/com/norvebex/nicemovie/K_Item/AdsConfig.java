/*
 * Holds one set of advertising settings as plain mutable fields that callers read and write
 * through accessors. Nothing is validated or derived, so each getter returns what its setter last
 * stored, or null (0 for the ints) if it was never set. Most string setters also return the value
 * they assign, so a call can be used as an expression.
 */
package com.norvebex.nicemovie.K_Item;

public class AdsConfig {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public AdsConfig() {
    }

    public String getAppname() {
        return Appname;
    }

    public void setAppname(String appname) {
        this.Appname = appname;
    }

    public String getApplogo() {
        return Applogo;
    }

    public void setApplogo(String applogo) {
        this.Applogo = applogo;
    }

    /**
     * Countshow is a primitive int, so this boxes it and never returns null; an unset count reads
     * as 0.
     */
    public Integer getCount() {
        return Countshow;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setCount(Integer count) {
        this.Countshow = count;
    }

    public String getFbbanner() {
        return FBbaner;
    }

    /**
     * Returns the value just stored, as the later returning setters also do.
     */
    public String setFbbanner(String fbbanner) {
        return this.FBbaner = fbbanner;
    }

    public String getAdsStatus() {
        return AdsStatus;
    }

    public String setAdsStatus(String adsStatus) {
        return this.AdsStatus = adsStatus;
    }

    public String getFbintersial() {
        return FBintersial;
    }

    public String setFBintersial(String FBintersial) {
        return this.FBintersial = FBintersial;
    }

    public String getAdmbanner() {
        return Admbanner;
    }

    public String setAdmbanner(String Admbanner) {
        return this.Admbanner = Admbanner;
    }

    public String getAdminter() {
        return Adminter;
    }

    public String setAdminter(String Adminter) {
        return this.Adminter = Adminter;
    }

    public String getTypeAds() {
        return Type;
    }

    public String setTypeAds(String Type) {
        return this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public String setMessage(String Message) {
        return this.Message = Message;
    }

    public String getLink() {
        return Link;
    }

    public String setLink(String Link) {
        return this.Link = Link;
    }

    private String Appname;
    private String Applogo;
    private int Countshow;
    private String FBbaner;
    private String FBintersial;
    private String Admbanner;
    private String Adminter;
    private String Type;
    private String Message;
    private String Link;
    private String AdsStatus;

}
