/*
 * Declares the app's remote calls as annotated methods: each method names a relative POST path
 * through @POST_JSON and maps its arguments to request keys through @Query. Every method returns
 * an RxJava Observable<String>, so the raw response text reaches the caller and any parsing
 * happens there. The wire key is the @Query value, not the Java parameter name, so renaming a
 * parameter changes nothing on the wire, while editing an annotation value changes what is sent.
 * All paths start with "/api/", and BASE_URL holds the prefix they are meant to be joined to.
 */
package com.taltetro.course.other.net;

import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.net.plugin.note.POST_JSON;
import com.taltetro.course.other.net.plugin.note.Query;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *       功   能：接口统一管理
 *       提   示：请求注解使用{@link POST_JSON}
 *               参数注解使用{@link Query}
 * </pre>
 */
public interface Api {

    /**
     * Interface fields are implicitly public static final, so getBasePrefix() runs once, when the
     * interface is initialized; later changes to what that method returns are not seen through
     * this constant.
     */
    String BASE_URL = AndroidManager.getBasePrefix();


    /**
     * 获取首页信息
     */
    @POST_JSON("/api/v3/course/index")
    Observable<String> courseindex();


    /**
     * All seven values, amounts included, are Strings, so the caller decides how money values are
     * formatted; old_order_no is a separate key from the order_no used by order and deleteOrder.
     */
    @POST_JSON("/api/v3/pay/createOrder")
    Observable<String> createOrder(@Query("id") String id, @Query("amount") String amount,
                                   @Query("old_money") String old_money, @Query("order_money") String order_money,
                                   @Query("payment") String payment, @Query("old_order_no") String old_order_no,
                                   @Query("content_id") String content_id);


    /**
     * 获取课程评论
     */
    @POST_JSON("/api/v3/talk/class_theme") //分类列表
    Observable<String> talkClasstheme(@Query("class_id") String class_id);


    /**
     * Keyed by theme_id, unlike talkClasstheme above, which takes a class_id.
     */
    @POST_JSON("/api/v3/talk/theme_comment") //评论列表
    Observable<String> themeComment(@Query("theme_id") String theme_id);


    /**
     * Sends both mobile and code, whereas captcha further down sends only mobile, and mobileLogin
     * sends the value under the key captcha.
     */
    @POST_JSON("/api/v3/user/captcha") //登录验证码
    Observable<String> getCode(@Query("mobile") String mobile,
                               @Query("code") String code);


    @POST_JSON("/api/v3/Crm/Dailishenqing") //crm代理申请查看
    Observable<String> dailishenqingInfo();

    @POST_JSON("/api/v3/Crm/Daililist") //crm代理查看
    Observable<String> Daililist();

    /**
     * shichang_id is a primitive int, so a value is always sent and a caller cannot pass null to
     * leave it out, unlike the four String fields.
     */
    @POST_JSON("/api/v3/Crm/Dailishenqingtijiao") //crm代理申请提交
    Observable<String> dailishenqingtijiao(@Query("name") String name,
                                           @Query("email") String email,
                                           @Query("hangye") String hangye,
                                           @Query("area") String area,
                                           @Query("shichang_id") int shichang_id);


    /**
     * Paged customer query: offset and limit are ints here, and the other five values act as
     * filters that Dailiinfocount also accepts.
     */
    @POST_JSON("/api/v3/Crm/Dailiinfo") //客户列表
    Observable<String> Dailiinfo(@Query("shenqingren") int shenqingren, @Query("yixiangschool_id") String yixiangschool_id,
                                 @Query("yixiangproject_id") String yixiangproject_id, @Query("offset") int offset,
                                 @Query("limit") int limit, @Query("time") String time,
                                 @Query("status") String status);


    /**
     * Takes the same shenqingren, school, project, time and status keys as Dailiinfo but no offset
     * or limit, so a caller wanting a total that matches a list should pass identical filter
     * values to both.
     */
    @POST_JSON("/api/v3/Crm/Dailiinfocount") // 客户总计统计
    Observable<String> Dailiinfocount(@Query("shenqingren") int shenqingren, @Query("yixiangschool_id") String yixiangschool_id,
                                      @Query("yixiangproject_id") String yixiangproject_id, @Query("time") String time,
                                      @Query("status") String status);



    /**
     * TuiSong, Zengke and shenqingchakan all identify the customer through the same int key
     * crmcustom_id.
     */
    @POST_JSON("/api/v3/Crm/Tuisong")
    Observable<String> TuiSong(@Query("crmcustom_id") int crmcustom_id);


