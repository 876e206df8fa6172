/*
 * Fills MineCollectionActivity's view fields from its layout. bind looks up each of seven required
 * views by id, casts it to the field's declared type and assigns it; unbind sets the same seven
 * fields back to null. Besides the title, the fields form three layout and text pairs for goods,
 * store and topic. No click listeners are attached here.
 */
package com.galmevex.ui.activity.mine;


import butterknife.ButterKnife;

import com.galmevex.R;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so a missing view is reported at bind time rather than left as a null field.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.collection_goods_layout = finder.castView(finder.findRequiredView(source, R.id.collection_goods_layout, "field 'collection_goods_layout'"), R.id.collection_goods_layout, "field 'collection_goods_layout'");
    target.collection_store_layout = finder.castView(finder.findRequiredView(source, R.id.collection_store_layout, "field 'collection_store_layout'"), R.id.collection_store_layout, "field 'collection_store_layout'");
    target.collection_topic_layout = finder.castView(finder.findRequiredView(source, R.id.collection_topic_layout, "field 'collection_topic_layout'"), R.id.collection_topic_layout, "field 'collection_topic_layout'");
    target.collection_goods_text = finder.castView(finder.findRequiredView(source, R.id.collection_goods_text, "field 'collection_goods_text'"), R.id.collection_goods_text, "field 'collection_goods_text'");
    target.collection_store_text = finder.castView(finder.findRequiredView(source, R.id.collection_store_text, "field 'collection_store_text'"), R.id.collection_store_text, "field 'collection_store_text'");
    target.collection_topic_text = finder.castView(finder.findRequiredView(source, R.id.collection_topic_text, "field 'collection_topic_text'"), R.id.collection_topic_text, "field 'collection_topic_text'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.collection_goods_layout = null;
    target.collection_store_layout = null;
    target.collection_topic_layout = null;
    target.collection_goods_text = null;
    target.collection_store_text = null;
    target.collection_topic_text = null;
  }
}
