/*
 * Reads every phone row from the device contacts into `BookBean`s and shows them in a `ListView`
 * through `BookAdapter`. Tapping the guide text collects the rows the adapter has checked, sends
 * them to the server as a batch customer import and closes the screen on success. Rows are matched
 * to checked flags by index, so `mList` and the adapter's `mChecked` must stay in the same order.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.CommonBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.BookBean;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.adapter.BookAdapter;
import com.galmevex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入电话本
 */
public class BookActivity extends BaseActivity {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar toolbar;
    @Bind(R.id.recyclerview)
    ListView recyclerview;
    @Bind(R.id.tv_book_guide)
    TextView tvBookGuide;
    @Bind(R.id.ll_content)
    LinearLayout llContent;


    /**
     * Filled once in `onCreate`. Index i is the row whose selection flag is `mAdapter.mChecked` at
     * index i.
     */
    private List<BookBean> mList;
    private BookAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        // Binding happens after `setContentView`, so the views exist; the toolbar is used right
        // after.
        ButterKnife.bind(this);
        toolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before `queryContactPhoneNumber`, which adds to it.
        mList = new ArrayList<>();
        queryContactPhoneNumber();
    }

    @OnClick({R.id.tv_book_guide, R.id.ll_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_book_guide:
                batchAddCustomer();
                break;
            // Taps on the content layout are received but do nothing.
            case R.id.ll_content:
                break;
        }
    }

    /**
     * 遍历手机通讯录。
     */
    private void queryContactPhoneNumber() {

        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        // With no selection, every phone row is returned. A contact with several numbers therefore
        // appears once per number.
        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String name = cursor.getString(nameFieldColumnIndex);//获取联系人姓名
            String number = cursor.getString(numberFieldColumnIndex);//获取联系人的电话号码
            BookBean bookBean = new BookBean();
            bookBean.setName(name);
            bookBean.setPhone(number);
            mList.add(bookBean);
        }

        // The adapter is built only after all rows are read, so it starts with the full list.
        mAdapter = new BookAdapter(this, mList);
        recyclerview.setAdapter(mAdapter);
    }


    /**
     * Keeps the beans whose checked flag is true, in list order, and returns what
     * `MyUtils.toArrayForEditOrder` makes of them.
     */
    private String[] toJsonArray() {
        List<BookBean> beanList = new ArrayList<>();
        for (int i = 0; i < mAdapter.mChecked.size(); i++) {
            if (mAdapter.mChecked.get(i)) {
                beanList.add(mList.get(i));
            }
        }
        return MyUtils.toArrayForEditOrder(beanList);
    }

    private void batchAddCustomer() {
        String[] phones = toJsonArray();
        // With nothing checked, only a prompt is shown and no request is sent.
        if (phones == null || phones.length == 0) {
            ToastUtil.show("请选择联系人");
            return;
        }

        // The observer is given a progress text while the import runs.
        RetrofitClient.getInstance().createApi().batchAddCustomer(BaseApp.getToken(), phones)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this, "导入中") {
                    @Override
                    protected void onHandleSuccess(CommonBean bean) {
                        // Closes the screen only after the server reports success; on failure the
                        // user stays on this screen with the selection intact.
                        ToastUtil.show("导入成功");
                        finish();
                    }
                });
    }
}
