/*
 * Static helpers for a lottery app: durations and timestamps to text, lenient string-to-number
 * parsing, permutation and combination counts for bet stakes, code-to-label lookups, splitting
 * bet-code strings, JPEG Base64 encoding and reading the app's version. The class holds no state,
 * so every method stands alone apart from a few call chains. The date helpers chain as
 * longToString → longToDate → stringToDate/dateToString, and combination builds on arrangement and
 * factorial, which getC and getStakes reuse. Most parsers return 0 or an empty string instead of
 * throwing, so callers cannot tell bad input from a real zero.
 */
package com.eldedor.qileji.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;


public class AppUtils {

    /**
     * Clears and refills the caller's map with zero-padded "hour", "min" and "sec" strings, then
     * returns that same map. For example, 90061000 ms is 90061 s, giving "01", "01" and "01".
     */
    public static HashMap<String, String> timeParseDay(long timeMillis, HashMap<String, String> hashMapTime) {
        hashMapTime.clear();
        long second = timeMillis / 1000;
        // The chained moduli first discard whole 365-day blocks and then whole 30-day blocks, so
        // day only runs from 0 to 29. For example, 40 days gives day = 10.
        long day = second % (86400 * 365) % (86400 * 30) / 86400;
        long hour = second % (86400 * 365) % (86400 * 30) % 86400 / 3600;
        long min = second % (86400 * 365) % (86400 * 30) % 86400 % 3600 / 60;
        long sec = second % (86400 * 365) % (86400 * 30) % 86400 % 3600 % 60;
        String str = "";
        // hour stays within 0 to 23, and min and sec within 0 to 59, so one leading "0" is always
        // enough for two digits.
        if (hour < 10) {
            str = str + "0" + hour;
        } else {
            str = str + hour;
        }
        hashMapTime.put("hour", str);
        str = "";
        if (min < 10) {
            str = str + "0" + min;
        } else {
            str = str + min;
        }
        hashMapTime.put("min", str);
        str = "";
        if (sec < 10) {
            str = str + "0" + sec;
        } else {
            str = str + sec;
        }
        hashMapTime.put("sec", str);
        str = day + "天" + hour + "时" + min + "分" + sec + "秒";
        return hashMapTime;
    }

    /**
     * Uses the same breakdown but returns one string with unpadded values. For example, 90061000
     * ms gives "1天1时1分1秒".
     */
    public static String timeParseDay(long timeMillis) {
        long second = timeMillis / 1000;
        long day = second % (86400 * 365) % (86400 * 30) / 86400;
        long hour = second % (86400 * 365) % (86400 * 30) % 86400 / 3600;
        long min = second % (86400 * 365) % (86400 * 30) % 86400 % 3600 / 60;
        long sec = second % (86400 * 365) % (86400 * 30) % 86400 % 3600 % 60;

        return day + "天" + hour + "时" + min + "分" + sec + "秒";
    }

    /**
     * 传入的数据格式
     * yyyy-MM-dd HH:mm:ss   传入的long类型
     *
     * @param format
     * @param date
     * @return
     */
    public static String transferLongToDate(String format, Long date) {
        // The output always uses GMT+8, whatever the device's zone is. A null date throws
        // NullPointerException when it is unboxed for new Date.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date dat = new Date(date);
        return sdf.format(dat);
    }


    /**
     * 时间格式化
     *
     * @param d
     * @param format
     * @return
     */
    public static String dateToString(Date d, String format) {//format"yyyy-MM-dd HH:mm:ss"
        // Unlike transferLongToDate, this uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(d);

    }

    /*
     * 将时间戳转为字符串
     */
    public static String longToString(long l, String format) {
        // Formats the timestamp, parses the text back and formats again, so only fields that
        // format keeps survive.
        Date date = longToDate(l, format);
        return dateToString(date, format);
    }

