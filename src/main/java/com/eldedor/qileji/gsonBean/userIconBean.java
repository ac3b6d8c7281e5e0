package com.eldedor.qileji.gsonBean;

/**
 * Where the uploaded head image is served.
 */
public class userIconBean {

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
