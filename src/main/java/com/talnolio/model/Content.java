/*
 * Gson-mapped item made of an icon, a title and a landing URL. The nested Icon holds width,
 * height, aspect ratio and image URL, all as strings, and both classes build debug text in
 * toString.
 */
package com.talnolio.model;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("icon")
    public Icon icon;

    @SerializedName("title")
    public String title;

    @SerializedName("landingURL")
    public String landingURL;


    /**
     * Non-static inner class, so creating one in code needs an enclosing Content instance.
     */
    public class Icon {

        @SerializedName("width")
        public String width;

        @SerializedName("height")
        public String height;

        @SerializedName("url")
        public String url;

        @SerializedName("aspectRatio")
        public String aspectRatio;

        @Override
        public String toString() {
            return "[" + "height = " +height + ", width = " + width + ", aspectRatio = " + aspectRatio+ ", url = " + url+ "]";
        }
    }

    @Override
    public String toString() {
        return "icon = " + icon + ", title = " + title + ", landingURL = " + landingURL ;
    }
}
