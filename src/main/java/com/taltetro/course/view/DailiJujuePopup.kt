/*
 * A centered dialog with a text field. OK passes the typed text to onEditNameItem and closes the
 * dialog; Cancel closes it without calling the listener.
 */
package com.taltetro.course.view

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.taltetro.course.R
import com.lxj.xpopup.core.CenterPopupView

class DailiJujuePopup(
    context: Context
) : CenterPopupView(context) {
    interface OnEditNameItem {
        fun ok(name: String)
    }

    var onEditNameItem: OnEditNameItem? = null

    override fun onCreate() {
        super.onCreate()
        val editInput = findViewById<EditText>(R.id.edit_input)
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvOk.setOnClickListener {
            // The text is passed as typed, untrimmed and possibly empty. With no listener set, the
            // popup just closes.
            onEditNameItem?.ok(editInput.text.toString())
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_edit_name
    }
}