    @POST_JSON("/api/v3/Crm/Zengke") // 增课
    Observable<String> Zengke(@Query("crmcustom_id") int crmcustom_id);


    @POST_JSON("/api/v3/Crm/Schoollist") // 学校列表
    Observable<String> Schoollist();


    @POST_JSON("/api/v3/Crm/Dailishenqinglist") // crm代理申请列表
    Observable<String> Dailishenqinglist();


    /**
     * Same filter and paging keys as Dailiinfo without shenqingren, so no applicant id is supplied
     * for this list.
     */
    @POST_JSON("/api/v3/Crm/MyinfoList") // crm代理我的客户
    Observable<String> CrmMyinfoList(@Query("yixiangschool_id") String yixiangschool_id,
                                     @Query("yixiangproject_id") String yixiangproject_id,
                                     @Query("offset") int offset,
                                     @Query("limit") int  limit,
                                     @Query("time") String  time,
                                     @Query("status") String  status);


    @POST_JSON("/api/v3/Crm/Myinfo") // crm代理我的客户统计
    Observable<String> CrmMyinfo();



    /**
     * custom_id is an int while type is a String; the meaning of type values is not defined in
     * this interface.
     */
    @POST_JSON("/api/v3/Crm/CustomInfo") // 客户信息 + 跟进记录
    Observable<String> CustomInfo(@Query("custom_id") int  custom_id,
                                  @Query("type") String  type);


    /**
     * imgs and audios are raw List types, so the compiler does not check element types and any
     * list contents compile.
     */
    @POST_JSON("/api/v3/Crm/AddRemark") // 新增跟进记录
    Observable<String> AddRemark(@Query("custom_id") int custom_id,
                                 @Query("text") String  text,
                                 @Query("imgs") List  imgs,
                                 @Query("audios") List  audios);



    /**
     * The status String chooses the action, and bz travels with it as a free-text field.
     */
    @POST_JSON("/api/v3/Crm/Dailishenhe") // crm代理审核、终止
    Observable<String> Dailishenhe(@Query("shenqingren") int shenqingren,
                                    @Query("status") String  status,
                                    @Query("bz") String  bz);



    @POST_JSON("/api/v3/Crm/Dailistatus") // crm状态列表
    Observable<String> Dailistatus();



    /**
     * Pairs the int crmcustom_id with a String shenqingyuanyin field.
     */
    @POST_JSON("/api/v3/Crm/shenqingchakan") // 终国申请查看
    Observable<String> shenqingchakan(@Query("crmcustom_id") int crmcustom_id,
                                      @Query("shenqingyuanyin") String shenqingyuanyin);


    /**
     * Both zhouqiid and jidu are passed as Strings.
     */
    @POST_JSON("/api/v3/Crm/yongjinjiesuan") // crm代理佣金结算
    Observable<String> yongjinjiesuan(@Query("zhouqiid") String zhouqiid,
                                      @Query("jidu") String jidu);


    @POST_JSON("/api/v3/Crm/Shichangerweima") // 市场二维码串
    Observable<String> Shichangerweima();


    @POST_JSON("/api/v3/Message/lists") // 消息列表
    Observable<String> MessageLists();




    @POST_JSON("/api/v3/diy/hezuo") //商校信息
    Observable<String> diyHeZuo();

    /**
     * The code is sent as entered under coupon_code; this interface does not validate it.
     */
    @POST_JSON("/api/v3/Custom/coupon_duihuan_pad") //兑换码兑换
    Observable<String> couponDuihuan(@Query("coupon_code") String coupon_code);


    @POST_JSON("/api/v3/Custom/duihuanlist") //兑换课程列表
    Observable<String> couponDuihuanList();


    @POST_JSON("/api/v3/Custom/mycode") //我的推荐码
    Observable<String> getMyCode();


    /**
     * Sends the value under recommender_code; getMyCode takes no arguments.
     */
    @POST_JSON("/api/v3/Custom/bind") //绑定推荐码
    Observable<String> bindReferees(@Query("recommender_code") String recommender_code);



    /**
     * offset and limit are Strings here, unlike the int paging in Dailiinfo or teamMe, so callers
     * must convert numbers themselves.
     */
    @POST_JSON("/api/v3/Custom/orderList") //订单列表

