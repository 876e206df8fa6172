/*
 * Provides a general single-field editor that opens for a result with a title and starting text,
 * and returns the trimmed text under the "msg" extra with RESULT_OK. A text watcher shows the
 * clear icon only while the field holds text, and tapping that icon empties the field.
 */
package com.galmevex.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * description: 通用编辑
 */

public class EditActivity extends BaseActivity implements TextWatcher {

    @Bind(com.teldenex.R.id.titlebar)
    CommonTitleBar mTitlebar;
    @Bind(R.id.edit_msg)
    EditText mEditMsg;
    @Bind(R.id.edit_delete_img)
    ImageView mEditDeleteImg;

    /**
     * @param context 上下文
     * @param title   标题
     * @param msg     内容
     */
    public static void start(Activity context, String title, String msg, int type) {
        // type is used as the request code, so the caller tells results apart by it.
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        context.startActivityForResult(intent, type);
    }

    @Override
    protected void initUI() {
        // Registered before setText below, so filling in the starting text already runs
        // onTextChanged and shows the clear icon when that text is non-empty.
        mEditMsg.addTextChangedListener(this);
        mTitlebar.setLeftTextClickListener(this);
        mTitlebar.setTitleText(getIntent().getStringExtra("title"));
        mEditMsg.setText(getIntent().getStringExtra("msg"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_edit_activity;
    }

    @OnClick({R.id.edit_delete_img, R.id.edit_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_submit:
                // Trimmed, so "  abc " is returned as "abc", and input of only spaces counts as
                // empty and keeps the screen open with an error toast.
                String s = mEditMsg.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showToastError("请填写信息！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("msg", s);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.edit_delete_img:
                // Clearing the text fires onTextChanged with length 0, which hides this icon
                // again.
                mEditMsg.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            mEditDeleteImg.setVisibility(View.VISIBLE);
        } else {
            mEditDeleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
