/*
 * Holds shared string keys, handler and request codes, photo sizes, payment result codes and
 * server paths as compile-time constants; nothing here has state or behaviour.
 */
package com.eldedor.qileji.config;

public class AppConfigValue {
    /**
     * At run time an entry is matched by these string values, not by the constant names.
     */
    public static final String LOTTERY_TYPE = "LotteryType";
    public static final String LOTTERY_NAME = "lotteryName";
    public static final String LOTTERY_OUT_ORDER_ID = "outOrderId";
    public static final String LOTTERY_PHASENO = "lotteryPhaseno";
    public static final String LOTTERY_ZJ_STATUS = "zjStatus";
    public static final String LOTTERY_CODE = "lotteryCode";

    public static final String WEBVIEW_URL = "webViewUrlKey";
    public static final String WEBVIEW_TITLE = "webViewTitle";
    public static final String PAY_RESULT = "payResult";
    public static final String USER_ID = "userId";
    public static final String TOKEN_ID = "tokenId";
    public static final String MOBILE = "mobile";
    public static final String USER_ICON = "userIcon";
    public static final String REALNAME = "RealName";
    public static final String IDCARD = "idCard";
    public static final String IS_LOGIN = "isLongin";
    public static final String IS_FIRST_lOGIN = "isFirstLogin";
    public static final String IS_REALNAME = "isRealName";
    public static final String IS_FIRST_BUG = "isFirstBuy";
    public static final String SUCCESSFUL_ONLINE = "successfulOnline";
    public static final String NUMBER_LOTTERY = "numberLottery";
    public static final String SPORTS_LOTTERY = "sportsLottery";

    public static final String USER_NAME = "userName";

    public static final String WEB_VERSION_CODE = "webVersionCode";
    public static final String WEB_VERSION_NAME = "webVersionName";
    public static final String UPLOAD_URL = "uploadUrl";

    /**
     * Distinct what codes, 100 and 101, let a single Handler tell the two message kinds apart.
     */
    public static final int MESSAGE_WHAT_TIME = 100;
    public static final int MESSAGE_REFRESH_TIME = 101;

    /**
     * Request codes are offsets from BASE_ID, giving 0, 1 and 2; they must stay distinct so a
     * result callback can tell which request came back.
     */
    public static final int  BASE_ID = 0;
    public static final int REQUEST_CODE_PHOTO = BASE_ID + 0;
    public static final int REQUEST_CODE_SELECTER_ALBUM = BASE_ID + 1;
    public static final int REQUEST_CODE_CUT_PHOTO = BASE_ID + 2;
    public static final String PHOTO_IMAGE_FILE_NAME = "fileImg.jpg";
    /**
     * A 1:1 aspect and a 150 by 150 size, grouped with the photo request codes.
     */
    public static final int ASPECT_X = 1;
    public static final int ASPECT_Y = 1;
    public static final int PHOTO_X = 150;
    public static final int PHOTO_Y = 150;

    /**
     * RQF_PAY is 1; the return codes are compared as strings, so their leading zeros matter.
     */
    public static final int RQF_PAY = 0x01;
    public static final String RESULT_PAY_PROCESSING = "PROCESSING";
    public static final String RET_CODE_SUCCESS = "0000";// 处理成功
    public static final String RET_CODE_PROCESS = "2008";// 处理中

    private static final String HOST_DEG = "https://demo.lottery-app.example/lottery/";
    private static final String HOST_RESEALSE = "https://api.lottery-app.example/lottery/";
    public static final boolean IS_DEBUG = false;
    /**
     * Chosen at compile time: with IS_DEBUG false, URL_HOST is the HOST_RESEALSE value and
     * HOST_DEG goes unused.
     */
    public static final String URL_HOST = IS_DEBUG ? HOST_DEG : HOST_RESEALSE;

    /**
     * Routes that start with a hash carry no host, unlike the three absolute addresses below them.
     */
    public static final String DOUBLE_CHROMOSPHERE_URL = "#/bz_ssq?type=1";
    public static final String GREAT_LOTTO_URL = "#/bz_dlt?type=1";
    public static final String CHASE_NUMBER_URL = "#/bz_zhsc?type=1";
    public static final String TIMETIMELOTTERY_URL = "http://wap.lottery-app.example/wap/#/bz_ssc?type=1";
    public static final String ELEVENSELECTIONFIVE_URL = "http://wap.lottery-app.example/wap/#/bz_11xuan5?type=1";
    public static final String WITHDRAWALS_URL = "http://wap.lottery-app.example/wap/#/bz_lj?type=1";
    public static final String EXPLAIN_URL = "#/helpCenter?type=1";
    public static final String RED_ENVELOPES_RULE_URL = "#/bz_hbgz?type=1";

}