    Observable<String> getOrderList(@Query("offset") String offset,
                                    @Query("limit") String limit,
                                    @Query("pay_status") String pay_status);



    /**
     * order and deleteOrder both key the order by order_no, while pay uses orderid.
     */
    @POST_JSON("/api/v3/Custom/order") //获取订单

    Observable<String> order(@Query("order_no") String order_no);


    /**
     * The key sent is exactly "ponitid", so the annotation value must stay as written for the
     * request to carry this field.
     */
    @POST_JSON("/api/v3/exam/pointExamnew") //检查点考试题目

    Observable<String> getProblemData(@Query("ponitid") String ponitid,
                                      @Query("hard_type") String hard_type,
                                      @Query("mode") String mode);

    /**
     * examinfonew and getExamById send the same exam_id key and differ only in path.
     */
    @POST_JSON("/api/v3/exam/examinfonew") //考试信息

    Observable<String> examinfonew(@Query("exam_id") String exam_id);

    @POST_JSON("/api/v3/exam/examinfo") //考试信息

    Observable<String> getExamById(@Query("exam_id") String exam_id);

    /**
     * Uses the key speed_exam_id rather than exam_id.
     */
    @POST_JSON("/api/v3/Doexam/mobile") //考试信息

    Observable<String> mobileJson(@Query("speed_exam_id") String speed_exam_id);



    /**
     * Sends orderid, title, amount and type, all as Strings.
     */
    @POST_JSON("/api/v3/pay/pay") //支付

    Observable<String> pay(@Query("orderid") String orderid,
                           @Query("title") String title,
                           @Query("amount") String amount,
                           @Query("type") String type);




    @POST_JSON("/api/v3/pay/deleteOrder") //取消订单

    Observable<String> deleteOrder(@Query("order_no") String order_no);


    @POST_JSON("/api/v3/share/set") //课程商城信息

    Observable<String> getAllSetData();

    /**
     * Same path as getMyCourseData, but this method sends language where that one sends users.
     */
    @POST_JSON("/api/v3/course/all") //中英文切换

    Observable<String> getAllCourseData(@Query("language") String language);



    @POST_JSON("/api/v3/share/list") //分享活动

    Observable<String> shareList(@Query("huodong_id") String huodong_id);


    @POST_JSON("/api/v3/share/index") //首页分享信息

    Observable<String> shareIndex();



    @POST_JSON("/api/v3/Team/index") //会员信息 + 配置
    Observable<String> TeamIndex();

    /**
     * limit comes before offset; because both are ints, swapped arguments still compile, so
     * callers must keep the order.
     */
    @POST_JSON("/api/v3/Team/me") //会员成员
    Observable<String> teamMe(@Query("limit") int limit,
                              @Query("offset") int offset);





    @POST_JSON("/api/v3/Team/money") //会员奖励操作
    Observable<String> money(@Query("money") String money);

    /**
     * Same limit-then-offset int order as teamMe, with the same risk of silently swapped
     * arguments.
     */
    @POST_JSON("/api/v3/Team/money_list") //会员奖励明细
    Observable<String> moneyList(@Query("limit") int limit,
                              @Query("offset") int offset);




    /**
     * Passes code and state as two separate String fields.
     */
    @POST_JSON("/api/v3/Team/weixin") //绑定微信
    Observable<String> weixin(@Query("code") String code,
                              @Query("state") String state);



    @POST_JSON("/api/v3/Team/weixin_del") //解绑微信

    Observable<String> weixin_del();



    /**
     * card, address, cardholder and mobile are all sent as plain Strings.
     */
    @POST_JSON("/api/v3/Team/addbank") //保存银行卡
    Observable<String> addBank(@Query("card") String card,
                               @Query("address") String address,
                               @Query("cardholder") String cardholder,
                               @Query("mobile") String mobile);



    @POST_JSON("/api/v3/Team/captcha") //手机验证码
    Observable<String> captcha(@Query("mobile") String mobile);




    @POST_JSON("/api/v3/Team/viewbank") //查询银行卡
    Observable<String> viewbank();




    /**
     * The path is under "/api/v3/Tuan/", not the "/api/v3/Team/" used by its neighbours.
     */
    @POST_JSON("/api/v3/Tuan/my") //会员我的
    Observable<String> TeamMy();

    @POST_JSON("/api/v3/Team/task") //任务
    Observable<String> TeamTask();

