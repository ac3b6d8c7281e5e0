/*
 * One banner entry holding two address strings, logoUrl and linkUrl, with plain getters and
 * setters and no checks.
 */
package com.eldedor.qileji.gsonBean;

public class BannerBean {

    private String logoUrl;
    private String linkUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
