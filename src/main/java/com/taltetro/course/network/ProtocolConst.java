/*
 * Holds request path strings as compile-time constants. MineModel passes them to onHttpResult as
 * keys and switches on them, which works because each is a static final literal. Two constants,
 * COURSE_CONTENT and COURSE_V2CONTENTINFO, hold the same string. Those two cannot both be case
 * labels in one switch, and a response tagged with either one matches the same case.
 */
package com.taltetro.course.network;

public class ProtocolConst {
    //登录验证码
    public static final String USER_CAPTCHA = "/v3/user/captcha";
    /**
     * changeNickName tags its results with this key. MineModel's switch has no case for it, so
     * only closeDialog and onParserResult see these responses.
     */
    public static final String USER_PROFILE = "/v3/user/profile";
    /**
     * When a response under this key has code 1, MineModel parses the whole body into userInfo.
     */
    public static final String USER_MYINFO  = "/v3/user/myinfo";
    /**
     * loginByPassword tags its responses with this key; the password behind them was sent as an
     * MD5 digest.
     */
    public static final String LOGIN_BY_PASSWORD = "/v3/user/login";
    public static final String MY_EXAMLISTS = "/v3/user/myExamlists";
    public static final String SHOUCANG_ADD_MY_EXAM = "/v3/user/addMyExam";
    public static final String SHOUCANG_DELETE_EXAM = "/v3/user/deleteMyExam";
    public static final String EXAM_POINT = "/v3/exam/pointExam";
    public static final String EXAMINFO_NEW = "/v3/exam/examinfonew";
    public static final String TALK_CLASSTHEME = "/v3/talk/class_theme";
    public static final String TALK_THEME_CONTENT = "/v3/talk/theme_comment";
    public static final String TALK_ADD_COMMENT = "/v3/talk/add_comment";
    public static final String TALK_UP = "/v3/talk/up";
    public static final String TALK_ADD = "/v3/talk/add_talk";
    /**
     * mobileLogin tags its responses with this key; MineModel leaves the result to onParserResult.
     */
    public static final String USER_MOBILELOGIN = "/v3/user/mobilelogin";
    public static final String INDEX_SET = "/v3/index/set";
    public static final String WEEKLY_CATE = "/v3/weekly_cate";
    public static final String DO_TEST = "/v3/doexam/dotest";
    public static final String DO_PAPER = "/v3/doexam/dopapers";
    public static final String DO_CLASS = "/v3/course/doclass";
    public static final String DO_EXAM = "/v3/doexam/doexam";
    public static final String DO_EXAM_CLASS = "/v3/doexam/doexam_class";
    //首页本周封面
    public static final String INDEX_BANNER = "/v3/index/banner";
    public static final String INDEX_WEEKLY_CATE = "/v3/index/weekly_cate";
    /**
     * setNewPasswordApi tags its responses with this key; it sends the new password as an MD5
     * digest.
     */
    public static final String SET_PASSWORD = "/v3/user/password";
    public static final String ZHU_GUAN = "/v3/ocrimage/zhuguan";

    public static final String INDEX_WEEKLY = "/v3/index/weekly";
    public static final String GETURL = "/v3/diy/url";
    //生成订单
    public static final String PAY_CREATEORDER = "/v3/pay/createOrder";
    //生成支付订单
    public static final String PAY_STARTORDER = "/v3/pay/startorder";
    //订单详情
    public static final String ORDER_DETAIL = "/v3/Custom/order";
    //订单列表
    public static final String ORDER_LIST = "/v3/Custom/orderList";
    //订单支付
    public static final String PAY_PAY = "/v3/pay/pay";
    //文件上传
    public static final String COMMON_UPLOAD = "/common/upload";

    //获取课程数据
    public static final String COURSE_CONTENT = "/v3/coursecontent/contentinfo";
    //获取课程数据
    public static final String COURSE_GETCONTENT = "/v3/course/getContent";
    public static final String COURSE_GETVIDEO = "/v3/course/getVideo";
    //获取课程章节列表
    public static final String COURSE_INDEX = "/v3/course/index";
    //课件分享
    public static final String GETSHAREINDEX = "/v3/share/index";
    //板书
    public static final String GROUND = "/v3/ground";

    //v2课程列表
    public static final String  COURSE_V2CONTENTINFO = "/v3/coursecontent/contentinfo";
    //v2课程详情
    public static final String COURSE_V2CLASS_CLASS = "/v3/coursecontent/class_class";
    //课程视频播放
    public static final String COURSE_VIEWVIDEO = "/v3/coursecontent/viewvideo";
    //课程音频播放
    public static final String COURSE_VIEWAUDIO = "/v3/coursecontent/viewaudio";
    //获取课程考试
    public static final String COURSE_GETCLASSEXAM = "/v2/course/getClassExam";

    //兑换券
    public static final String CUSTOM_CONPON = "/v3/Custom/coupon";
    //兑换实体
    public static final String CUSTOM_CONPON_EXCHANGE = "/v3/Custom/coupon_duihuan";
    public static final String CUSTOM_CONPON_EXCHANGE_PAD = "/v3/Custom/coupon_duihuan_pad";
    //积分列表
    public static final String CUSTOM_SCORELIST  = "/v3/Custom/scoreList";
    //定制首页
    public static final String DINGZHI_INDEX = "/v3/dingzhi/index";
}
