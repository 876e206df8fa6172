/*
 * Shows a list of image URLs full screen in a swipeable banner and can delete them, then reports
 * the outcome to the activity that started it. start packs the URLs, the first position and the
 * delete flag into the Intent, and initUI reads them back before it builds the banner.
 * onPageSelected keeps currentItem on the visible page, so a delete removes that image and
 * rebuilds the banner. Leaving by the back button or the back key goes through finishActivity,
 * which returns the reduced list only if something was deleted.
 */
package com.galmevex.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.global.ParamKey;
import com.galmevex.ui.holderview.PhotoViewHolderView;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    @Bind(R.id.convenient_banner)
    ConvenientBanner<String> convenientBanner;

    @Bind(R.id.back_img)
    ImageView back_img;

    @Bind(R.id.delete_photo)
    ImageView delete_photo;

    @Bind(R.id.img_name)
    TextView img_name;

    /**
     * Index into mImgUrl of the page now shown; it starts at the requested position.
     */
    private int currentItem = 0;

    private boolean isShowDelete;

    /**
     * Removing an item from this list is the delete itself; the same list is returned as the
     * result.
     */
    private ArrayList<String> mImgUrl;

    /**
     * Set by the first delete; it decides between RESULT_OK with the list and RESULT_CANCELED.
     */
    private boolean mIsDelete;

    /**
     * 展示图片
     * @param context
     * @param pics
     * @param position
     */
    public static void start(Activity context, ArrayList<String> pics, int position,boolean showDelete) {
        // The extra keys "pics", "position" and "is_show_delete" must match the ones initUI reads.
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("pics",pics);
        intent.putExtra("position",position);
        intent.putExtra("is_show_delete",showDelete);
        // Started for a result, so the caller receives the edited list under
        // ParamKey.REQUEST_EDIT_PHOTO_GALLERY.
        context.startActivityForResult(intent,ParamKey.REQUEST_EDIT_PHOTO_GALLERY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_gallery_activity;
    }

    @Override
    protected void initUI() {
        mImgUrl = getIntent().getStringArrayListExtra("pics");
        // Defaults to the first image when no position was passed, and the delete icon is hidden
        // when no flag was passed.
        currentItem = getIntent().getIntExtra("position",0);
        isShowDelete = getIntent().getBooleanExtra("is_show_delete",false);
        initView();
        delete_photo.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        delete_photo.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
        setBanner();
    }

    private void setBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<PhotoViewHolderView>() {
            @Override
            public PhotoViewHolderView createHolder() {
                return new PhotoViewHolderView();
            }
        }, mImgUrl).setOnPageChangeListener(this).setcurrentitem(currentItem);
        // With two or more images, a page indicator is shown at the right and the banner turns
        // pages every 3000 ms; with one image, looping is turned off.
        if(mImgUrl.size() > 1){
            convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .startTurning(3000);
        }else{
            convenientBanner.setCanLoop(false);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Without this update, a delete would remove the image at the starting position instead of
        // the visible one.
        currentItem = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
               finishActivity();
                break;
            case R.id.delete_photo:
                new CommonAlertWithoutTitleDialog.Builder(this)
                        .setContent("确定要删除照片吗？")
                        .setNegativeButton(null)
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After the removal the banner goes back to page 0 and is rebuilt
                                // from the shorter list. When the last image is removed, the
                                // screen closes, and because mIsDelete is now true the caller gets
                                // an empty list back.
                                mImgUrl.remove(currentItem);
                                mIsDelete = true;
                                if(mImgUrl.size() > 0){
                                    currentItem = 0;
                                    setBanner();
                                }else{
                                    //结束页面
                                    finishActivity();
                                }
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    private void finishActivity(){
        if(mIsDelete){
            // The list is put under the same "pics" key that start used.
            setResult(RESULT_OK,new Intent().putExtra("pics",mImgUrl));
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press is handled, and it returns true so the default back handling, which
        // would finish without setting the result, does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
