package com.taltetro.course.other.constant;

/**
 * The type Constant.
 */
public class Constant {
    /**
     * Not final, unlike the other keys here, so any caller can reassign it at runtime.
     */
    public static String edu = "eduUser";
    /**
     * The constant jianzhang.
     */
    public static final String jianzhang = "jianzhang";
    /**
     * The constant mscore.
     */
    public static final String mscore = "score";
    /**
     * The constant yonghu.
     */
    public static final String yonghu = "yonghu";
    /**
     * The constant fankui.
     */
    public static final String fankui = "fankui";
    /**
     * The constant yinsi.
     */
    public static final String yinsi = "yinsi";
    /**
     * The constant jianjie.
     */
    public static final String jianjie = "jianjie";
    /**
     * The constant no.
     */
    public static final String no = "no";
    /**
     * The constant empty.
     */
    public static final String empty = "empty";
    /**
     * The constant yaoqing.
     */
    public static final String yaoqing = "yaoqing";
    public static final String weixin = "weixin";
    public static final String weixinb = "weixinb";
    public static final String contactName = "contactname";

    /**
     * The constant isLoggedIn.
     */
    public static final String isLoggedIn = "isloggedin";
    /**
     * The constant headerImagePath.
     */
    public static final String headerImagePath = "headerimagepath";

    /**
     * The constant nickName.
     */
    public static final String nickName = "nickname";

    /**
     * The constant admin_id.
     */
    public static final String admin_id = "admin_id";
    /**
     * The constant user_id.
     */
    public static final String user_id = "user_id";
    /**
     * The constant token.
     */
    public static final String token = "token";

    /**
     * Kept under its own key, separate from token, so both can be held at once.
     */
    public static final String son_token = "son_token";

    public static final String type ="type";

    public static final String mobile ="mobile";

    /**
     * These string values are the stored keys themselves; changing one leaves values saved under
     * the old text unreadable.
     */
    public static final String isAgreePermissons = "isagreepermissons";

    public static final String isAgreeSplashPrompy = "isagreesplashprompy";

    public static final String isCustomized = "iscustomized";

    public static final String isBlackModel = "isblackmodel";

    /**
     * Unlike the neighbouring keys this value is mixed-case, and key lookups are case-sensitive.
     */
    public static final String isDati = "isDati";

    /**
     * The int modes below run 0 to 6 and must stay distinct, since a single int selects among
     * them.
     */
    public static final String select ="select";
    /**
     * 题库
     */
    public static final int  questionBank = 0;
    /**
     * 习题
     */
    public static final int  exercise = 1;
    /**
     * 作业
     */
    public static final int  workClass = 2;

    /**
     * 考试
     */
    public static final int test = 3;

    /**
     * 私有考试码考试
     */
    public static final int takeExam = 4;

    /**
     * 只显示题目
     */
    public static final int onlyQuestion = 5;

    /**
     * 显示解析
     */
    public static final int showAnalysis = 6;
}
