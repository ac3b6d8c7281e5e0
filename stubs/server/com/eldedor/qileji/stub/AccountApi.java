/*
 * Registers the account call handlers on the given StubServer in the constructor, so all of them
 * share the server's Accounts store and the fields here. A handler reads request strings, changes
 * User fields in place and returns null or a string map as reply data; a refusal is thrown as an
 * ApiError with a code and a message. Calls that take an SMS code pass their own business code to
 * Accounts.useCode before they change any field. Log-in accepts either a code or a password, and
 * the password is compared without regard to case. The protocol and help pages are built once and
 * served, and their URLs are kept by type for 140007; each uploaded avatar gets a new path from a
 * running counter.
 */
package com.eldedor.qileji.stub;

import com.eldedor.qileji.stub.Accounts.User;
import com.eldedor.qileji.stub.StubServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Account calls of the backend stand-in: 110001 SMS codes, 110002 register, 110005 log in,
 * 110004 reset and 110003 change password, 110006 avatar, 140006 sensitive words, 110030 nickname,
 * 110023 real-name verification, 140004 real-name state, 140007 protocol and help pages.
 */
public class AccountApi {

    private static final String HTML = "text/html;charset=UTF-8";
    /** Shows only the page's section named by the hash route ("#/name?..."), the first one without a route. */
    private static final String SHOW_ROUTED_SECTION = "<script>var d=document.getElementsByTagName('div');"
            + "var r=location.hash.split('?')[0].slice(2)||d[0].id;"
            + "for(var i=0;i<d.length;i++)d[i].style.display=d[i].id==r?'block':'none';</script>";

    /** Words 140006 refuses in a nickname (case-insensitive); an operator may change the list. */
    public final List<String> sensitiveWords = new CopyOnWriteArrayList<>(Arrays.asList("管理员", "客服", "官方", "admin"));
    /** Whether 110003 issues a new token; if not, the session keeps its token and the reply carries no data. */
    public volatile boolean newTokenOnPasswordChange = true;
    private final Map<String, String> protocols = new HashMap<>();
    private int avatars;

    public AccountApi(final StubServer server) {
        final Accounts accounts = server.accounts;
        protocols.put("register", server.serve("/protocol/register.html", HTML, page("注册协议",
                "<p>注册即表示您已年满18周岁，并同意以真实信息使用本平台的购彩服务。</p>")));
        protocols.put("buy", server.serve("/protocol/buy.html", HTML, page("服务协议",
                "<p>投注以出票成功为准；未出票的订单全额退款。</p>")));
        // The app appends a hash route to these bases; each page shows the section the route names.
        protocols.put("address", server.serve("/h5/", HTML, page("帮助",
                "<div id='helpCenter'><h1>帮助中心</h1><p>充值、提现、购彩的常见问题。</p></div>"
                        + "<div id='bz_hbgz'><h1>红包规则</h1><p>红包在有效期内购彩时抵扣。</p></div>"
                        + "<div id='bz_zhsc'><h1>追号规则</h1><p>追号按期自动投注，可设中奖后停追。</p></div>"
                        + "<div id='bz_ssq'><h1>双色球玩法</h1><p>红球33选6，蓝球16选1，每注2元。</p></div>"
                        + "<div id='bz_dlt'><h1>大乐透玩法</h1><p>前区35选5，后区12选2，每注2元。</p></div>"
                        + SHOW_ROUTED_SECTION)));
        server.serve("/wap/", HTML, page("玩法说明",
                "<div id='bz_ssc'><h1>时时彩玩法</h1><p>每期开出5位数字（0-9），猜中所选玩法对应位置的号码即中奖，每注2元。</p></div>"
                        + "<div id='bz_11xuan5'><h1>11选5玩法</h1><p>每期从01-11中开出5个号码，猜中所选玩法要求的号码即中奖，每注2元。</p></div>"
                        + "<div id='bz_lj'><h1>提现说明</h1><p>余额可提现到默认银行卡，需短信验证码，手续费0元。</p></div>"
                        + SHOW_ROUTED_SECTION));

        server.on("110001", request -> {
            accounts.sendCode(request.get("mobile"), request.get("businessCode"));
            return null;
        });
        server.on("110002", request -> {
            String mobile = request.get("mobile");
            if (accounts.byMobile(mobile) != null) {
                throw new ApiError("1003", "该手机号已注册");
            }
            accounts.useCode(mobile, "03", request.get("checkCode"));
            accounts.create(mobile, request.get("password"));
            return null;
        });
        server.on("110005", request -> {
            String mobile = request.get("mobile");
            User user = accounts.byMobile(mobile);
            if ("0001".equals(request.get("checkType"))) {
                accounts.useCode(mobile, "04", request.get("checkCode"));
                if (user == null) {
                    throw new ApiError("1004", "该手机号未注册");
                }
            } else if (!"0002".equals(request.get("checkType"))) {
                throw new ApiError("1007", "登录方式错误");
            } else if (user == null || !user.password.equalsIgnoreCase(request.get("password"))) {
                throw new ApiError("1005", "手机号或密码错误");
            }
            accounts.issueToken(user);
            Map<String, String> login = new LinkedHashMap<>();
            login.put("mobile", user.mobile);
            login.put("tokenId", user.tokenId);
            login.put("userId", user.userId);
            login.put("userName", user.realName);
            login.put("nickName", user.nickName);
            login.put("userHeadUrl", user.headUrl);
            login.put("realNameState", user.realNameState);
            login.put("cardId", user.idCard);
            return login;
        });
        server.on("110004", request -> {
            String mobile = request.get("mobile");
            User user = accounts.byMobile(mobile);
            if (user == null) {
                throw new ApiError("1004", "该手机号未注册");
            }
            accounts.useCode(mobile, "01", request.get("checkCode"));
            user.password = request.get("newLoginPassword");
            return null;
        });
        server.on("110003", request -> {
            User user = accounts.requireUser(request);
            if (!user.password.equalsIgnoreCase(request.get("loginPassword"))) {
                throw new ApiError("1006", "原密码错误");
            }
            user.password = request.get("newLoginPassword");
            return newTokenOnPasswordChange ? accounts.issueToken(user) : null;
        });
        server.on("110006", request -> {
            User user = accounts.requireUser(request);
            byte[] image = Base64.getMimeDecoder().decode(request.get("base64Str"));
            user.headUrl = server.serve("/avatar/" + user.userId + "-" + (++avatars) + ".jpg", "image/jpeg", image);
            return single("iconUrl", user.headUrl);
        });
        server.on("140006", request -> {
            String word = request.get("sensitiveWord").toLowerCase();
            for (String sensitive : sensitiveWords) {
                if (word.contains(sensitive.toLowerCase())) {
                    return single("isPass", "0");
                }
            }
            return single("isPass", "1");
        });
        server.on("110030", request -> {
            accounts.requireUser(request).nickName = request.get("nickName");
            return null;
        });
        server.on("110023", request -> {
            User user = accounts.requireUser(request);
            accounts.useCode(request.get("mobile"), "05", request.get("checkCode"));
            user.realName = request.get("realName");
            user.idCard = request.get("cardId");
            user.realNameState = "1";
            return null;
        });
        server.on("140004", request -> single("realNameState", accounts.requireUser(request).realNameState));
        server.on("140007", request -> {
            String url = protocols.get(request.get("protocolType"));
            if (url == null) {
                throw new ApiError("1007", "协议类型错误");
            }
            return single("userProtocol", url);
        });
    }

    private static Map<String, String> single(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static byte[] page(String title, String body) {
        return ("<html><head><meta charset='utf-8'><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
