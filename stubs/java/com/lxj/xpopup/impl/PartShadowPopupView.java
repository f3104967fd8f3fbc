// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup): a PopupWindow dropped below atView,
// its content on top of a shade that closes it when tapped.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    private PopupWindow window;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP;
    }

    @Override
    public BasePopupView show() {
        createOnce();
        if (window == null) {
            setBackgroundColor(0x80000000);
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            });
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOnDismissListener(this::onDismiss);
        }
        // A null atView fails inside PopupWindow here, whereas XPopup checks for it and throws an
        // IllegalArgumentException asking for atView().
        window.showAsDropDown(popupInfo.atView);
        return this;
    }

    @Override
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
