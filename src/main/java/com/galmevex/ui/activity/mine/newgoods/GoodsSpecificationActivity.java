/*
 * Lets the user edit a product's main and deputy specifications and the price of each main-deputy
 * combination, then returns all of it to the caller. initView takes the three spec lists and two
 * names from the launching Intent and appends a custom placeholder as the last entry of the main
 * and deputy lists. The two FlowLayouts draw one tab per entry, and initData crosses the real
 * entries into nest_list, which the SKU list shows with an editable price. Tabs open
 * CustomSpecificationActivity, and onActivityResult merges the returned spec and rebuilds the tabs
 * and combinations. Done validates the input and returns it with result code 10000, while the back
 * key or the left title button only asks before closing.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.EditSpecInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.customctrls.dialog.UpLoadGoodsEditPriceDialog;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.customctrls.view.NestFullListView;
import com.galmevex.customctrls.view.NestFullListViewAdapter;
import com.galmevex.customctrls.view.NestFullViewHolder;
import com.galmevex.util.StringUtil;

import java.util.ArrayList;

public class GoodsSpecificationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.main_specification_container)
    FlowLayout main_specification_container;
    @Bind(R.id.deputy_specification_container)
    FlowLayout deputy_specification_container;
    @Bind(R.id.goods_specification_tip_text)
    TextView goods_specification_tip_text;
    @Bind(R.id.sku_container)
    NestFullListView sku_container;
    @Bind(R.id.main_specification_text)
    EditText main_specification_text;
    @Bind(R.id.deputy_specification_text)
    EditText deputy_specification_text;
    @Bind(R.id.batch_set_price_text)
    TextView batch_set_price_text;
    /**
     * Scratch references that setFlowTab and setDeputyFlowTab overwrite for every tab they
     * inflate. After a redraw they point at the last tab built, so the click listeners rely on
     * captured locals rather than on these fields.
     */
    private View main_container;
    private View custom_container;
    private View custom_deputy_container;
    private View deputy_container;
    private TextView content_text;
    private ImageView img_flag;
    private LinearLayout close_btn;
    private ArrayList<EditSpecInfo> main_list; // 主要规格
    private ArrayList<EditSpecInfo> nest_list; // 嵌套列表
    private ArrayList<EditSpecInfo> deputy_list; // 副规格
    /**
     * Holds the last spec returned by CustomSpecificationActivity. It is only read inside
     * onActivityResult.
     */
    private EditSpecInfo picBean;
    // The spec open in the editor; it leaves its list only when the edited copy comes back.
    private EditSpecInfo mEditingSpec;
    /**
     * The main and deputy names from the Intent, later overwritten by checkInput with the current
     * inputs; the Done result sends these values.
     */
    private String main_text;
    private String deputy_text;
    private NestFullListViewAdapter nestFullListViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_specification_activity);
        ButterKnife.bind(this);
        // initView must run first, because it creates nest_list when the Intent has none and
        // builds the adapter that setNestData attaches.
        initView();
        // An empty nest_list means no combinations came in, so they are built from the specs.
        // Otherwise the incoming entries and their prices are only displayed.
        if (nest_list.size() == 0) initData();
        else setNestData();
        initEvent();
    }

    private void initEvent() {
        // Both the left title button and the back key go through the confirmation in
        // finishActivity.
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        // 完成
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // The returned main_list and deputy_list still end with the custom placeholder
                    // that initView appended.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("main_list", main_list);
                    bundle.putSerializable("deputy_list", deputy_list);
                    bundle.putSerializable("nest_list", nest_list);
                    bundle.putString("main_text", main_text);
                    bundle.putString("deputy_text", deputy_text);
                    intent.putExtras(bundle);
                    setResult(10000, intent);
                    finish();
                }
            }
        });
        main_specification_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the main name also clears the deputy name. checkDeputy then locks
                // deputy editing, and the deputy tabs are redrawn.
                if (s.toString().length() == 0) deputy_specification_text.setText("");
                checkDeputy();
                initDeputyFlow();
            }
        });
        // 批量设置价格
        batch_set_price_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while there are no combinations. On confirm, the same price string
                // is written into every nest_list entry, and the adapter is reattached so each row
                // shows the new price.
                if (nest_list.size() > 0) {
                    new UpLoadGoodsEditPriceDialog.Builder(GoodsSpecificationActivity.this)
                            .setContent(getResources().getString(R.string.batch_set_price))
                            .setHintText(getResources().getString(R.string.please_input_price))
                            .setPositiveButton(new UpLoadGoodsEditPriceDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, String price) {
                                    for (int i = 0; i < nest_list.size(); i++) {
                                        nest_list.get(i).setPrice(price);
                                    }
                                    nestFullListViewAdapter.setDatas(nest_list);
                                    sku_container.setAdapter(nestFullListViewAdapter);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });
    }

    /**
     * Reads both inputs into main_text and deputy_text, which the Done handler then puts in the
     * result. A main_list of size 1 holds only the placeholder, meaning no real main spec exists;
     * the deputy side is not checked at all. Example: the name "Color" with main_list [Red,
     * custom] and nest_list [Red without a price] passes the first checks but fails in the price
     * loop.
     */
    private boolean checkInput() {
        main_text = main_specification_text.getText().toString();
        deputy_text = deputy_specification_text.getText().toString();
        if (!TextUtils.isEmpty(main_text)) {
            if (main_list.size() == 1) {
                showToastError(getResources().getString(R.string.please_add_at_least_one_main_specifications));
                return false;
            }
        } else {
            showToastError(getResources().getString(R.string.please_input_main_specification_name));
            return false;
        }
        // 至少一个规格填写了价格即可
        for (int i = 0; i < nest_list.size(); i++) {
            if (!TextUtils.isEmpty(nest_list.get(i).getPrice())) {
                return true;
            }
        }
        showToastError(getResources().getString(R.string.please_input_price));
        return false;
    }

    /**
     * The deputy name becomes editable only when a main name is typed and at least one real main
     * spec exists; otherwise the field is locked. The same boolean decides whether the deputy
     * placeholder tab opens the editor.
     */
    private boolean checkDeputy() {
        if (!TextUtils.isEmpty(main_specification_text.getText().toString()) && main_list.size() > 1) {
            deputy_specification_text.setFocusableInTouchMode(true);
            deputy_specification_text.setFocusable(true);
            return true;
        } else {
            deputy_specification_text.setFocusable(false);
            deputy_specification_text.setFocusableInTouchMode(false);
            return false;
        }
    }

    @Override
    protected void initData() {
        // Refills nest_list in place, so the adapter built over it in initView gets the new rows
        // once setNestData attaches it again. Entries with a null name or the placeholder's name
        // are skipped, and each entry is created new from its name only. A deputy_list larger than
        // 1 holds at least one real deputy, so each main spec is crossed with each deputy: main
        // [Red, Blue, custom] and deputy [S, M, custom] give Red-S, Red-M, Blue-S, Blue-M. With
        // deputy [custom] alone, the result is Red and Blue.
        nest_list.clear();
        for (int i = 0; i < main_list.size(); i++) {
            if (main_list.get(i).getSpecName() != null && !main_list.get(i).getSpecName().equals(getResources().getString(R.string.custom_str))) {
                if (deputy_list != null && deputy_list.size() > 1) {
                    for (int j = 0; j < deputy_list.size(); j++) {
                        if (deputy_list.get(j).getSpecName() != null && !deputy_list.get(j).getSpecName().equals(getResources().getString(R.string.custom_str))) {
                            String skuName = main_list.get(i).getSpecName() + "-" + deputy_list.get(j).getSpecName();
                            nest_list.add(new EditSpecInfo(skuName));
                        }
                    }
                } else nest_list.add(new EditSpecInfo(main_list.get(i).getSpecName()));
            }
        }
        setNestData();
    }

    private void setNestData() {
        // The tip is visible only while there are no combinations. Setting the adapter again is
        // how the list redraws after nest_list changes.
        if (nest_list.size() > 0) {
            goods_specification_tip_text.setVisibility(View.GONE);
        } else {
            goods_specification_tip_text.setVisibility(View.VISIBLE);
        }
        sku_container.setAdapter(nestFullListViewAdapter);
    }

    private void initView() {
        // If an extra is absent these fields are null, and the checks below replace them with
        // empty lists.
        main_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("main_list");
        deputy_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("deputy_list");
        nest_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("nest_list");
        main_text = getIntent().getStringExtra("main_text");
        deputy_text = getIntent().getStringExtra("deputy_text");
        main_specification_text.setText(main_text);
        deputy_specification_text.setText(deputy_text);
        if (main_list == null) {
            main_list = new ArrayList<>();
        }
        // The flows treat the last entry of each list as the add tab, so the placeholder must stay
        // last. That is why returned specs are inserted at index 0.
        main_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
        if (deputy_list == null) {
            deputy_list = new ArrayList<>();
        }
        deputy_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
        if (nest_list == null) {
            nest_list = new ArrayList<>();
        }
        initFlow();
        initDeputyFlow();
        nestFullListViewAdapter = new NestFullListViewAdapter<EditSpecInfo>(R.layout.upload_goods_sku_item, nest_list) {
            @Override
            public void onBind(final int pos, final EditSpecInfo sku, NestFullViewHolder holder) {
                // Fills one row with the spec's name and price. Edits to the price go straight
                // back into the bound spec.
                holder.setText(R.id.sku_name, sku.getSpecName());
                EditText sku_price = holder.getView(R.id.sku_price);
                sku_price.setText(sku.getPrice());
                // The decimal watcher is added before the watcher that stores the price.
                sku_price.addTextChangedListener(new StringUtil.DecimalTextWatcher(sku_price, 2));
                sku_price.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String price = s.toString();
                        // An emptied field is ignored, so the spec keeps its previous price. pos
                        // and sku are the row's bound position and item.
                        if (TextUtils.isEmpty(price)) return;
                        sku.setPrice(price);
                        nest_list.set(pos, sku);
                    }
                });
            }
        };
    }

    private void initFlow() {
        // Removes and redraws every tab. Tabs capture their index, so the whole flow has to be
        // rebuilt after any change to main_list for those indexes to stay correct.
        main_specification_container.removeAllViews();
        for (int i = 0; i < main_list.size(); i++) {
            setFlowTab(i);
        }
    }

    private void initDeputyFlow() {
        deputy_specification_container.removeAllViews();
        for (int i = 0; i < deputy_list.size(); i++) {
            setDeputyFlowTab(i);
        }
    }

    private void setFlowTab(final int tab) {
        final EditSpecInfo spec = main_list.get(tab);
        // The last entry is the placeholder. Its tab opens the editor with state true and no spec,
        // so mEditingSpec stays null and a returned spec is only inserted.
        if (tab == main_list.size() - 1) {
            custom_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_custom_layout, null);
            content_text = (TextView) (custom_container.findViewById(R.id.content_text));
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                    intent.putExtra("state", true);
                    startActivityForResult(intent, 100);
                }
            });
            content_text.setText(spec.getSpecName());
            main_specification_container.addView(custom_container);
        } else {
            main_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_price_layout, null);
            content_text = (TextView) (main_container.findViewById(R.id.content_text));
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spec is taken out when an edited copy returns with code 1000, which is
                    // inserted at the front; backing out keeps it.
                    mEditingSpec = spec;
                    Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("picBean", spec);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            content_text.setText(spec.getSpecName());
            img_flag = (ImageView) (main_container.findViewById(R.id.img_flag));
            // This check always holds here, because a non-last tab means a real spec plus the
            // placeholder. The flag is shown only when the spec has an image.
            if (main_list.size() > 1) {
                boolean hasSpecImg = !TextUtils.isEmpty(spec.getSpecImg());
                img_flag.setVisibility(hasSpecImg ? View.VISIBLE : View.GONE);
            }
            close_btn = (LinearLayout) (main_container.findViewById(R.id.close_btn));
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing by the captured index is valid because initFlow below redraws every
                    // tab with fresh indexes. When only the placeholder remains, the deputy side
                    // is reset to its placeholder, and its name is cleared and locked.
                    main_list.remove(tab);
                    if (main_list.size() == 1) {
                        deputy_list.clear();
                        deputy_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
                        checkDeputy();
                        deputy_specification_text.setText("");
                        initDeputyFlow();
                    }
                    initFlow();
                    initData();
                }
            });
            main_specification_container.addView(main_container);
        }
    }

    private void setDeputyFlowTab(final int tab) {
        final EditSpecInfo spec = deputy_list.get(tab);
        // The deputy placeholder opens the editor with state false only when checkDeputy allows
        // it; otherwise the tap does nothing.
        if (tab == deputy_list.size() - 1) {
            custom_deputy_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_custom_layout, null);
            content_text = (TextView) (custom_deputy_container.findViewById(R.id.content_text));
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkDeputy()) {
                        Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                        intent.putExtra("state", false);
                        startActivityForResult(intent, 100);
                    }
                }
            });
            content_text.setText(spec.getSpecName());
            deputy_specification_container.addView(custom_deputy_container);
        } else {
            deputy_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_price_layout, null);
            content_text = (TextView) (deputy_container.findViewById(R.id.content_text));
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditingSpec = spec;
                    Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("state", false);
                    bundle.putSerializable("picBean", spec);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            content_text.setText(spec.getSpecName());
            close_btn = (LinearLayout) (deputy_container.findViewById(R.id.close_btn));
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same index rule as the main tabs. initData then drops the
                    // removed deputy from the combinations, or falls back to main names alone once
                    // only the placeholder is left.
                    deputy_list.remove(tab);
                    initDeputyFlow();
                    initData();
                }
            });
            deputy_specification_container.addView(deputy_container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 returns a main spec and 2000 a deputy spec. Each is added at the front, in place of
        // the spec it edits, keeping the placeholder last.
        if (resultCode == 1000) {
            // mEditingSpec is the list's own object, so remove finds it. After a placeholder tap
            // it is null, and the call removes only a null entry, if there is one. Example: main
            // [Red, Blue, custom] with Blue edited to Navy becomes [Navy, Red, custom].
            picBean = (EditSpecInfo) data.getSerializableExtra("picBean");
            main_list.remove(mEditingSpec);
            main_list.add(0, picBean);
            initFlow();
            // A new main spec can take main_list past size 1, so deputy editing is checked again
            // and the deputy tabs are redrawn.
            checkDeputy();
            initDeputyFlow();
        } else if (resultCode == 2000) {
            picBean = (EditSpecInfo) data.getSerializableExtra("picBean");
            deputy_list.remove(mEditingSpec);
            deputy_list.add(0, picBean);
            checkDeputy();
            initDeputyFlow();
        }
        // Runs for every result, including a cancel or any other code, and requestCode is never
        // checked. data is read only for codes 1000 and 2000.
        mEditingSpec = null;
        initData();
    }

    private void finishActivity() {
        // Asks before leaving. Confirming calls finish without setResult, so the caller receives
        // none of the edited lists.
        new CommonAlertWithoutTitleDialog.Builder(GoodsSpecificationActivity.this)
                .setContent(getResources().getString(R.string.upload_back_tip))
                .setNegativeButton(null)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are sent to the confirmation and consumed, so the default finish does not
        // run. Every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
