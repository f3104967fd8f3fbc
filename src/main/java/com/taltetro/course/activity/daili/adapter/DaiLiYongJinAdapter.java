/*
 * Fills each recruited-student row with the student's name and mobile, project, school and sign-up
 * time, then with up to two commission blocks: one for the old tier (dangwei_old) and one for the
 * current tier (dangwei). Each block shows a tier name and an amount, then one or two settlement
 * rows. Each settlement row's indicator background, status label, message and text colors are
 * chosen by that entry's dakuanstatus of 0, 1 or 2. The two blocks are decided independently, so a
 * row can show both, either or neither. When an old tier exists and the current tier has a nonzero
 * chajia, the second block shows only that difference as a single settlement row.
 */
package com.taltetro.course.activity.daili.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

/**
 * List adapter built on BaseQuickAdapter; each item is one ZhaoShengInfoData.XueShengData and each
 * row is inflated from item_dai_li_yong_jin.
 */
public class DaiLiYongJinAdapter extends BaseQuickAdapter<ZhaoShengInfoData.XueShengData, BaseViewHolder> {

    /**
     * Every row uses the layout passed to super, so each id looked up in convert must exist in
     * item_dai_li_yong_jin.
     */
    public DaiLiYongJinAdapter() {
        super(R.layout.item_dai_li_yong_jin);
    }


