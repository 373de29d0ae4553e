/*
 * Shows one page-by-page list of orders filtered by a status integer passed in through
 * newInstance. initView reads that status and wires the RecyclerView, the adapter's child-view
 * clicks and an endless-scroll listener. isRefresh and page are state shared by every load. A
 * refresh (initData, pull-to-refresh or a successful cancel) sets isRefresh true and page to 1,
 * and load-more sets it false and increments page. requestOrders and onOrderListLoaded then use
 * those two values to choose between replacing the list and appending to it. Cancelling an order
 * goes through a confirmation dialog and the order API, and success reloads from page 1.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.OrderAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.OrderListBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.util.EndlessLinearOnScrollListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.OrderApi;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListFragment extends BaseFragment<OrderApi> implements OnRefreshListener {

    @BindView(R.id.swipe_target)
    public RecyclerView rc_cars;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    /**
     * Created in initView. Both the failure path of requestOrders and the success callback call
     * resetLoadMore on it, so the next scroll to the end can trigger onLoadMore again.
     */
    public EndlessLinearOnScrollListener scrollListener;
    /**
     * Stays 0 when the fragment has no arguments. It is sent with every list request.
     */
    public int status;
    public OrderAdapter adapter;
    /**
     * Handed to OrderAdapter in initView. The code below changes this list in place and then
     * notifies the adapter.
     */
    public List<OrderListBean.DataBeanX.DataBean> orderList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public boolean isRefresh = true;
    /**
     * 1-based page number. Load-more increments it, and an empty or failed load-more steps it
     * back.
     */
    public int page = 1;
    public BaseDialog dialog;

    /**
     * Stores status under the key "status", which initView reads back.
     */
    public static OrderListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OrderApi initViewModel() {
        return new OrderApi(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initData() {
        isRefresh = true;
        page = 1;
        requestOrders();
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        mSwipeRefresh.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(mContext);
        rc_cars.setLayoutManager(layoutManager);

        adapter = new OrderAdapter(mContext, orderList);
        // position indexes orderList, so each case acts on the row whose child view was clicked.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_cancel:
                    // Cancelling does not start immediately; the user must confirm in the dialog
                    // first.
                    showCancelDialog(orderList.get(position).getOrderNo());
                    break;
                case R.id.tv_pay:
                    PaymentActivity.startWithAmount(mContext, orderList.get(position).getTheTitle(),
                            orderList.get(position).getOrderNo(),
                            orderList.get(position).getAmount(), orderList.get(position).getVehicleId());
                    break;
                case R.id.tv_again:
                    StockCarDetailsActivity.launch(mContext, orderList.get(position).getVehicleId());
                    break;
                case R.id.ll_car:
                    OrderDetailsActivity.start(mContext, orderList.get(position).getOrderNo());
                    break;
                case R.id.iv_copy:
                    // Copies the row's order number to the system clipboard under the label
                    // "orderNo" and shows a confirmation toast.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("orderNo", orderList.get(position).getOrderNo()));
                    ToastUtils.getInstance().showToastNow("已复制！");
                    break;
            }
        });
        rc_cars.setAdapter(adapter);
        // currentPage is ignored. The fragment's own page counter is incremented instead, so it
        // stays in step with the rollbacks done elsewhere.
        scrollListener = new EndlessLinearOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                isRefresh = false;
                page++;
                requestOrders();
            }
        };
        rc_cars.addOnScrollListener(scrollListener);
    }

    public void showCancelDialog(String orderNo) {
        // The dialog is 70% of the screen width in dp. The dialog field is overwritten on each
        // call, which lets the button lambdas dismiss the instance currently shown.
        dialog = new BaseDialog.Builder(mContext)
                .widthDp(AppUtils.getScreenWidthDp(mContext) * 0.7)
                .setContentView(R.layout.dialog_tips)
                .setText(R.id.tv_message, "确定要取消订单吗？")
                .setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss())
                .setOnClickListener(R.id.tv_sure, view -> {
                    // The cancel request is sent first, and then the dialog is dismissed. The
                    // loading indicator covers the request.
                    cancelOrder(orderNo);
                    dialog.dismiss();
                })
                .build();
        dialog.show();
    }

    public final void cancelOrder(String orderNo) {
        showLoading();
        // Sends the order number with the action "CANCEL". The result goes to onCancelResult, and
        // a failure hides loading and toasts the error message.
        mViewModel.confirmAction(orderNo, "CANCEL", o -> onCancelResult(o), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * The result object is turned into JSON with Gson so that code and message can be read without
     * a typed bean. For example, a result whose code is 10000 toasts "cancelled" and reloads page
     * 1. A missing code reads as 0 and falls to the else branch, which toasts the message.
     */
    private void onCancelResult(Object o) throws Exception {
        hideLoading();
        Gson serializer = new Gson();
        JSONObject jsonObject = new JSONObject(serializer.toJson(o));
        if (jsonObject.optInt("code") == 10000) {
            ToastUtils.getInstance().showToastNow("订单已取消");
            isRefresh = true;
            page = 1;
            requestOrders();
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        requestOrders();
    }

    /**
     * The loading indicator is shown only for a refresh. On failure the swipe spinner is also
     * stopped, and a failed load-more steps page back and re-arms, so the next scroll asks for
     * the same page again.
     */
    public final void requestOrders() {
        if (isRefresh) {
            showLoading();
        }
        // Requests 15 orders per page for this fragment's status. A successful response is handled
        // by onOrderListLoaded.
        mViewModel.getOrderList(page, 15, status, bean -> onOrderListLoaded(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if (!isRefresh) {
                    page--;
                }
                scrollListener.resetLoadMore();
                hideLoading();
                mSwipeRefresh.setRefreshing(false);
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * Both spinners are stopped before the code is checked, so they stop for any response. Only
     * code 10000 changes the list or re-arms load-more.
     */
    private void onOrderListLoaded(OrderListBean bean) throws Exception {
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        if (bean.getCode() == 10000) {
            if (isRefresh) {
                // A refresh replaces the list, so the old rows are dropped before the new page is
                // added or the empty view is shown.
                orderList.clear();
            }
            // An empty page during load-more steps page back, so a later scroll asks for the same
            // page again. During a refresh it shows the no-data view and notifies the adapter so
            // the cleared rows disappear.
            if (bean.getData().getData().size() == 0) {
                if (!isRefresh) {
                    page--;
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                // Read before addAll, so it marks where the new rows begin. For example, with 15
                // rows showing and a 15-row page, rows 15 to 29 are reported as inserted.
                int insertStart = adapter.getItemCount();
                orderList.addAll(bean.getData().getData());
                if (!isRefresh){
                    adapter.notifyItemRangeInserted(insertStart,bean.getData().getData().size());
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
            // let the scroll listener accept the next load-more after a short delay
            rc_cars.postDelayed(() -> scrollListener.resetLoadMore(), 1000);
        }
    }
}
