/*
 * Binds ModifyStoreDataActivity to its inflated layout. bind finds each required view by resource
 * id in the source and casts it into the matching activity field; for fourteen of the seventeen
 * views it also installs a debouncing click listener that forwards the tap to the activity's
 * single onViewClicked(View). unbind clears the same seventeen fields so the activity stops
 * referencing the view hierarchy. bind has to run after the layout exists, because
 * findRequiredView fails as soon as an id is missing.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * The type parameter lets the same binder serve ModifyStoreDataActivity or any subclass of it,
 * since every field and onViewClicked are reached through target.
 */
public class ModifyStoreDataActivity$$ViewBinder<T extends ModifyStoreDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout. The description strings passed with each id only appear in the
   * failure message when a view is missing or has the wrong type, so they must name the real field
   * for that message to be useful.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar and the phone number row get fields only, with no listener; the activity wires
    // the title's left text itself and never makes the phone row clickable.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.mPhoneNumText = finder.castView(finder.findRequiredView(source, R.id.phone_num_text, "field 'mPhoneNumText'"), R.id.phone_num_text, "field 'mPhoneNumText'");
    // The local view is reused for both the field cast and the listener, so each clickable row is
    // looked up only once.
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName' and method 'onViewClicked'");
    target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
    // DebouncingOnClickListener ignores further taps until the current click is done, which stops
    // a double tap from opening the same editor twice. Every listener here calls the same
    // onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_user_name, "field 'mContactUserName' and method 'onViewClicked'");
    target.mContactUserName = finder.castView(view, R.id.contact_user_name, "field 'mContactUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_user_mobile, "field 'mContactUserMobile' and method 'onViewClicked'");
    target.mContactUserMobile = finder.castView(view, R.id.contact_user_mobile, "field 'mContactUserMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_address, "field 'mStoreAddress' and method 'onViewClicked'");
    target.mStoreAddress = finder.castView(view, R.id.store_address, "field 'mStoreAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_class_text, "field 'mMainClassText' and method 'onViewClicked'");
    target.mMainClassText = finder.castView(view, R.id.main_class_text, "field 'mMainClassText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_brand_text, "field 'mMainBrandText' and method 'onViewClicked'");
    target.mMainBrandText = finder.castView(view, R.id.main_brand_text, "field 'mMainBrandText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_main_car_type_text, "field 'mChooseMainCarTypeText' and method 'onViewClicked'");
    target.mChooseMainCarTypeText = finder.castView(view, R.id.choose_main_car_type_text, "field 'mChooseMainCarTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The car model layout is a container bound as a field only, with no click handling.
    target.mMainCarModelLayout = finder.castView(finder.findRequiredView(source, R.id.main_car_model_layout, "field 'mMainCarModelLayout'"), R.id.main_car_model_layout, "field 'mMainCarModelLayout'");
    view = finder.findRequiredView(source, R.id.store_photo_text, "field 'mStorePhotoText' and method 'onViewClicked'");
    target.mStorePhotoText = finder.castView(view, R.id.store_photo_text, "field 'mStorePhotoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the following rows use underscore field names instead of the m prefix; the strings
    // must match them exactly.
    view = finder.findRequiredView(source, R.id.store_chuanzhen, "field 'store_chuanzhen' and method 'onViewClicked'");
    target.store_chuanzhen = finder.castView(view, R.id.store_chuanzhen, "field 'store_chuanzhen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_webpage, "field 'store_webpage' and method 'onViewClicked'");
    target.store_webpage = finder.castView(view, R.id.store_webpage, "field 'store_webpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_intro, "field 'store_intro' and method 'onViewClicked'");
    target.store_intro = finder.castView(view, R.id.store_intro, "field 'store_intro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_licence, "field 'store_licence' and method 'onViewClicked'");
    target.store_licence = finder.castView(view, R.id.store_licence, "field 'store_licence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_goods_cat_text, "field 'store_goods_cat_text' and method 'onViewClicked'");
    target.store_goods_cat_text = finder.castView(view, R.id.store_goods_cat_text, "field 'store_goods_cat_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable row; the ids bound with listeners here must stay in step with the
    // ids listed in the activity's @OnClick annotation and with its switch.
    view = finder.findRequiredView(source, R.id.store_main_product_text, "field 'store_main_product_text' and method 'onViewClicked'");
    target.store_main_product_text = finder.castView(view, R.id.store_main_product_text, "field 'store_main_product_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay on the views, which are dropped
   * along with them.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mPhoneNumText = null;
    target.mStoreName = null;
    target.mContactUserName = null;
    target.mContactUserMobile = null;
    target.mStoreAddress = null;
    target.mMainClassText = null;
    target.mMainBrandText = null;
    target.mChooseMainCarTypeText = null;
    target.mMainCarModelLayout = null;
    target.mStorePhotoText = null;
    target.store_chuanzhen = null;
    target.store_webpage = null;
    target.store_intro = null;
    target.store_licence = null;
    target.store_goods_cat_text = null;
    // After this runs, any code in the activity that touches these fields before the next bind
    // will hit null.
    target.store_main_product_text = null;
  }
}
