/** Stand-in for the date picker's DPDecor (the library is not served by any registry): only the members this app calls. */
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws under a day cell; the picker calls it for the days DPCManager.setDecorBG names. */
public class DPDecor {

    /** date is the entry of the DPCManager list that names this day. */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
    }
}
