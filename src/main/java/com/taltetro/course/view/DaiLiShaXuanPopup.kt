/*
 * Shows a shadowed drop-down list of LanguageData entries. It reports the tapped row's position to
 * an OnListener, then closes itself.
 */
package com.taltetro.course.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltetro.course.R
import com.taltetro.course.activity.daili.adapter.XueShengShaiXuanAdapter
import com.taltetro.course.domain.response.LanguageData
import com.lxj.xpopup.impl.PartShadowPopupView

class DaiLiShaXuanPopup(
    context: Context,
    list: List<LanguageData.DataBean>, onItemClickListener: OnListener
) : PartShadowPopupView(context) {
    interface OnListener {
        fun onListener(position: Int)
    }

    /**
     * Both fields are read only in onCreate, so changing data or oni after the popup is created
     * does not update the list on screen.
     */
    var data: List<LanguageData.DataBean> = list
    var oni: OnListener = onItemClickListener

    override fun onCreate() {
        super.onCreate()
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = XueShengShaiXuanAdapter()
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = adapter
        // The adapter gets a mutable copy, so changes made through the adapter do not touch data.
        adapter.setNewInstance(data.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            oni.onListener(position)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_dai_li_shen_qing
    }
}
