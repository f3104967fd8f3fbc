// Stand-in for poplibrary's BasePop (pop.hl.com.poplibrary): a focusable PopupWindow dropped below
// an anchor; a Builder subclass supplies the content view for the list it shows.
package pop.hl.com.poplibrary.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;

public class BasePop extends PopupWindow {

    public BasePop(View contentView, int width) {
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract static class Builder {
        protected final Context context;
        protected View anchor;
        protected int width;
        protected BasePop pop;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder create(View anchor, int width) {
            this.anchor = anchor;
            this.width = width;
            return this;
        }

        /** Builds the content for data; a tap on row i must call listener.onClick(view, i). */
        protected abstract View onCreateContentView(List<?> data, OnEventListenner.OnVListClickListenner listener);

        public Builder show(List<?> data, OnEventListenner.OnVListClickListenner listener) {
            pop = new BasePop(onCreateContentView(data, listener), width);
            pop.showAsDropDown(anchor);
            return this;
        }

        public void dissmiss() {
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
        }
    }
}
