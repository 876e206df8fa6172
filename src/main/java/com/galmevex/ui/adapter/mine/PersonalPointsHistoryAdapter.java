/*
 * Shows points history grouped by date. Each list row binds one IntegralInfo and fills a container
 * with one inflated record row per entry. The ScoreType chosen at construction decides how each
 * record's value is prefixed.
 */
package com.galmevex.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.user.IntegralInfo;
import com.galmevex.enumerate.ScoreType;
import com.galmevex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * One row per date, holding that date's points records.
 */
public class PersonalPointsHistoryAdapter extends CommonAdapter {
    private final ScoreType mScoreType;

    public PersonalPointsHistoryAdapter(Context context, List<?> list, ScoreType scoreType) {
        super(context, list);
        mScoreType = scoreType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_points_history_item, null);
        }
        IntegralInfo info = (IntegralInfo) mList.get(position);
        ((TextView) findViewById(convertView, R.id.points_date)).setText(info.getDate());
        LinearLayout container = (LinearLayout) findViewById(convertView, R.id.points_container);
        // A recycled convertView still holds the previous date's record rows, so they are cleared
        // before refilling.
        container.removeAllViews();
        // Sign example outside LUCKY: "5" shows as "+5" and "-3" stays "-3"; under LUCKY both show
        // as given.
        for (IntegralInfo.Record record : info.getList()) {
            // Inflating with the container but without attaching gives the row the container's
            // layout params; addView below attaches it.
            View row = layoutInflater.inflate(R.layout.personal_points_history_record, container, false);
            ((TextView) row.findViewById(R.id.points_title)).setText(record.getTitle());
            // Lottery records show the prize, the others the change with its sign.
            String integral = record.getIntegral();
            ((TextView) row.findViewById(R.id.points_value)).setText(mScoreType == ScoreType.LUCKY || integral.startsWith("-") ? integral : "+" + integral);
            container.addView(row);
        }
        return convertView;
    }
}
