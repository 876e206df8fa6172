/*
 * Player for one video address. start packs the thumbnail, address and delete flag into the intent
 * and launches for a result under REQUEST_EDIT_GOODS_VIDEO. initUI shows or hides the delete
 * button from that flag and starts playback, and a click on either button closes the screen.
 */
package com.galmevex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.global.ParamKey;

/**
 * description: 视频播放. With canDelete the delete button answers RESULT_OK to the request.
 */
public class VideoPlayerActivity extends BaseActivity {

    @Bind(R.id.video_view)
    VideoView mVideoView;
    @Bind(R.id.delete_btn)
    Button mDeleteBtn;

    public static void start(Activity activity, String thumb, String url) {
        start(activity, thumb, url, false);
    }

    public static void start(Activity activity, String thumb, String url, boolean canDelete) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("thumb", thumb);
        intent.putExtra("url", url);
        intent.putExtra("can_delete", canDelete);
        // startActivityForResult is used even for plain viewing, so the caller's onActivityResult
        // sees this request code every time the player closes.
        activity.startActivityForResult(intent, ParamKey.REQUEST_EDIT_GOODS_VIDEO);
    }

    @Override
    protected void initUI() {
        mDeleteBtn.setVisibility(getIntent().getBooleanExtra("can_delete", false) ? View.VISIBLE : View.GONE);
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        mVideoView.start();
    }

    @OnClick({R.id.delete_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.delete_btn) {
            // Delete sets RESULT_OK before finishing. Back finishes without setting a result,
            // which the caller receives as RESULT_CANCELED, so only that code tells it to remove
            // the video.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_player_activity;
    }
}
