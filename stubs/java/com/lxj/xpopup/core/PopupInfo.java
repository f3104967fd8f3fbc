// Stand-in for XPopup's PopupInfo (com.lxj.xpopup): the options set through XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public View atView;
    public Boolean isDismissOnTouchOutside = true;
}
