/*
 * Runs a search screen with three parts: a newest-first history of past keywords shown as tags, an
 * edit box that opens StockCarActivity with the keyword, and a list of cars fetched through
 * HomeApi. The history lives in two places: the historyTags list behind flowAdapter, and one
 * comma-joined string in AppPrefs. initData fills the list from the string, and saveSearchHistory
 * and the search button write both back. initIntentAndView creates flowAdapter and carAdapter,
 * which initData and the load callback use. A tap on a tag or the search button opens the results
 * screen, and a tap on a car opens its details.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.StockCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.component.FlowLayout;
import com.pelrerel.wlhy.driver.widget.flowWidget.TagAdapter;
import com.pelrerel.wlhy.driver.widget.flowWidget.TagFlowLayout;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.HomeApi;
import app.prefs.AppPrefs;
import app.util.ObjectUtils;
import app.client.driver.core.util.ActivityCollector;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppingSearchActivity extends BaseActivity<HomeApi> {
    public StockCarAdapter carAdapter;
    /**
     * Rows shown by carAdapter. onCarListLoaded appends to this list, and onCarItemClick reads a
     * row from it by adapter position.
     */
    public List<StockCarListBean.DataBeanX.DataBean> carList = new ArrayList<>();
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.et_search)
    public EditText et_search;
    public TagAdapter flowAdapter;
    @BindView(R.id.flow_layout_history)
    public TagFlowLayout flow_layout_history;
    /**
     * Keywords in display order, newest first, mirroring the comma-joined string in AppPrefs.
     */
    public List<String> historyTags = new ArrayList<>();
    @BindView(R.id.iv_search_clear)
    public ImageView iv_search_clear;
    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;
    /**
     * Keyword from the "search" extra. When it is non-empty, it pre-fills et_search.
     */
    public String searchKeyword;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;

    /**
     * setFlags replaces every flag on the intent. When context is not an Activity, the caller must
     * include FLAG_ACTIVITY_NEW_TASK in flags.
     */
    public static void startWithFlags(Context context, int flags, String searchKeyword) {
        Intent starter = new Intent(context, ShoppingSearchActivity.class);
        starter.setFlags(flags);
        starter.putExtra("search", searchKeyword);
        context.startActivity(starter);
    }

    /**
     * No flags are set here, so context should be an Activity for startActivity to succeed.
     */
    public static void start(Context context, String searchKeyword) {
        Intent starter = new Intent(context, ShoppingSearchActivity.class);
        starter.putExtra("search", searchKeyword);
        context.startActivity(starter);
    }

    /**
     * The height equals the status bar's. The view is appended after contentView's existing
     * children.
     */
    public final void addStatusBarSpace(int color) {
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        view.setBackgroundColor(color);
        this.contentView.addView(view, layoutParams);
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_search;
    }

    /**
     * Rebuilds historyTags from the stored string in stored order; for example, "c,b,a" gives tags
     * c, b, a, and an empty string adds nothing. It calls flowAdapter, so initIntentAndView must
     * have created the adapter first.
     */
    @Override
    public void initData() {
        String stringBuilder = AppPrefs.getInstance().getSearchHistory();
        Log.e("TAG--------------------", stringBuilder);
        if (!ObjectUtils.isEmptyString(stringBuilder)) {
            this.historyTags.addAll(Arrays.asList(stringBuilder.split(",")));
            this.flowAdapter.notifyDataChanged();
        }
        loadHotCars();
    }

    @Override
    public void initIntentAndView() {
        // Registers this screen with ActivityCollector under its name, then asks ActivityCollector
        // to finish the screen registered as "StockCarActivity".
        ActivityCollector.addActivity("ShoppingSearchActivity", this);
        ActivityCollector.finishActivity("StockCarActivity");
        addStatusBarSpace(Color.parseColor("#FFFFFF"));
        // The colour "#00000000" has alpha 00, so the status bar is made fully transparent.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, true);
        this.searchKeyword = getIntent().getStringExtra("search");
        // Orientation 1 is vertical and the layout is not reversed. Vertical scrolling is turned
        // off, so rc_cars never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.rc_cars.setLayoutManager(linearLayoutManager);
        final LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(this.historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with the flow layout as parent but attachToRoot false gives the tag
                // the parent's layout params without adding it. The item layout's root must be a
                // TextView for the cast to hold.
                TextView tv = (TextView) inflater.inflate(R.layout.item_medical_history_tag, ShoppingSearchActivity.this.flow_layout_history, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return s.equals("Android");
            }
        };
        this.flowAdapter = tagAdapter;
        this.flow_layout_history.setAdapter(tagAdapter);
        // A tag tap goes to onHistoryTagClick with the tapped position in historyTags.
        this.flow_layout_history.setOnTagClickListener((view, position, parent) -> onHistoryTagClick(view, position, parent));
        this.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView imageView;
                int i = 0;
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. The clear button therefore
                // shows only while the box has text, and it keeps its space when hidden. The check
                // reads et_search's whole text rather than the s argument.
                if (ShoppingSearchActivity.this.et_search.getText().length() > 0) {
                    imageView = ShoppingSearchActivity.this.iv_search_clear;
                } else {
                    imageView = ShoppingSearchActivity.this.iv_search_clear;
                    i = 4;
                }
                imageView.setVisibility(i);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!ObjectUtils.isEmptyString(this.searchKeyword)) {
            // setText fires the watcher attached above, so a pre-filled keyword also shows the
            // clear button.
            this.et_search.setText(this.searchKeyword);
        }
        this.et_search.setFocusable(true);
        this.et_search.setFocusableInTouchMode(true);
        this.et_search.requestFocus();
        // Focus is requested, and the keyboard is set to show whenever this window gets input
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.carAdapter = new StockCarAdapter(this, this.carList);
        this.carAdapter.setOnItemClickListener((adapter, view, position) -> onCarItemClick(adapter, view, position));
        this.rc_cars.setAdapter(this.carAdapter);
    }

    /**
     * Moves the tapped keyword to the front of the history, then searches it. Returning true
     * reports the tap as handled.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        String text = this.historyTags.get(position);
        saveSearchHistory(text);
        this.flowAdapter.notifyDataChanged();
        StockCarActivity.startWithFlags(this, Intent.FLAG_ACTIVITY_NO_ANIMATION, text);
        return true;
    }

    private void onCarItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the details for the car at this position, using its vehicle id.
        StockCarDetailsActivity.launch(this, this.carList.get(position).getVehicleId());
    }

    // Moves an existing entry to the front and stores the history as a comma-separated list.
    public final void saveSearchHistory(String searchText) {
        // Only the first match is moved; for example, [a, b, c] with b becomes [b, a, c]. A
        // keyword not in the list leaves the order unchanged, and the history is simply written
        // again.
        for (int i = 0; i < this.historyTags.size(); i++) {
            String s = this.historyTags.get(i);
            if (s.equals(searchText)) {
                this.historyTags.remove(i);
                this.historyTags.add(0, searchText);
                break;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : this.historyTags) {
            stringBuilder.append(tag).append(",");
        }
        String res = stringBuilder.toString();
        System.out.println(res);
        // Joining with a trailing comma and then dropping the last character turns [b, a, c] into
        // "b,a,c".
        String substring = res.substring(0, res.length() - 1);
        AppPrefs.getInstance().setSearchHistory(substring);
        this.flowAdapter.notifyDataChanged();
    }

    /**
     * One handler serves four views, chosen by view id, and each case returns at once.
     */
    @OnClick({R.id.iv_search_clear, R.id.tv_search, R.id.iv_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_delete:
                // Clears the stored string and the tags together so the two stay in step.
                AppPrefs.getInstance().setSearchHistory("");
                this.historyTags.clear();
                this.flowAdapter.notifyDataChanged();
                return;
            case R.id.iv_search_clear:
                // Emptying the box also hides the clear button through the text watcher.
                this.et_search.setText("");
                return;
            case R.id.tv_search:
                // A blank or spaces-only entry does nothing.
                if (!ObjectUtils.isEmptyString(this.et_search.getText().toString().trim())) {
                    // A known keyword moves to the front. A new one without a comma goes first in both the stored
                    // string and the tag list, so stored "b,a" plus c becomes "c,b,a".
                    if (this.historyTags.contains(this.et_search.getText().toString().trim())) {
                        saveSearchHistory(this.et_search.getText().toString().trim());
                    } else if (!this.et_search.getText().toString().trim().contains(",")) {
                        if (ObjectUtils.isEmptyString(AppPrefs.getInstance().getSearchHistory())) {
                            AppPrefs.getInstance().setSearchHistory(this.et_search.getText().toString().trim());
                        } else {
                            AppPrefs.getInstance().setSearchHistory(this.et_search.getText().toString().trim() + "," + AppPrefs.getInstance().getSearchHistory());
                        }
                        this.historyTags.add(0, this.et_search.getText().toString().trim());
                        this.flowAdapter.notifyDataChanged();
                    }
                    // The search opens even when the keyword was not stored. One such case is a
                    // keyword containing a comma, which initData's split would break into several
                    // tags.
                    StockCarActivity.startWithFlags(this, Intent.FLAG_ACTIVITY_NO_ANIMATION, this.et_search.getText().toString().trim());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The loading indicator stays up until either callback runs. The success path hides it in
     * onCarListLoaded; onFail hides it and shows the error's display message as a toast.
     */
    public final void loadHotCars() {
        showLoading();
        this.mViewModel.getStockCarList(bean -> onCarListLoaded(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ShoppingSearchActivity.this.hideLoading();
                ToastUtils.getInstance().showToastNow(e.getDisplayMessage());
            }
        });
    }

    /**
     * Loading is hidden before anything is checked, so it clears on any reply. Only code 10000
     * updates the screen; any other code leaves the list and tv_hot as they were.
     */
    private void onCarListLoaded(StockCarListBean response) throws Exception {
        hideLoading();
        if (response.getCode().intValue() == 10000) {
            if (response.getData().getData().size() > 0) {
                // New rows are appended to carList rather than replacing it.
                this.tv_hot.setVisibility(View.VISIBLE);
                this.carList.addAll(response.getData().getData());
                this.carAdapter.notifyDataSetChanged();
                return;
            }
            // The heading takes no space when there are no cars.
            this.tv_hot.setVisibility(View.GONE);
        }
    }
}
