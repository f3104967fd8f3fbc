// Stand-in for poplibrary's OnEventListenner (pop.hl.com.poplibrary): the click callbacks of its popups.
package pop.hl.com.poplibrary;

import android.view.View;

public interface OnEventListenner {

    interface OnVListClickListenner {
        void onClick(View view, int position);
    }
}
