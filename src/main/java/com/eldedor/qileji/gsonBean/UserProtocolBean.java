package com.eldedor.qileji.gsonBean;

/**
 * An agreement URL, or the H5 base URL that routes are appended to.
 */
public class UserProtocolBean {

    private String userProtocol;

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }
}
