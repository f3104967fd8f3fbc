// Stand-in for zzhoujay's Html (com.zzhoujay.html): hands on to android.text.Html.
package com.zzhoujay.html;

import android.text.Spanned;

public class Html {

    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter,
                                   android.text.Html.TagHandler tagHandler) {
        return android.text.Html.fromHtml(source, flags, imageGetter, tagHandler);
    }
}