    /**
     * BaseQuickAdapter calls this each time a row is bound or rebound. It looks up all views
     * first, fills the header texts, then fills the old-tier block and then the current-tier
     * block.
     */
    @Override
    public void convert(BaseViewHolder holder, ZhaoShengInfoData.XueShengData item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_xm = holder.getView(R.id.tv_xm);
        TextView tv_baoming_time = holder.getView(R.id.tv_baoming_time);
        TextView tv_phone = holder.getView(R.id.tv_phone);

        // Name and mobile are joined by one space, so a name A and mobile B show as "A B". The
        // next two lines dereference getCrmproject() and getYixiangschool() without a null check,
        // so both objects must be present on every item.
        tv_name.setText(item.getName() + " " + item.getMobile());
        tv_xm.setText(item.getCrmproject().getName());
        // The view with id tv_phone receives the intended school's name, not a phone number.
        tv_phone.setText(item.getYixiangschool().getName());
        // The creation time is formatted by ECJiaTimeUtil.getDatetx and shown after the label
        // "报名时间：", meaning sign-up time.
        tv_baoming_time.setText("报名时间："+ECJiaTimeUtil.getDatetx(item.getCreatetime()));

        // cl_yongjin1 holds the old-tier block and cl_yongjin2 holds the current-tier block; each
        // is shown or hidden below according to whether its tier object is null.
        ConstraintLayout clYongjin1 = holder.getView(R.id.cl_yongjin1);
        ConstraintLayout clYongjin2 = holder.getView(R.id.cl_yongjin2);

        // Views of the old-tier block: a tier name, an amount, and two settlement rows, each made
        // of a container, an indicator view, a status label and a message.
        TextView tv_yongjin_dangwei = holder.getView(R.id.tv_yongjin_dangwei);
        TextView tv_yongjin_jine = holder.getView(R.id.tv_yongjin_jine);
        LinearLayout llJiesuan1 = holder.getView(R.id.ll_jiesuan_1);
        LinearLayout llJiesuan2 = holder.getView(R.id.ll_jiesuan_2);
        View vi_js1 = holder.getView(R.id.vi_js_1);
        TextView tv_js1 = holder.getView(R.id.tv_js_1);
        TextView tv_js1_msg = holder.getView(R.id.tv_js_msg_1);
        View vi_js2 = holder.getView(R.id.vi_js_2);
        TextView tv_js2 = holder.getView(R.id.tv_js_2);
        TextView tv_js2_msg = holder.getView(R.id.tv_js_msg_2);

        // Views of the current-tier block, with the same structure as the old-tier block.
        TextView tv_yongjin_dangwei2 = holder.getView(R.id.tv_yongjin_dangwei2);
        TextView tv_yongjin_jine2 = holder.getView(R.id.tv_yongjin_jine2);

        LinearLayout llJiesuan2_1 = holder.getView(R.id.ll_jiesuan2_1);
        LinearLayout llJiesuan2_2 = holder.getView(R.id.ll_jiesuan2_2);
        View vi_js1_2 = holder.getView(R.id.vi_js1_2);
        TextView tv_js1_2 = holder.getView(R.id.tv_js1_2);
        TextView tv_js1_msg_2 = holder.getView(R.id.tv_js1_msg_2);
        View vi_js2_2 = holder.getView(R.id.vi_js2_2);
        TextView tv_js2_2 = holder.getView(R.id.tv_js2_2);
        TextView tv_js2_msg_2 = holder.getView(R.id.tv_js2_msg_2);

        //旧档次
        if (item.getDangwei_old() != null){
            // The old-tier block is visible only while dangwei_old is non-null; the else branch
            // hides it again.
            clYongjin1.setVisibility(View.VISIBLE);
            tv_yongjin_dangwei.setText(item.getDangwei_old().getName());
            tv_yongjin_jine.setText("佣金：\u00A5"+item.getDangwei_old().getMoney());

            // The size of the old tier's list decides how many settlement rows are shown: size 1
            // shows only the first row and hides the second. getList() is dereferenced directly,
            // so it must not be null here.
            if (item.getDangwei_old().getList().size() == 1){
                llJiesuan1.setVisibility(View.VISIBLE);
                llJiesuan2.setVisibility(View.GONE);
                ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean = item.getDangwei_old().getList().get(0);
                // Status 0 means settlement has not started (grey #999999, rad50 indicator).
                // Status 1 means settlement is in progress (blue #0984F9, rad15 indicator). Status
                // 2 means settlement is complete (grey, rad50 indicator).
                if (listBean.getDakuanstatus() == 0){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1.setText("结算未开始");
                    // The message is the entry time formatted by ECJiaTimeUtil.dailiStr, then a
                    // status phrase, then ¥ and the entry's money; for status 0 the phrase says
                    // settlement starts on that date.
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"开始结算\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg.setTextColor(Color.parseColor("#999999"));
                }else if (listBean.getDakuanstatus() == 1){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                    tv_js1.setText("结算中");
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"结算中\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#0984F9"));
                    tv_js1_msg.setTextColor(Color.parseColor("#0984F9"));
                }else if (listBean.getDakuanstatus() == 2){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1.setText("结算完成");
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"已结算\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg.setTextColor(Color.parseColor("#999999"));
                }
            }else if (item.getDangwei_old().getList().size() == 2){
                llJiesuan1.setVisibility(View.VISIBLE);
                llJiesuan2.setVisibility(View.VISIBLE);
                ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean = item.getDangwei_old().getList().get(0);
                if (listBean.getDakuanstatus() == 0){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1.setText("结算未开始");
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"开始结算\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg.setTextColor(Color.parseColor("#999999"));
                }else if (listBean.getDakuanstatus() == 1){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                    tv_js1.setText("结算中");
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"结算中\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#0984F9"));
                    tv_js1_msg.setTextColor(Color.parseColor("#0984F9"));
                }else if (listBean.getDakuanstatus() == 2){
                    vi_js1.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1.setText("结算完成");
                    tv_js1_msg.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"已结算\u00A5"+listBean.getMoney());
                    tv_js1.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg.setTextColor(Color.parseColor("#999999"));
                }
                // The second entry writes to the vi_js2, tv_js2 and tv_js_msg_2 views, so the
                // first row keeps what entry 0 set.
                ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean2 = item.getDangwei_old().getList().get(1);
                if (listBean2.getDakuanstatus() == 0){
                    vi_js2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js2.setText("结算未开始");
                    tv_js2_msg.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"开始结算\u00A5"+listBean2.getMoney());
                    tv_js2.setTextColor(Color.parseColor("#999999"));
                    tv_js2_msg.setTextColor(Color.parseColor("#999999"));
                }else if (listBean2.getDakuanstatus() == 1){
                    vi_js2.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                    tv_js2.setText("结算中");
                    tv_js2_msg.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"结算中\u00A5"+listBean2.getMoney());
                    tv_js2.setTextColor(Color.parseColor("#0984F9"));
                    tv_js2_msg.setTextColor(Color.parseColor("#0984F9"));
                }else if (listBean2.getDakuanstatus() == 2){
                    vi_js2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js2.setText("结算完成");
                    tv_js2_msg.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"已结算\u00A5"+listBean2.getMoney());
                    tv_js2.setTextColor(Color.parseColor("#999999"));
                    tv_js2_msg.setTextColor(Color.parseColor("#999999"));
                }
            }

        }else {
            // Hiding the block is needed because rows are recycled; otherwise a row without an old
            // tier could still show an earlier item's old-tier block.
            clYongjin1.setVisibility(View.GONE);
        }
        //新档次
        if (item.getDangwei() != null) {
            // This block does not depend on the old-tier block, so a student with both tiers shows
            // both blocks.
            clYongjin2.setVisibility(View.VISIBLE);
            //补差价
            if (item.getDangwei_old() != null && item.getDangwei().getChajia() != 0) {
                tv_yongjin_dangwei2.setText(item.getDangwei().getName());
                tv_yongjin_jine2.setText("佣金：\u00A5" + item.getDangwei().getChajia());
                llJiesuan2_1.setVisibility(View.VISIBLE);
                llJiesuan2_2.setVisibility(View.GONE);
                // In this case the status and time come from the DangweiBean itself, so the
                // current tier's list is not read.
                ZhaoShengInfoData.XueShengData.DangweiBean dangweiBean = item.getDangwei();
                if (dangweiBean.getDakuanstatus() == 0){
                    vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1_2.setText("结算未开始");
                    // Here the time is formatted with the pattern yyyy.MM.dd through
                    // getDateToString rather than dailiStr. The phrases for statuses 0 and 2
                    // mention the difference (差价), while the phrase for status 1 does not.
                    tv_js1_msg_2.setText(ECJiaTimeUtil.getDateToString(dangweiBean.getTime(), "yyyy.MM.dd") +"开始结算差价\u00A5"+dangweiBean.getChajia());
                    tv_js1_2.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                }else if (dangweiBean.getDakuanstatus() == 1){
                    vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                    tv_js1_2.setText("结算中");
                    tv_js1_msg_2.setText(ECJiaTimeUtil.getDateToString(dangweiBean.getTime(), "yyyy.MM.dd") +"结算中\u00A5"+dangweiBean.getChajia());
                    tv_js1_2.setTextColor(Color.parseColor("#0984F9"));
                    tv_js1_msg_2.setTextColor(Color.parseColor("#0984F9"));
                }else if (dangweiBean.getDakuanstatus() == 2){
                    vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                    tv_js1_2.setText("结算完成");
                    tv_js1_msg_2.setText(ECJiaTimeUtil.getDateToString(dangweiBean.getTime(), "yyyy.MM.dd") +"已结算差价\u00A5"+dangweiBean.getChajia());
                    tv_js1_2.setTextColor(Color.parseColor("#999999"));
                    tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                }
            }else {
                // Reached when there is no old tier or when chajia is 0: the full money is shown,
                // and the settlement rows come from the current tier's list, as in the old-tier
                // block.
                tv_yongjin_dangwei2.setText(item.getDangwei().getName());
                tv_yongjin_jine2.setText("佣金：\u00A5" + item.getDangwei().getMoney());
                if (item.getDangwei().getList().size() == 1) {
                    llJiesuan2_1.setVisibility(View.VISIBLE);
                    llJiesuan2_2.setVisibility(View.GONE);
                    // Entries of the current tier's list have the same ListBean type as the old
                    // tier's, so the same status, time and money getters apply.
                    ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean = item.getDangwei().getList().get(0);
                    if (listBean.getDakuanstatus() == 0){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js1_2.setText("结算未开始");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"开始结算\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#999999"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                    }else if (listBean.getDakuanstatus() == 1){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                        tv_js1_2.setText("结算中");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"结算中\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#0984F9"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#0984F9"));
                    }else if (listBean.getDakuanstatus() == 2){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js1_2.setText("结算完成");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"已结算\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#999999"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                    }
                }else if (item.getDangwei().getList().size() == 2){
                    llJiesuan2_1.setVisibility(View.VISIBLE);
                    llJiesuan2_2.setVisibility(View.VISIBLE);
                    ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean = item.getDangwei().getList().get(0);
                    if (listBean.getDakuanstatus() == 0){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js1_2.setText("结算未开始");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"开始结算\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#999999"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                    }else if (listBean.getDakuanstatus() == 1){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                        tv_js1_2.setText("结算中");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"结算中\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#0984F9"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#0984F9"));
                    }else if (listBean.getDakuanstatus() == 2){
                        vi_js1_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js1_2.setText("结算完成");
                        tv_js1_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean.getTime())+"已结算\u00A5"+listBean.getMoney());
                        tv_js1_2.setTextColor(Color.parseColor("#999999"));
                        tv_js1_msg_2.setTextColor(Color.parseColor("#999999"));
                    }
                    // The second entry fills the vi_js2_2, tv_js2_2 and tv_js2_msg_2 views with
                    // the same status mapping.
                    ZhaoShengInfoData.XueShengData.DangweiOldBean.ListBean listBean2 = item.getDangwei().getList().get(1);
                    if (listBean2.getDakuanstatus() == 0){
                        vi_js2_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js2_2.setText("结算未开始");
                        tv_js2_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"开始结算\u00A5"+listBean2.getMoney());
                        tv_js2_2.setTextColor(Color.parseColor("#999999"));
                        tv_js2_msg_2.setTextColor(Color.parseColor("#999999"));
                    }else if (listBean2.getDakuanstatus() == 1){
                        vi_js2_2.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
                        tv_js2_2.setText("结算中");
                        tv_js2_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"结算中\u00A5"+listBean2.getMoney());
                        tv_js2_2.setTextColor(Color.parseColor("#0984F9"));
                        tv_js2_msg_2.setTextColor(Color.parseColor("#0984F9"));
                    }else if (listBean2.getDakuanstatus() == 2){
                        vi_js2_2.setBackgroundResource(R.drawable.rectangle_sol666666_rad50);
                        tv_js2_2.setText("结算完成");
                        tv_js2_msg_2.setText(ECJiaTimeUtil.dailiStr(listBean2.getTime())+"已结算\u00A5"+listBean2.getMoney());
                        tv_js2_2.setTextColor(Color.parseColor("#999999"));
                        tv_js2_msg_2.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        }else {
            // As with the old-tier block, the block is hidden explicitly so that a recycled row
            // does not keep an earlier item's current-tier block.
            clYongjin2.setVisibility(View.GONE);
        }

    }
}
