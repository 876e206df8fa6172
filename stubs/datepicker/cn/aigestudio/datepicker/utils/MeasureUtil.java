/** Stand-in for the date picker's MeasureUtil (the library is not served by any registry): only the members this app calls. */
package cn.aigestudio.datepicker.utils;

import android.content.Context;

public class MeasureUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
