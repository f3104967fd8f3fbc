/*
 * Builds the "my" page, whose header and entries depend on whether the user is logged in. When
 * logged in, initData fires the user-info and customization requests through a MineModel. The
 * responses return through onParserResult keyed by endpoint path, and it fills the header and
 * shows or hides entries from flags in the user data. onClick sends any not-logged-in tap to
 * LoginActivity and otherwise opens the activity for the tapped entry. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView, and data reloads on every onResume.
 */
package com.taltetro.course.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.QRCameraActivity;
import com.taltetro.course.activity.agent.AgentActivity;
import com.taltetro.course.activity.agent.NewAgentPosterActivity;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.activity.customized.ExamAdviceActivity;
import com.taltetro.course.activity.daili.ShiChangTuoZhanActivity;
import com.taltetro.course.activity.daili.ZhaoShengDailiActivity;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.activity.my.CourseCodeActivity;
import com.taltetro.course.activity.my.ForumActivity;
import com.taltetro.course.activity.my.IntegralActivity;
import com.taltetro.course.activity.my.MyClassActivity;
import com.taltetro.course.activity.my.OrderActivity;
import com.taltetro.course.activity.my.PersonalDataActivity;
import com.taltetro.course.activity.my.SettingActivity;
import com.taltetro.course.activity.my.StudyRecordActivity;
import com.taltetro.course.activity.my.WriteContactActivity;
import com.taltetro.course.activity.practice.ErrorBooksNewActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.PersionalInfoData;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.studentmodule.page.ClassInfoActivity;