    /**
     * Adds a chengyuan_id String to the int limit and offset pair.
     */
    @POST_JSON("/api/v3/Team/chengyuan") //会员成员
    Observable<String> chengyuan(@Query("limit") int limit,
                              @Query("offset") int offset,
                                 @Query("chengyuan_id") String chengyuan_id);

    @POST_JSON("/api/v3/Team/chengyuanlist") //下级成员
    Observable<String> chengyuanlist(@Query("limit") int limit,
                                     @Query("offset") int offset);


    /**
     * Carries a captcha value alongside mobile, name and ratio; ratio is a String, as in the ratio
     * method below.
     */
    @POST_JSON("/api/v3/Team/addchengyuan") //会员里新增成员
    Observable<String> addchengyuan(@Query("mobile") String mobile,
                                    @Query("name") String name,
                                    @Query("ratio") String ratio,
                                    @Query("captcha") String captcha);


    @POST_JSON("/api/v3/Team/share") //分享页面
    Observable<String> TeamShare();


    @POST_JSON("/api/v3/Team/ratio") //设置成员比例

    Observable<String> ratio(@Query("chengyuan_id") String chengyuan_id,
                             @Query("ratio") String ratio);



    /**
     * Overloads the two-argument contentinfo further down, which calls the same path; Java picks
     * the overload by argument count, and this one sends no set_id.
     */
    @POST_JSON("/api/v3/coursecontent/contentinfo") //用户点击某课程的跳转接口
    Observable<String> contentinfo(@Query("content_id") String content_id);






    /**
     * @param system 系统信息
     * @param jixing 机型
     */
    @POST_JSON("/api/v3/user/logininfo")
    Observable<String> logininfo(@Query("system") String system,
                                 @Query("jixing") String jixing);


    /**
     * Takes no arguments, so the request carries no fields from this method.
     */
    @POST_JSON("/api/v3/user/zhuxiao") //注销
    Observable<String> zhuxiao();

    @POST_JSON("/api/v3/index/set")
    Observable<String> getSelectData(@Query("dingzhi") String dingzhi);

    /**
     * Same path as getEvaluationSecondData; this overload also sends son_token.
     */
    @POST_JSON("/api/v3/Papers/paper_exam")
    Observable<String> getCepingProblemData(@Query("papers_id") String papers_id,@Query("son_token") String son_token);

    @POST_JSON("/api/v3/Papers/paper_exam")
    Observable<String> getEvaluationSecondData(@Query("papers_id") String papers_id);

    /**
     * Sends the key id, not papers_id.
     */
    @POST_JSON("/api/v3/Papers/pointList_three")
    Observable<String> getEvaluationData(@Query("id") String id);

    @POST_JSON("/api/v3/index/weekly")
    Observable<String> getWeeklyData();

    @POST_JSON("/api/v3/index/weeklyget")
    Observable<String> getWeeklyDetailsData(@Query("id") String id);

    @POST_JSON("/api/v3/index/weekly_cate")
    Observable<String> getWeeklyTypeData();

    @POST_JSON("/api/v3/dingzhi/index") //个人定制列表
    Observable<String> customizList();

    /**
     * inter_ids is one String, so several ids have to be packed into it by the caller; the packing
     * format is not set here.
     */
    @POST_JSON("/api/v3/dingzhi/update") //定制信息提交后台
    Observable<String> saveCustomiz(@Query("grade_id") String grade_id,@Query("content_id") String content_id,
                                    @Query("inter_ids") String inter_ids,@Query("content_score") String content_score,
                                    @Query("testtime") String testtime);




    @POST_JSON("/api/v3/index/weekly_cate_list")
    Observable<String> getWeeklyTypeListData(@Query("c_id") String c_id);


    /**
     * Sends only a title and a filename String.
     */
    @POST_JSON("/api/v3/Audio/upload")
    Observable<String> audioUpload(@Query("title") String title,
                                   @Query("filename") String filename);

    @POST_JSON("/api/v3/talk/add_comment")
    Observable<String> addComment(@Query("talk_id") String talk_id,@Query("content") String content);

    @POST_JSON("/api/v3/talk/mytalk")
    Observable<String> getMyComments();

    @POST_JSON("/api/v3/talk/mycomment")
    Observable<String> getMyReply();

    /**
     * The wire key is "switch", but that word is reserved in Java, so the parameter is named
     * switch1.
     */
    @POST_JSON("/api/v3/talk/up")
    Observable<String> talkUp(@Query("id") String id,@Query("switch") String switch1,@Query("type") String type);

