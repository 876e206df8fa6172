/*
 * Fills each row of a knowledge article list with a fixed logo, the article title and its add time
 * formatted as yyyy-MM-dd HH:mm:ss. Tapping the row opens the article's detail screen with its id
 * and title.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.GuanjianKnowledge;
import com.galmevex.ui.activity.GuanjianKnowledgeDetailActivity;
import com.galmevex.util.TimeUtil;

import java.util.List;

public class GuanjianknowledgeAdapter extends CommonAdapter {

    public GuanjianknowledgeAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.guanjian_knowledge_item, null);
        }

        final GuanjianKnowledge newsData= (GuanjianKnowledge) mList.get(position);

        ImageView newsImg = (ImageView) findViewById(convertView,R.id.news_img);
        TextView newsTitle = (TextView) findViewById(convertView, R.id.news_title);
        TextView newsTime = (TextView) findViewById(convertView, R.id.new_time);

        // Every row shows the same logo resource; no picture from the item is used here.
        newsImg.setImageResource(R.mipmap.logo);
        newsTitle.setText(newsData.getTitle());
        // add_time is taken as seconds and turned into milliseconds, and the long literal keeps
        // the multiplication in long arithmetic. For example, 1500000000 × 1000 = 1.5 × 10^12, far
        // above the int limit.
        newsTime.setText(TimeUtil.transformLongTimeFormat(newsData.
                getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuanjianKnowledgeDetailActivity.start(
                        mContext, newsData.getId(), newsData.getTitle());
            }
        });
        return convertView;
    }
}
