/*
 * Text editor for a goods description: start opens it for a result with the current text, and
 * initUI prefills the field from that extra and makes the title bar's right text return the
 * trimmed text with RESULT_OK.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.ParamKey;

/**
 * description: 编辑详情; the text goes back with RESULT_OK in "desc" (request ParamKey.REQUEST_EDIT_GOODS_DESC).
 */
public class EditGoodsDescActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.desc_text)
    EditText mDescText;

    public static void start(Activity activity, String desc) {
        Intent intent = new Intent(activity, EditGoodsDescActivity.class);
        intent.putExtra("desc", desc);
        // It is started for a result so the caller's onActivityResult can pick up the edited text
        // under this request code.
        activity.startActivityForResult(intent, ParamKey.REQUEST_EDIT_GOODS_DESC);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshText("完成");
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("desc", mDescText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The field is prefilled from the extra, and the returned text is trimmed, so leading and
        // trailing spaces typed here are dropped.
        mDescText.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_goods_desc_activity;
    }
}