/**
 * 我的页面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, DataParserInterface {
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.linear_no_login)
    LinearLayout linear_no_login;
    @BindView(R.id.iv_tou)
    ImageView iv_tou;
    @BindView(R.id.relative_mine_top)
    RelativeLayout relative_mine_top;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.tv_shouji)
    TextView tv_shouji;
    @BindView(R.id.tv_mbfs)
    TextView tv_mbfs;
    @BindView(R.id.linear_plan)
    LinearLayout linear_plan;

    @BindView(R.id.tv_dingdan)
    TextView tv_dingdan;
    @BindView(R.id.tv_kechengma)
    TextView tv_kechengma;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.tv_xxjl)
    TextView tv_xxjl;
    @BindView(R.id.tv_taolunqu)
    TextView tv_taolunqu;
    @BindView(R.id.linear_txtjr)
    LinearLayout linear_txtjr;
    @BindView(R.id.linear_wdbj)
    LinearLayout linear_wdbj;
    @BindView(R.id.linear_daili)
    LinearLayout linear_daili;

    @BindView(R.id.linear_shezhi)
    LinearLayout linear_shezhi;
    @BindView(R.id.linear_bjxx)
    LinearLayout linear_bjxx;
    @BindView(R.id.linear_smddt)
    LinearLayout linear_smddt;
    @BindView(R.id.linear_sctz)
    LinearLayout linear_sctz;
    @BindView(R.id.linear_fxjz)
    LinearLayout linear_fxjz;
    @BindView(R.id.linear_zsdl)
    LinearLayout linear_zsdl;
    
    @BindView(R.id.linear_new_daili)
    LinearLayout linear_new_daili;

    private PersionalInfoData.DataBean data;
    @BindView(R.id.linear_tlq)
    LinearLayout linear_tlq;
    /**
     * Static, so it is shared by every instance and can be set through setIsUpdate without a
     * reference to the fragment. onResume resets it to false.
     */
    private static boolean mIsUpdate = false;
    /**
     * Created lazily in initData. It holds the latest userInfo and dingzhi_index responses, which
     * onParserResult and onClick read back.
     */
    private MineModel mineModel;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        // Every clickable entry shares this fragment as its listener. onClick tells them apart by
        // comparing the view reference, so a new entry needs both a line here and a branch there.
        iv_tou.setOnClickListener(this);
        relative_mine_top.setOnClickListener(this);
        tv_nicheng.setOnClickListener(this);
        tv_shouji.setOnClickListener(this);
        tv_mbfs.setOnClickListener(this);
        linear_plan.setOnClickListener(this);

        tv_dingdan.setOnClickListener(this);
        tv_kechengma.setOnClickListener(this);
        tv_jifen.setOnClickListener(this);
        tv_shoucang.setOnClickListener(this);
        tv_xxjl.setOnClickListener(this);
        tv_taolunqu.setOnClickListener(this);
        linear_txtjr.setOnClickListener(this);

        linear_shezhi.setOnClickListener(this);
        linear_bjxx.setOnClickListener(this);
        linear_wdbj.setOnClickListener(this);
        linear_sctz.setOnClickListener(this);
        linear_zsdl.setOnClickListener(this);
        linear_tlq.setOnClickListener(this);
        linear_smddt.setOnClickListener(this);
        linear_daili.setOnClickListener(this);
        linear_fxjz.setOnClickListener(this);
        linear_new_daili.setOnClickListener(this);

        // Lets a long nickname wrap over up to twelve lines.
        tv_nicheng.setMaxLines(12);
    }

    @Override
    protected void initData() {
        // The model and its listener registration are made only once. initData runs on every
        // onResume, and registering again each time could deliver the same response more than
        // once.
        if (mineModel == null) {
            mineModel = new MineModel(getActivity());
            mineModel.addResponseListener(this);
        }

        // When logged in, the header is hidden and filled in later by the two responses. When
        // logged out, placeholder text and the default avatar are shown at once, with no request.
        if (mApp.isLogin()) {
            tv_login.setVisibility(View.GONE);
            linear_no_login.setVisibility(View.VISIBLE);
            getPersionalInfo();

        } else {
            tv_login.setVisibility(View.VISIBLE);
            linear_no_login.setVisibility(View.GONE);
            // An empty URL makes the image come from the given not-logged-in drawable.
            GlideUtil.loadCircleImage(getContext(), "", iv_tou, R.drawable.wode_touxiang_weidenglu);
            tv_nicheng.setText("昵称");
            tv_shouji.setText("1**********");
            tv_mbfs.setText("在这里定制化你的学习之旅哦");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsUpdate) {
            mIsUpdate = false;
        }
        // Reloading on each resume lets changes made in screens opened from this page, such as
        // login or profile edits, show up when the user returns.
        initData();
    }

    /**
     * The two requests are independent, and their responses are handled in separate branches of
     * onParserResult, so the order they arrive in does not matter.
     */
    private void getPersionalInfo() {
        mineModel.getUserInfo();
        mineModel.getDingZhiMsg();

    }

    @Override
    public void onParserResult(String requestCode, String responseText, int requestId) {
        // requestCode is the endpoint path of the finished request. Only responses with requestId
        // 1 update the page, and other ids and paths are ignored.
        switch (requestCode) {
            case "/v3/user/myinfo":
                if (requestId == 1) {
                    // The avatar from the server is a relative path, so Api.BASE_URL is prefixed.
                    // The same prefix is used when passing it to PersonalDataActivity.
                    GlideUtil.loadCircleImage(getContext(), Api.BASE_URL + mineModel.userInfo.getData().getAvatar(), iv_tou, R.drawable.wode_touxiang_weidenglu);
                    tv_nicheng.setText(mineModel.userInfo.getData().getName());
                    tv_shouji.setText(mineModel.userInfo.getData().getMobile());


                    // A non-null info object marks an education-linked account. The result is
                    // stored app-wide through mApp.setEdu and decides whether the class entry is
                    // shown.
                    boolean isEdu = mineModel.userInfo.getData().getInfo() != null;

                    // These preference values are saved so other screens can read the account
                    // flags without repeating the request.
                    PreferenceUtil.putBoolean(getContext(), "weixinb", mineModel.userInfo.getData().isWeixin());

                    PreferenceUtil.putString(getContext(), "type", mineModel.userInfo.getData().getType());
                    PreferenceUtil.putString(getContext(), "type", mineModel.userInfo.getData().getType());
                    PreferenceUtil.putInt(getContext(), "jianzhang", mineModel.userInfo.getData().getJianzhang());

                    mApp.setEdu(isEdu);
                    if (!isEdu) {
                        linear_wdbj.setVisibility(View.GONE);
                    } else {
                        linear_wdbj.setVisibility(View.VISIBLE);
                    }
                    // The scan entry is shown only when is_backend is exactly 1, and the
                    // brochure-sharing entry only when jianzhang is exactly 1.
                    if (mineModel.userInfo.getData().getIs_backend() == 1) {
                        linear_smddt.setVisibility(View.VISIBLE);
                    } else {
                        linear_smddt.setVisibility(View.GONE);
                    }
                    if (mineModel.userInfo.getData().getJianzhang() == 1) {
                        linear_fxjz.setVisibility(View.VISIBLE);
                    } else {
                        linear_fxjz.setVisibility(View.GONE);
                    }
                    // The crm value picks the agent entries. 0 hides both. 1 shows only market
                    // expansion. 2 shows only enrollment agent and saves admin_id. 3 shows both
                    // and saves admin_id. Any other value leaves both entries as they were.
                    if (mineModel.userInfo.getData().getCrm() == 0) {
                        linear_zsdl.setVisibility(View.GONE);
                        linear_sctz.setVisibility(View.GONE);
                    } else if (mineModel.userInfo.getData().getCrm() == 1) {
                        linear_zsdl.setVisibility(View.GONE);
                        linear_sctz.setVisibility(View.VISIBLE);
                    } else if (mineModel.userInfo.getData().getCrm() == 2) {
                        linear_zsdl.setVisibility(View.VISIBLE);
                        linear_sctz.setVisibility(View.GONE);
                        PreferenceUtil.putInt(getContext(), "admin_id", mineModel.userInfo.getData().getAdmin_id());
                    } else if (mineModel.userInfo.getData().getCrm() == 3) {
                        linear_zsdl.setVisibility(View.VISIBLE);
                        linear_sctz.setVisibility(View.VISIBLE);
                        PreferenceUtil.putInt(getContext(), "admin_id", mineModel.userInfo.getData().getAdmin_id());
                    }

                    linear_wdbj.setVisibility(isEdu ? View.VISIBLE : View.GONE);
                }
                break;
            case "/v3/dingzhi/index":
                if (requestId == 1) {
                    // If either the data or myinfo is null, the default invitation text is shown
                    // instead of a countdown.
                    if (mineModel.dingzhi_index.getData() != null && mineModel.dingzhi_index.getData().getMyinfo() != null) {
                        // The exam time is compared in seconds, so milliseconds are divided by
                        // 1000 first.
                        long currentTime = System.currentTimeMillis() / 1000;
                        if (mineModel.dingzhi_index.getData().getMyinfo().getTesttime() >= currentTime) {
                            // Integer division rounds down to whole days. For example, an exam
                            // 277200 seconds ahead (3 days 5 hours) gives 277200 / 86400 = 3, so
                            // the text says 3 days. Exam times already past take the else branch
                            // and show 0 days.
                            int days = (int) ((mineModel.dingzhi_index.getData().getMyinfo().getTesttime() - currentTime) / 60 / 60 / 24);
                            tv_mbfs.setText("距考试" + days + "天 | 目标分数" + mineModel.dingzhi_index.getData().getMyinfo().getContent_score());
                        } else {
                            tv_mbfs.setText("距考试0天 | 目标分数" + mineModel.dingzhi_index.getData().getMyinfo().getContent_score());
                        }
                    } else {
                        tv_mbfs.setText("在这里定制化你的学习之旅哦");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // This guard runs before any branch, so while logged out every tap, including the entries
        // below with no login check of their own, opens LoginActivity.
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // The header area and the avatar open the same personal-data screen with the masked phone,
        // name and full avatar URL. Both read mineModel.userInfo, so they depend on the user-info
        // response having arrived.
        if (v == relative_mine_top) {
            if (mApp.isLogin()) {
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                intent.putExtra("phone", formatPhone(mineModel.userInfo.getData().getMobile()));
                intent.putExtra("name", mineModel.userInfo.getData().getName());
                intent.putExtra("avatar", Api.BASE_URL + mineModel.userInfo.getData().getAvatar());
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_plan) {
            if (mApp.isLogin()) {
                // Opens the exam-advice page if a customization plan exists, otherwise the setup
                // flow. This reads dingzhi_index, which is filled by the customization response.
                if (mineModel.dingzhi_index.getData().getMyinfo() != null) {
                    startActivity(new Intent(getActivity(), ExamAdviceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CustormizedActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        } else if (v == tv_dingdan) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), OrderActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == tv_kechengma) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), CourseCodeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == tv_jifen) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), IntegralActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        } else if (v == tv_shoucang) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), CollectedActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        } else if (v == tv_xxjl) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), StudyRecordActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_tlq) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), ForumActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        } else if (v == linear_txtjr) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), WriteContactActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_daili) {
            // 代理
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), AgentActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_sctz) {
            // 市场拓展
            if (mApp.isLogin()) {

                startActivity(new Intent(getActivity(), ShiChangTuoZhanActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_zsdl) {
            // 招生代理
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), ZhaoShengDailiActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_new_daili) {
            // 推广代理
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), NewAgentPosterActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_fxjz) {
            if (mApp.isLogin()) {
                // Opens the same activity as the enrollment-agent entry, but adds the extra
                // jianzhang=1 so that screen can tell it was opened from the brochure entry.
                Intent intent = new Intent(getActivity(), ZhaoShengDailiActivity.class);
                intent.putExtra("jianzhang", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_shezhi) {
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == iv_tou) {
            if (mApp.isLogin()) {
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                intent.putExtra("phone", formatPhone(mineModel.userInfo.getData().getMobile()));
                intent.putExtra("name", mineModel.userInfo.getData().getName());
                intent.putExtra("avatar", Api.BASE_URL + mineModel.userInfo.getData().getAvatar());
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_bjxx) {
            //班级信息 学校信息
            startActivity(new Intent(getActivity(), ClassInfoActivity.class));
        } else if (v == linear_smddt) {
            //扫描得课程  QRCameraActivity
            if (mApp.isLogin()) {
                startActivity(new Intent(getActivity(), QRCameraActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == linear_wdbj) {
            // This entry, the class-info entry and the tv_taolunqu entry rely only on the top
            // login guard. linear_wdbj is visible only for education-linked accounts.
            startActivity(new Intent(getActivity(), MyClassActivity.class));
        } else if (v == tv_taolunqu) {
            startActivity(new Intent(getActivity(), ErrorBooksNewActivity.class));
        }
    }

    /**
     * Returns null or any value shorter than 11 characters unchanged through string concatenation,
     * so null becomes the text "null". Otherwise it keeps the first three characters and
     * everything from index 7 on. For example, "12345678901" becomes "123****8901", and characters
     * past the eleventh are kept.
     */
    private String formatPhone(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return "" + mobile;
        }
        // mask digits 4-7 by position
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Static so it can be called from elsewhere before this page resumes. The flag is reset in
     * onResume.
     */
    public static void setIsUpdate(boolean isUpdate) {
        mIsUpdate = isUpdate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the superclass, and the Unbinder is kept so
        // onDestroyView can release these same views.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView. The fields are not usable again
        // until the next onCreateView binds a new view.
        unbinder.unbind();
    }
}
