/*
 * Supplies an adapter view with a topic's pictures. When the topic has both a video thumbnail and
 * a video url, the thumbnail comes first with the img_thumb overlay and opens the video player.
 * Every other item opens the image browser on mImages at the matching index. The displayed list
 * mItems and the browser's array mImages therefore differ by one whenever a video is present, and
 * the click handler corrects for this.
 */
package com.galmevex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.bean.TopicListBean;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TopicImgAdapter extends BaseAdapter {
    private Context context;
    private String[] mImages;
    /**
     * Holds the items actually displayed: the optional thumbnail followed by every image. getCount
     * and getItem read from this list, not from mImages.
     */
    private ArrayList<String> mItems =new ArrayList<>();
    private TopicListBean.DataBean mDataBean;

    public TopicImgAdapter(Context context, String[] images, TopicListBean.DataBean dataBean) {
        this.context = context;
        this.mImages = images;
        this.mDataBean = dataBean;
        // a topic with a video shows its thumbnail as the first item
        if (!TextUtils.isEmpty(dataBean.getVideo_thumbnail()) && !TextUtils.isEmpty(dataBean.getVideo_url())){
            mItems.add(dataBean.getVideo_thumbnail());
        }
        // mImages holds only the images, never the thumbnail. The image browser indexes into it, so
        // clicks must undo the shift.
        mItems.addAll(Arrays.asList(images));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_topic_img,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        BaseUtils.glideGoodsImg(mItems.get(position), vh.img);
        // The overlay is reset to GONE first because a recycled view may still show it from
        // position 0. Only position 0 of a topic with a video turns it back on.
        vh.img_thumb.setVisibility(View.GONE);
        if (position==0 && !TextUtils.isEmpty(mDataBean.getVideo_thumbnail())&& !TextUtils.isEmpty(mDataBean.getVideo_url())){
            vh.img_thumb.setVisibility(View.VISIBLE);
        }
        vh.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mDataBean.getVideo_thumbnail())|| TextUtils.isEmpty(mDataBean.getVideo_url())){
                    // Without a video there is no shift, so the list position is used directly as
                    // the browser index.
                    MyUtils.imageBrowser(context, position,mImages);
                }else {
                    if (position==0){
                        // The cast requires the adapter to be built with an Activity context.
                        VideoPlayerActivity.start((Activity) context,mDataBean.getVideo_thumbnail(),mDataBean.getVideo_url());
                    }else {
                        // With the thumbnail first, list position p is mImages[p-1]. For example,
                        // position 3 opens mImages[2].
                        MyUtils.imageBrowser(context, position-1,mImages);
                    }
                }
            }
        });
        return convertView;
    }

    static class
    ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.img_thumb)
        ImageView img_thumb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