    /*
     * 将字符串转为Date
     */
    public static Date stringToDate(String s, String format) {
        // Unparseable text only logs the error and returns null. Callers such as stringToLong must
        // check for null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            Log.e("AppUtils.stringToDate", e.toString());
        }
        return date;
    }

    /*
     * 将时间戳转为Date
     */
    public static Date longToDate(long s, String format) {
        // Formatting and then parsing drops every field the pattern lacks. With "yyyy-MM-dd", any
        // instant in a day becomes that day's local midnight.
        return stringToDate(dateToString(new Date(s), format), format);
    }

    /*
     * 将字符串转为时间戳
     */
    public static long stringToLong(String s, String format) {
        Date date = stringToDate(s, format);
        // 0 stands for parse failure and so cannot be told apart from the epoch itself.
        if (date == null) return 0;
        return dateToLong(date);
    }

    /*
     * 将Date转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * Any failure, including null or "12.5", yields 0. getIntFromString would turn "12.5" into 12.
     */
    public static int string2Int(String content) {
        int ret = 0;
        try {
            ret = Integer.parseInt(content);
        } catch (Exception e) {
            ret = 0;
        }

        return ret;
    }

    /**
     * 阶乘
     *
     * @param number
     * @return
     */
    private static long factorial(int number) {
        // Returns 1 for 0 or a negative number. Results fit in a long only up to 20!.
        long result = 1;

        for (int i = number; i > 0; i--) {
            result = result * i;
        }

        return result;
    }

    /**
     * C(M,N) = M*(M-1)*(M-2)*…*(M-N+1)/N*(N-1)*(N-2)*…*1=M!/N!*(N-M)!
     *
     * @param maxNum 组合数上限
     * @param minNum 组合数下限
     * @return
     */
    public static long getC(int maxNum, int minNum) {
        // The arguments are swapped, so this returns "choose minNum out of maxNum". For example,
        // getC(5, 2) = combination(2, 5) = 10.
        return combination(minNum, maxNum);

    }

    /**
     * 排列
     * 当 n=m 时 Pmm=m!
     *
     * @param selectNum 选号数
     * @param digitNum  位数
     * @return 排列数，selectNum > digitNum 时为0
     */
    public static long arrangement(int selectNum, int digitNum) {
        // P(digitNum, selectNum) = digitNum*(digitNum-1)*…*(digitNum-selectNum+1), so
        // arrangement(2, 4) = 4*3 = 12.
        long result = 1;
        // If selectNum ≤ 0 the loop never runs, so the result stays 1. If selectNum > digitNum the
        // product passes through 0, and the return yields 0 anyway.
        for (int i = digitNum - selectNum + 1; i <= digitNum; i++) {
            result = result * i;
        }
        return selectNum <= digitNum ? result : 0;
    }

    /**
     * 组合
     * min*(min-1)*(min -2)*…*(min-max+1)
     * max!
     *
     * @param selectNum 选号数
     * @param digitNum  位数
     * @return 注数
     */
    public static long combination(int selectNum, int digitNum) {

        // C(digitNum, selectNum) = P(digitNum, selectNum)/selectNum!, so combination(2, 5) = 20/2 =
        // 10.
        return arrangement(selectNum, digitNum) / factorial(selectNum);
    }

    /**
     * Multiplies the pool counts of the two zones, each pool size first. For example, getStakes(6,
     * 5, 3, 2) = C(6,5) × C(3,2) = 6 × 3 = 18.
     */
    public static long getStakes(int frontNum, int frontDigitNum, int thunderNum,
                                 int thunderDigitNum) {
        return getC(frontNum, frontDigitNum) *
                getC(thunderNum, thunderDigitNum);
    }

    /**
     * 将小数化为整数
     *
     * @param number
     * @return
     */
    public static String toIntString(String number) {
        try {
            int result;
            // A decimal string is cast to int, which truncates toward zero: "3.9" gives "3" and
            // "-3.9" gives "-3". Null, "1e3" or non-numeric text is caught and gives "0".
            if (number.contains(".")) {
                double d = Double.parseDouble(number);
                result = (int) d;
            } else {
                result = Integer.parseInt(number);
            }
            return String.valueOf(result);
        } catch (Exception ex) {
            return "0";
        }
    }

    /**
     * 传入的数据格式
     * yyyy-MM-dd HH:mm:ss
     *
     * @param format 时间格式
     * @param fd     时间戳long类型
     * @return
     */
    public static String transferLongToDate(String format, String fd) {
        // An unparseable fd becomes 0, so the epoch is shown. With "yyyy-MM-dd HH:mm:ss" that is
        // "1970-01-01 08:00:00" in GMT+8.
        long time = getLongFromString(fd);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date d1 = new Date(time);
        return sdf.format(d1);
    }


    /**
     * Returns 0 if the package lookup throws.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Returns "" if the package lookup throws.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Maps a two-character account-record code to its Chinese label. Unknown keys give "", and a
     * null key throws NullPointerException from the string switch.
     */
    public static String getType(String key) {
        String value = "";
        switch (key) {
            case "01":
                value = "充值";
                break;
            case "02":
                value = "充值送彩金";
                break;
            case "03":
                value = "中奖送彩金";
                break;

            case "04":
                value = "直接购彩";
                break;
            case "05":
                value = "消费";
                break;

            case "06":
                value = "提现";
                break;

            case "07":
                value = "交易失败";
                break;

            case "08":
                value = "中奖";
                break;

            case "11":
                value = "线下充值";
                break;

            case "12":
                value = "线下充值送彩金";
                break;


            default:
                break;
        }
        return value;


    }


    /**
     * Gives a colour name per record code: "red" for 01, 02, 03, 08, 11 and 12, "green" for 04, 05
     * and 06, and "gray" for 07 or any other code.
     */
    public static String getTypeSatus(String key) {
        String value = "gray";

        switch (key) {
            case "01":
                value = "red";
                break;
            case "02":
                value = "red";
                break;
            case "03":
                value = "red";
                break;
            case "04":
                value = "green";
                break;
            case "05":
                value = "green";
                break;

            case "06":
                value = "green";
                break;

            case "07":
                value = "gray";
                break;

            case "08":
                value = "red";
                break;

            case "11":
                value = "red";
                break;

            case "12":
                value = "red";
                break;

            default:
                value = "gray";
                break;

        }
        return value;
    }

    /**
     * Maps order/prize status codes to labels. "0" and "5" share one label, as do "6" and "50".
     * With no default branch, unknown codes return "".
     */
    public static String getZjStatus(String key) {
        String value = "";
        switch (key) {
            case "0":
                value = "未开奖";
                break;
            case "1":
                value = "已开奖";
                break;
            case "2":
                value = "未中奖";
                break;

            case "3":
                value = "大奖待审核";
                break;
            case "4":
                value = "已中奖";
                break;

            case "5":
                value = "未开奖";
                break;

            case "6":
                value = "未支付";
                break;

            case "7":
                value = "系统撤单";
                break;

            case "8":
                value = "中奖已处理";
                break;

            case "50":
                value = "未支付";
                break;

            case "101":
                value = "待出票";
                break;

            case "107":
                value = "出票失败，退款中";
                break;
        }
        return value;
    }


    /**
     * Maps points-record codes to labels, or "" for unknown codes.
     */
    public static String getSubjectType(String key) {
        String value = "";
        switch (key) {

            case "01":
                value = "中奖增加";
                break;
            case "02":
                value = "购买积分";
                break;
            case "03":
                value = "线下送积分";
                break;

            case "04":
                value = "兑换";
                break;
            case "05":
                value = "年末清零";
                break;

            case "06":
                value = "会员年中将上一年清零";
                break;

            default:
                break;
        }
        return value;
    }


    /**
     * Splits on '&' and cuts each part before its first '^'. When '^' is absent or at index 0, the
     * whole part is kept. For example, "01,02^1&03^2" gives ["01,02", "03"].
     */
    public static List<String> getBetCode(String fd) {
        List<String> list = new ArrayList<>();
        if (fd.contains("&")) {
            String[] fds = fd.split("&");
            for (int i = 0; i < fds.length; i++) {
                String code = fds[i];
                // The end > 0 test keeps the full string when indexOf returns -1 or 0.
                int end = code.indexOf('^');
                end = end > 0 ? end : code.length();
                list.add(code.substring(0, end));
            }
        } else {
            int end = fd.indexOf('^');
            end = end > 0 ? end : fd.length();
            list.add(fd.substring(0, end));
        }
        return list;
    }


    public static List<String> getTimeTimeBetCode(String fd) {
        List<String> list = new ArrayList<>();
        if (fd.contains("&")) {
            String[] fds = fd.split("&");
            for (int i = 0; i < fds.length; i++) {
                String code = fds[i];
                list.add(code.replaceAll("\\^\\$", "_").replaceAll("@@", "_"));
            }
        } else {
            list.add(fd.replaceAll("\\^\\$", "_").replaceAll("@@", "_"));
        }
        return list;
    }


    public static List<String> getLotteryCodeList(String fd) {
        List<String> list = new ArrayList<>();


        // split never returns null. An empty fd gives [""], so the list then holds one empty
        // string.
        String[] fds = fd.split("\\|");

        // Only inputs with one or two '|'-separated parts are copied. Three or more give an empty
        // list. For example, "01 02|03" gives ["01 02", "03"].
        if (fds != null && fds.length >0&&fds.length ==1) {
            list.add(fds[0]);
        }else  if (fds != null && fds.length >0&&fds.length ==2){
            list.add(fds[0]);
            list.add(fds[1]);
        }

        return list;
    }

    /**
     * Maps coupon-source codes to labels, or "" for unknown codes.
     */
    public static String getLotteryType(String key) {


        String str = "";


        switch (key) {
            case "01":
                str = "注册红包";
                break;
            case "02":
                str = "推荐红包";
                break;
            case "03":
                str = "激活红包";
                break;
            case "04":
                str = "积分兑换";
                break;
            case "05":
                str = "活动红包";
                break;
            case "06":
                str = "彩金";
                break;
        }
        return str;
    }


    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap returns null. Base64.DEFAULT inserts line breaks into long output.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still works after close.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A null s throws at contains, because that call sits outside the try block.
     */
    public static int getIntFromString(String s) {

        if (s.contains(".")) {

            // Keeps only the text before the first '.'. "12.9" gives 12, while ".5" leaves "",
            // which fails to parse and returns 0.
            s = s.substring(0, s.indexOf('.'));

        }

        int result = 0;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            Log.e("AppUtils", e.toString());

        }
        return result;


    }

    /**
     * String转为long
     *
     * @param s
     * @return
     */
    public static long getLongFromString(String s) {

        // Any parse failure, including null, is logged and returns 0.
        long result = 0;
        try {
            result = Long.parseLong(s);
        } catch (Exception e) {
            Log.e("AppUtils", e.toString());

        }
        return result;


    }


    /**
     * String转double
     *
     * @param s
     * @return
     */
    public static double getDonbleFromString(String s) {

        double result = 0;

        try {
            // Parse failure, including null input, is logged and leaves 0.
            result = Double.valueOf(s);
        } catch (Exception e) {
            Log.e("AppUtils", e.toString());
        }
        return result;

    }


    /**
     * A null TextView is ignored. A null or empty fd clears the text, so pre and end show only
     * when there is a value. A null pre or end is printed as "null".
     */
    public static void setText(TextView txt, String pre, String fd, String end) {

        if (txt == null) return;
        if (TextUtils.isEmpty(fd)) {
            txt.setText("");
        } else {
            txt.setText(pre + fd + end);
        }

    }


    /**
     * Inserts '-' after the 4th and 6th characters, so "12345678" becomes "1234-56-78". A
     * 4-character input ends with a trailing '-'.
     */
    public static String wrapDate(String fd) {

        char[] c = fd.toCharArray();
        String result = "";
        for (int i = 0; i < c.length; i++) {

            if (i == 3) {
                result = result + c[i] + "-";
            } else if (i == 5) {
                result = result + c[i] + "-";
            } else {
                result += c[i];
            }
        }

        return result;

    }



    public static String removeNumber(String content) {
        // Only ASCII digits 0–9 are removed.
        return content.replaceAll("[0-9]", "");
    }

    /**
     * Returns 0 to count-1 in order. A count of zero or less gives an empty list.
     */
    public static List<Integer> getIntList(int count) {
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            list.add(i);
        }

        return list;
    }


    public static List<String> getCList(List<String> array, int selectCount) {

        for (int i = 0; i < array.size(); i++) {


        }

        return null;
    }

}
