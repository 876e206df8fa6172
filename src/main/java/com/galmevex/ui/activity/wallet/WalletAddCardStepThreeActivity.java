/*
 * Third step of adding a bank card: the user picks or takes four photos (the two ID card sides, a
 * hand-held ID photo and the bank card face), and each is previewed in its own ImageView.
 * selectorImage records the target slot in mSelectPos before opening the gallery or camera, and
 * onActivityResult writes the returned path into that slot and shows it. On next, the four local
 * paths are uploaded in slot order and the returned URLs are added to the parameter map carried
 * over from the previous step. addBank is then called; on success a sticky UIEvent 1092 is posted
 * and this page closes.
 */
package com.galmevex.ui.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.event.UIEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.UploadFileApi;
import com.galmevex.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包添加银行卡第三步，上传证件照片
 *
 */
public class WalletAddCardStepThreeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.id_card_frond)
    ImageView mIdCardFrond;
    @Bind(R.id.id_card_end)
    ImageView mIdCardEnd;
    @Bind(R.id.id_card_hold)
    ImageView mIdCardHold;
    @Bind(R.id.bank_front)
    ImageView mBankFront;

    /**
     * Holds the request parameters received from the previous step under the "data" extra. The
     * four picture URLs and the token are added to it before addBank.
     */
    private HashMap<String, String> mMap;
    /**
     * Slot, 0 to 3, that the next picker result belongs to. It is set by selectorImage before the
     * picker opens and read when the result comes back.
     */
    private int mSelectPos;
    //图片存放本地的路径，size4，0身份证正面，1身份证反面，2手持身份证照，3银行卡面
    private String[] mImgPath = new String[4];

    public static void start(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, WalletAddCardStepThreeActivity.class);
        // HashMap is Serializable, which initUI relies on when it reads the map back with
        // getSerializableExtra.
        intent.putExtra("data", params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_three_activity;
    }

    @Override
    protected void initUI() {
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");
    }

    @OnClick({R.id.id_card_frond_add, R.id.id_card_end_add, R.id.id_card_hold_add, R.id.bank_front_add, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_frond_add://身份证正面
                selectorImage(0);
                break;
            case R.id.id_card_end_add://身份证反面
                selectorImage(1);
                break;
            case R.id.id_card_hold_add://手持身份证
                selectorImage(2);
                break;
            case R.id.bank_front_add://银行卡正面
                selectorImage(3);
                break;
            case R.id.btn_next:
                // Slots are checked 0 to 3, and only the first missing photo is reported.
                if(mImgPath[0] == null){
                    showToastError("请上传身份证正面照片");
                    return;
                }
                if(mImgPath[1] == null){
                    showToastError("请上传身份证背面照片");
                    return;
                }
                if(mImgPath[2] == null){
                    showToastError("请上传手持身份证正面照片");
                    return;
                }
                if(mImgPath[3] == null){
                    showToastError("请上传银行卡照片");
                    return;
                }
                // Arrays.asList keeps slot order, so the list sent is front, back, hand-held, bank
                // card. commitRequest assumes this same order for the returned URLs.
                uploadFile(Arrays.asList(mImgPath));

                break;

            default:
                break;
        }
    }

    //上传图片
    private void uploadFile(List<String> list) {
        // showContent is called only in addBank's success callback.
        showProgress();
        UploadFileApi.uploadImage(list, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> data = UploadFileApi.getUploadResponse(response);
                commitRequest(data);
            }
        });

    }

    //获取到图片的网络路径进行提交
    private void commitRequest(List<String> list) {
        // Fewer than four URLs means at least one picture did not come back, so nothing is
        // submitted. For example, a list of three shows the network error toast.
        if (list.size() < 4) {
            showToastError("上传图片出错！请检查网络");
            return;
        }
        mMap.put("idcard_pic1", list.get(0));
        mMap.put("idcard_pic2", list.get(1));
        mMap.put("idcard_pic3", list.get(2));
        mMap.put("bankcard_pic", list.get(3));
        mMap.put("token", getToken());
        ApiClient.getUserApi().addBank(mMap, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showContent();
                // The event is sticky, so step one still receives flag 1092 and closes even if it
                // is not receiving events right now. Step one's initUI removes it again.
                EventBus.getDefault().postSticky(new UIEvent(1092));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Gallery (REQUEST_IMAGE) and camera (REQUEST_CAMERA) results are handled the same way:
            // only the first returned path is kept.
            if (requestCode == ParamKey.REQUEST_IMAGE) {//选择了本地的图片
                List<String> picFilePaths = BaseUtils.getImagePath(data);
                mImgPath[mSelectPos] = picFilePaths.get(0);
            } else if (requestCode == ParamKey.REQUEST_CAMERA) {//选择了拍照
                List<String> picFilePaths = BaseUtils.getImagePath(data);
                mImgPath[mSelectPos] = picFilePaths.get(0);
            }
            // showImage runs for any OK result and redraws the slot held in mSelectPos.
            showImage();
        }
    }

    private void showImage() {
        ImageView show;
        switch (mSelectPos) {
            case 0:
                show = mIdCardFrond;
                break;
            case 1:
                show = mIdCardEnd;
                break;
            case 2:
                show = mIdCardHold;
                break;
            case 3:
                show = mBankFront;
                break;
            default:
                // This default is not reached from selectorImage, which only passes 0 to 3.
                show = mIdCardFrond;
                break;
        }
        // The preview loads straight from the local file path, turned into a file URI.
        Uri uri = Uri.fromFile(new File(mImgPath[mSelectPos]));
        show.setImageURI(uri);
    }

    private void selectorImage(int pos) {
        mSelectPos = pos;
        new AlertView.Builder()
                .setContext(this)
                .setTitle("添加企业照片")
                .setMessage("选择方式")
                .setStyle(AlertView.Style.ActionSheet)
                .setOthers(new String[]{"相册", "拍照"})
                .setCancelText("取消")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Index 0 of the others array is 相册 (gallery) and index 1 is 拍照 (camera).
                        // Any other position starts nothing, and mSelectPos keeps the slot just
                        // chosen.
                        if (position == 0) {
                            BaseUtils.selectPicture(WalletAddCardStepThreeActivity.this, 1, null);
                        } else if (position == 1) {
                            BaseUtils.launchCamera(WalletAddCardStepThreeActivity.this, true);
                        }
                    }
                })
                .build()
                .show();
    }

}
