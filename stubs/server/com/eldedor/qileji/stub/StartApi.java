package com.eldedor.qileji.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start-up calls of the backend stand-in: 140018 (which face the app shows) and 100001 (version
 * check), both answered from server settings that an operator or a test changes.
 */
public class StartApi {

    /** Setting for 140018: "0" shows the calculator, anything else the lottery app. */
    public static final String FACE = "face";
    /** Settings for 100001: sign 0 none / 1 optional / 2 forced, and what the dialog shows. */
    public static final String UPDATE_SIGN = "update.sign";
    public static final String UPDATE_VERSION_NAME = "update.versionName";
    public static final String UPDATE_DESCRIPTION = "update.description";
    public static final String UPDATE_URL = "update.url";

    public StartApi(final StubServer server) {
        server.settings.put(FACE, "1");
        server.settings.put(UPDATE_SIGN, "0");
        server.settings.put(UPDATE_VERSION_NAME, "1.0.0");
        server.settings.put(UPDATE_DESCRIPTION, "");
        server.settings.put(UPDATE_URL, server.serve("/download/", "text/html;charset=UTF-8",
                "<html><body><h1>新版本下载</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));

        server.on("140018", new StubServer.Api() {
            @Override
            public Object handle(StubServer.Request request) {
                return server.settings.get(FACE);
            }
        });
        server.on("100001", new StubServer.Api() {
            @Override
            public Object handle(StubServer.Request request) {
                Map<String, String> version = new LinkedHashMap<>();
                version.put("sign", server.settings.get(UPDATE_SIGN));
                version.put("versionName", server.settings.get(UPDATE_VERSION_NAME));
                version.put("description", server.settings.get(UPDATE_DESCRIPTION));
                version.put("url", server.settings.get(UPDATE_URL));
                return version;
            }
        });
    }
}
