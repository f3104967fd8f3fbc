/*
 * Collects the fixed string keys used to save and read local data, grouped by section: each group
 * starts with a constant naming the group, followed by the key constants used inside it. Nothing
 * here reads or writes values; callers supply these names.
 */
package com.taltetro.course.other.constant;

public class SharedPKeywords {

    // 用户信息
    public static final String SPUSER = "userInfo";
    public static final String SPUSER_KNAME = "uname";
    public static final String SPUSER_KUID = "uid";
    public static final String SPUSER_KSID = "sid";
    public static final String SPUSER_KSTOKEN = "shop_token";
    /**
     * Same string as SPUSER, so the group name and this key are the same text; changing one does
     * not change the other.
     */
    public static final String SPUSER_KUSER = "userInfo";

    /**
     * The QQ and WeChat entries use separate key names, so values for both can be saved side by
     * side.
     */
    public static final String SPUSER_KTHIRDLOGIN="thirdLog"; // 是否是第三方登录
    public static final String SPUSER_KTHIRDWAY="thirdWay"; // 第三方方式
    public static final String SPUSER_KQQID="qq_id"; // openid
    public static final String SPUSER_KQQNAME="myscreen_name"; // 昵称
    public static final String SPUSER_KQQIMG="qq_log_img"; // QQ 头像
    public static final String SPUSER_KWXID="wx_id"; // openid
    public static final String SPUSER_KWXNAME="nick_name"; // 昵称
    public static final String SPUSER_KWXIMG="wx_log_img"; // 微信头像

    public static final String SPUSER_KEMAIL="email";
    public static final String SPUSER_KLEVEL="level";
    public static final String SPUSER_KLOCUID="local_uid";
    public static final String SPUSER_KLISTTYPE="goodlist_type";

    // 地址信息
    public static final String SPLOCATION = "location";
    public static final String SPLOCATION_KPOI = "poi_address";
    public static final String SPLOCATION_KAREAID="area_id";
    public static final String SPLOCATION_KADDRESS="address";

    // 消息推送信息
    public static final String PUSH_LOG_MSG = "pushLog";
    public static final String MSG_LOG_ID = "msg_log_id";
    public static final String CLICK_TIME = "click_time";

    // 设置
    public static final String SPSETTING = "setting";
    /**
     * Night mode keys are upper-case and the language keys are lower-case, so lookups should use
     * these constants rather than retyped text.
     */
    public static final String SPSETTING_KMODE_NIGHT = "MODE_NIGHT";
    public static final String SPSETTING_KMODE_NIGHT_AUTO = "MODE_NIGHT_AUTO";
    public static final String SPSETTING_KMODE_NIGHT_STIME = "MODE_NIGHT_STIME";
    public static final String SPSETTING_KMODE_NIGHT_ETIME = "MODE_NIGHT_ETIME";
    public static final String SPSETTING_KLOCLANGUAGE = "local_language";
    public static final String SPSETTING_KLOCLANGUAGE_COUNTRY = "local_language_country";
    public static final String SPSETTING_KLANGUAGE="language";


    // 设备信息
    public static final String SPDEVICE = "deviceInfo";
    public static final String SPDEVICE_KDEVICE = "device";
    public static final String SPDEVICE_KDEVICE_TOKEN = "device_token";

    // 访问 Token
    public static final String ACCESS_TOKEN = "access_token";

    // 筛选列表
    public static final String SPUSER_KCITYLIST = "list_city";
    /**
     * The city, district and province list keys use the SPUSER_K prefix but have no group constant
     * of their own.
     */
    public static final String SPUSER_KDISTRICTLIST = "list_district";
    public static final String SPUSER_KPROVINCELIST = "list_province";

}