    /**
     * delMyWrongExam and deleteMyExam both send exam_id and differ only in path.
     */
    @POST_JSON("/api/v3/user/delMyWrongExam")
    Observable<String> delMyWrongExam(@Query("exam_id") String exam_id);

    @POST_JSON("/api/v3/user/deleteMyExam")
    Observable<String> deleteMyExam(@Query("exam_id") String exam_id);

    /**
     * Sends content_id, class_id and the content text.
     */
    @POST_JSON("/api/v3/talk/add_talk")
    Observable<String> addTalk(@Query("content_id") String content_id,@Query("class_id") String class_id,@Query("content") String content);

    @POST_JSON("/api/v3/course/getVideo")
    Observable<String> getVideo(@Query("id") String id);

    @POST_JSON("/api/v3/user/profile")
    Observable<String> modifyPersionalInfo(@Query("name") String name,@Query("avatar") String avatar);

    /**
     * Sends three Strings: code, homework_custom_id and papers_edu_id.
     */
    @POST_JSON("/api/v3/xunfei/os")
    Observable<String> scanning(@Query("code") String code, @Query("homework_custom_id") String homework_custom_id, @Query("papers_edu_id") String papers_edu_id);

    /**
     * Two-argument overload of contentinfo that adds set_id to content_id on the same path.
     */
    @POST_JSON("/api/v3/coursecontent/contentinfo")
    Observable<String> contentinfo(@Query("set_id") String set_id,@Query("content_id") String content_id);

    @POST_JSON("/api/v3/score/scoreshop")
    Observable<String> getScoreshop(@Query("set_id") String set_id);

    /**
     * Sends a mobile String together with content_id.
     */
    @POST_JSON("/api/v3/score/scorebuy")
    Observable<String> getScorebuy(@Query("content_id") String content_id,@Query("mobile") String mobile);

    @POST_JSON("/api/v3/score/score")
    Observable<String> getScore();

    /**
     * Paging is passed as Strings, with offset before limit.
     */
    @POST_JSON("/api/v3/score/scoreList")
    Observable<String> getScoreList(@Query("offset") String offset,@Query("limit") String limit);

    @POST_JSON("/api/v3/coursecontent/viewaudio")
    Observable<String> viewaudio(@Query("audio_id") String audio_id);

    @POST_JSON("/api/v3/coursecontent/viewvideo")
    Observable<String> viewvideo(@Query("video_id") String video_id);

    /**
     * Only the password field is sent.
     */
    @POST_JSON("/api/v3/user/password")
    Observable<String> password(@Query("password") String password);

    @POST_JSON("/api/v3/user/myinfo")
    Observable<String> getPersionalInfo();

    @POST_JSON("/api/v3/my/class")
    Observable<String> getCourseListData(@Query("content_id") String content_id,@Query("limit") String limit,@Query("offset") String offset);

    @POST_JSON("/api/v3/my/classchoose")
    Observable<String> getCourseTypeData();

    /**
     * Five Strings, with limit and offset last.
     */
    @POST_JSON("/api/v3/my/examlist")
    Observable<String> getExamListData(@Query("type") String type,@Query("cateone") String cateone,@Query("time") String time,@Query("limit") String limit,@Query("offset") String offset);


    @POST_JSON("/api/v3/my/examchoose")
    Observable<String> getExamTypeData();

    /**
     * login sends mobile with password, while mobileLogin sends mobile with captcha.
     */
    @POST_JSON("/api/v3/user/login")
    Observable<String> login(@Query("mobile") String mobile, @Query("password") String password);

    @POST_JSON("/api/v3/user/mobilelogin")
    Observable<String> mobileLogin(@Query("mobile") String mobile, @Query("captcha") String captcha);

    /**
     * Same path as getAllCourseData, sending users instead of language.
     */
    @POST_JSON("/api/v3/course/all")
    Observable<String> getMyCourseData(@Query("users") String users);

    @POST_JSON("/api/v3/user/myCoursecate")
    Observable<String> getMyCourseCateData();

    @POST_JSON("/api/v3/user/myCourse")
    Observable<String> getMyCollectCourseData(@Query("set_id") String set_id,@Query("content_id") String content_id);

    /**
     * The only path here outside "/api/v3/"; it sends the os value.
     */
    @POST_JSON("/api/Version/update")
    Observable<String> update(@Query("os") String os);


