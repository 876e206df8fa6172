/** Stand-in for the date picker's DatePicker view (the library is not served by any registry): only the members this app calls. */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

/**
 * A month calendar: a title, the week-day names and a grid of days. Days that DPCManager names
 * are first given to the DPDecor to draw under. Holidays, festivals and deferred days are not
 * marked here, so their switches only keep the setting.
 */
public class DatePicker extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCell = new Rect();
    private int mYear;
    private int mMonth;
    private DPMode mMode = DPMode.SINGLE;
    private DPDecor mDecor;
    private boolean mHolidayDisplay = true;
    private boolean mFestivalDisplay = true;
    private boolean mDeferredDisplay = true;

    public DatePicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
    }

    /** month is 1-12. */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
    }

    public void setHolidayDisplay(boolean display) {
        mHolidayDisplay = display;
    }

    public void setFestivalDisplay(boolean display) {
        mFestivalDisplay = display;
    }

    public void setDeferredDisplay(boolean display) {
        mDeferredDisplay = display;
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A title row, a week row and up to six rows of days, each a seventh of the width high.
        setMeasuredDimension(width, width / 7 * 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = getWidth() / 7;
        if (cell == 0) {
            return;
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(cell / 3f);
        mPaint.setColor(Color.BLACK);
        canvas.drawText(mYear + "年" + mMonth + "月", getWidth() / 2f, cell * 0.6f, mPaint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * i + cell / 2f, cell * 1.6f, mPaint);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = firstColumn + day - 1;
            int left = index % 7 * cell;
            int top = (index / 7 + 2) * cell;
            mCell.set(left, top, left + cell, top + cell);
            String entry = DPCManager.getInstance().findDecorBG(mYear, mMonth, day);
            if (entry != null && mDecor != null) {
                mDecor.drawDecorBG(canvas, mCell, mPaint, entry);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(day), mCell.exactCenterX(), mCell.exactCenterY() + cell / 8f, mPaint);
        }
    }
}
