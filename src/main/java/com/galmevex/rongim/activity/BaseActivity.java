package com.galmevex.rongim.activity;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;

/**
 * Base of the RongIM screens: a head with a back button, the title and a right text link above
 * the screen's own layout.
 */
public class BaseActivity extends FragmentActivity {

    protected TextView mHeadTitle;
    protected View mHeadRightText;

    /** Puts the layout below the head. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.rong_base_activity);
        ViewGroup content = findViewById(R.id.rong_base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        mHeadTitle = findViewById(R.id.rong_head_title);
        mHeadRightText = findViewById(R.id.rong_head_right);
        mHeadTitle.setText(getTitle());
        findViewById(R.id.rong_head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadLeftButtonClick(v);
            }
        });
    }

    /** Shows the title in the head. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mHeadTitle != null) {
            mHeadTitle.setText(title);
        }
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