    @POST_JSON("/api/v3/exam/pointList")
    Observable<String> getQuestionBankData(@Query("id") String id);

    /**
     * Overloaded with the next method on the same path; this one adds String limit and offset to
     * cate_id.
     */
    @POST_JSON("/api/v3/my/ex_exam")
    Observable<String> getRecordData(@Query("cate_id") String cate_id,@Query("limit") String limit,@Query("offset") String offset);

    /**
     * One-argument overload that sends only cate_id.
     */
    @POST_JSON("/api/v3/my/ex_exam")
    Observable<String> getRecordData(@Query("cate_id") String cate_id);

    @POST_JSON("/api/v3/my/examinfo")
    Observable<String> getTestData();


    //删除我的收藏
    @POST_JSON("/api/v3/user/delMyCourse")
    Observable<String> delMyCourse(@Query("set_id") String set_id,@Query("course_id") String course_id);

    /**
     * Sends content_id in addition to the set_id and course_id keys that delMyCourse sends.
     */
    @POST_JSON("/api/v3/user/addMyCourse")
    Observable<String> addMyCourse(@Query("set_id") String set_id,@Query("content_id") String content_id,@Query("course_id") String course_id);

    //我的收藏考试
    @POST_JSON("/api/v3/user/myExamlist")
    Observable<String> getShoucangSecondData(@Query("cid") String cid,@Query("time") String time);

    //我的收藏考试
    @POST_JSON("/api/v3/user/myExam")
    Observable<String> getShoucangData(@Query("cate_id") String cate_id);

    //我的收藏考试
    @POST_JSON("/api/v3/user/myExamselect")
    Observable<String> getMyExamCateData(@Query("type") String type);

    //我的收藏考试
    @POST_JSON("/api/v3/user/myExamlists")
    Observable<String> getMyCollectExamData(@Query("time") String time,@Query("cateone") String cateone,@Query("type") String type,
                                            @Query("hard_type") String hard_type,@Query("exam_tag") String exam_tag);


    /**
     * Keyed by cate_id, like getShoucangData.
     */
    @POST_JSON("/api/v3/user/myWrongExam")
    Observable<String> getWrongBookData(@Query("cate_id") String cate_id);

    /**
     * Uses the time, cateone, type, hard_type and exam_tag filter keys of getMyCollectExamData,
     * plus String limit and offset.
     */
    @POST_JSON("/api/v3/user/myWrongExamlists")
    Observable<String> getWrongBookNewData(@Query("limit") String limit,
                                        @Query("offset") String offset,@Query("time") String time,
                                        @Query("cateone") String cateone,@Query("type") String type
            ,@Query("hard_type") String hard_type,@Query("exam_tag") String exam_tag);


    /**
     * Same cid and time keys as getShoucangSecondData, on a different path.
     */
    @POST_JSON("/api/v3/user/myWrongExamlist")
    Observable<String> getWrongSecondData(@Query("cid") String cid,@Query("time") String time);

    @POST_JSON("/api/v3/my/zuoyeexam")
    Observable<String> getZuoYeExam(@Query("limit") String limit,@Query("offset") String offset);

    @POST_JSON("/api/v3/course/getContent")
    Observable<String> getCourseDataFromTaoke(@Query("set_id") String set_id);

    /**
     * Sends son_token, a key also sent by getCepingProblemData, alongside class_id and
     * homework_son_id.
     */
    @POST_JSON("/api/v3/course/getClassExam")
    Observable<String> getClassExam(@Query("class_id") String class_id,@Query("son_token") String son_token,@Query("homework_son_id") String homework_son_id);

    @POST_JSON("/api/v3/course/language")
    Observable<String> language();

    @POST_JSON("/api/v3/index/banner")
    Observable<String> getBannerData();

    /**
     * Sends a device String alongside set_id.
     */
    @POST_JSON("/api/v3/diy/erweima")
    Observable<String> sharePoster(@Query("set_id") String set_id,@Query("device") String device);

    @POST_JSON("/api/v3/diy/url")
    Observable<String> getUrl();

    @POST_JSON("/api/v3/my/cate_info")
    Observable<String> getTestClassifyData(@Query("type") String type);

    /**
     * Sends three String ids: educlass_id, user_id and i_id.
     */
    @POST_JSON("/api/v3/Educlass/apply_noclass")
    Observable<String> apply_noclass(@Query("educlass_id") String educlass_id,@Query("user_id") String user_id,@Query("i_id") String i_id);

}
