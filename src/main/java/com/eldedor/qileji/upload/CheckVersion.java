/*
 * Plain holder for the update-check reply: four strings, each with a getter and setter and no
 * checks, so any field stays null until it is set.
 */
package com.eldedor.qileji.upload;

/**
 * Reply of the update check. sign "1" offers an update, "2" forces one, "0" means none.
 */
public class CheckVersion {

    /**
     * Kept as a string, so a reader compares it with "1", "2" or "0" rather than with numbers.
     */
    private String sign;
    private String description;
    private String versionName;
    private String url;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
