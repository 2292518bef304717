/*
 * Shows the signed-in user's rental orders in a paged, pull-to-refresh list split into three
 * status tabs. initView reads a token from shared preferences, sets up the RecyclerView, and then
 * either prompts for login or starts the first fetch. getData packs status, page and page size
 * into a shared map and hands it to the presenter, which answers through showOrderList,
 * hideLoading and the tip methods. Tab clicks, pull-to-refresh and onRestart clear the list and go
 * back to page 1, while scrolling to the end advances the page and sets loadMore so the next
 * result is appended.
 */
package com.symevel.bcrent.ui.activity.rent;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnVerticalScrollListener;
import com.symevel.bcrent.model.rent.RentOrderListVo;
import com.symevel.bcrent.presenter.OrdersPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.adapter.RentOrderItemAdapter;
import com.symevel.bcrent.ui.iView.IOrdersView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:我的订单列表
 */
public class OrdersActivity extends BaseActivity<OrdersPresenter>
        implements IOrdersView,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_orders)
    LinearLayout activity_orders;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_orders_2use)
    TextView tv_orders_2use;
    @BindView(R.id.v_orders_2use)
    View v_orders_2use;
    @BindView(R.id.tv_orders_ing)
    TextView tv_orders_ing;
    @BindView(R.id.v_orders_ing)
    View v_orders_ing;
    @BindView(R.id.tv_orders_done)
    TextView tv_orders_done;
    @BindView(R.id.v_orders_done)
    View v_orders_done;
    @BindView(R.id.srl_order_list)
    SwipeRefreshLayout srl_order_list;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    /**
     * The adapter holds this same instance, so the list is only cleared and added to, and each
     * change is followed by notifyDataSetChanged; swapping in a new list would leave the adapter
     * showing the old one.
     */
    private List<RentOrderListVo> rentOrderList;
    private RentOrderItemAdapter rentOrderAdapter;
    /**
     * Empty when no token is stored; in that case initView sends no request.
     */
    private String AppToken;
    /**
     * Counts from 1; every reload resets it to 1, and each load-more step increments it before
     * fetching.
     */
    private int page = 1;
    /**
     * Read by showOrderList: true appends the incoming page, false replaces the list with it.
     */
    private  boolean loadMore = false;
    /**
     * Reused across requests; getData overwrites the same four keys every time, so status and page
     * never carry over from an earlier call.
     */
    private  Map<String,String>  param = new HashMap<>();
    private LoadingDialog mLoading;
    /**
     * 订单状态:2 对应 2use 标签, 3 对应 ing 标签, 5 对应 done 标签
     */
    private String orderStatus = "2";


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_orders_2use, R.id.ll_orders_ing, R.id.ll_orders_done})
    void tab(LinearLayout ll) {
        // For example, tapping ll_orders_ing sets status "3", highlights the middle tab and
        // reloads from page 1.
        switch (ll.getId()) {
            case R.id.ll_orders_2use:
                orderStatus = "2";
                initTab(tv_orders_2use, v_orders_2use);
                refresh();
                break;
            case R.id.ll_orders_ing:
                orderStatus = "3";
                initTab(tv_orders_ing, v_orders_ing);
                refresh();
                break;
            case R.id.ll_orders_done:
                orderStatus = "5";
                initTab(tv_orders_done,v_orders_done);
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * 切换tab 是重置srl
     */
    private void refresh(){
        // Spinner turned on here; hideLoading turns it off when the presenter finishes.
        srl_order_list.setRefreshing(true);
        rentOrderList.clear();
        rentOrderAdapter.notifyDataSetChanged();
        page = 1;
        loadMore = false;
        getData();
    }

    /**
     * First resets all three tabs to black with their underlines hidden, then highlights the
     * chosen tab in orange, so exactly one tab appears selected.
     */
    private void initTab(TextView tv, View v) {
        tv_orders_2use.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_orders_2use.setVisibility(View.GONE);
        tv_orders_ing.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_orders_ing.setVisibility(View.GONE);
        tv_orders_done.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_orders_done.setVisibility(View.GONE);

        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrdersPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_orders, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_orders, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        Snackbar.make(activity_orders, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Reuses a dialog from an earlier call; only the first call creates one through
        // LoadingDialog.show.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }

        // Also stops the swipe spinner, because reloads display that instead of the dialog; the
        // null check covers a call that arrives after the views are unbound.
        if (srl_order_list != null && srl_order_list.isRefreshing()) {
            srl_order_list.setRefreshing(false);
        }
    }

    @Override
    public void showOrderList(List<RentOrderListVo> rentOrderListVos) {
        // After a tab switch or refresh, loadMore is false, so a new page 1 replaces whatever rows
        // were still present.
        if (!loadMore){
            rentOrderList.clear();
        }
        rentOrderList.addAll(rentOrderListVos);
        rentOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.mine_orders);
        SharedPreferences sharedPreferences = this.getSharedPreferences("TKRent", MODE_PRIVATE);
        AppToken = sharedPreferences.getString("App-Token", "");
        initRecyclerView();
        // The RecyclerView is set up even without a token, so a later refresh() from onRestart has
        // an adapter to update; no request is sent, and the prompt stays until the user acts on
        // it.
        if (TextUtils.isEmpty(AppToken)){
            showLoginTips();
            return;
        }
        srl_order_list.setRefreshing(true);
        getData();
    }

    private void initRecyclerView() {

        if (rentOrderList == null){
            rentOrderList = new ArrayList<>();
        }
        rentOrderAdapter = new RentOrderItemAdapter(rentOrderList);
        rv_order_list.setAdapter(rentOrderAdapter);
        // A staggered grid with one column lays the items out as a plain vertical list.
        rv_order_list.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        rv_order_list.setItemAnimator(new DefaultItemAnimator());
        rv_order_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 px above and below each item, so neighbouring items end up 20 px apart.
                outRect.set(0,10,0,10);
            }
        });
        
        // 加载更多滚动监听
        rv_order_list.addOnScrollListener(new OnVerticalScrollListener(){
            @Override
            public void onLoadMore() {
                // Waits 500 ms before asking for the next page; page is advanced before getData,
                // so after page 1 the request is for page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        page++;
                        getData();
                    }
                },500);
            }
        });
        srl_order_list.setOnRefreshListener(this);
    }

    private void getData(){
        param.put("isNeedCount","1");
        param.put("status", orderStatus);
        param.put("page", String.valueOf(page));
        // The token is passed separately from the query map; the map carries only the paging and
        // filter values.
        param.put("pageSize",Common.PAGESIZE);
        presenter.order(AppToken,param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its work and its reference to this view as the activity goes
        // away.
        presenter.release();
    }

    @Override
    public void onRefresh() {
        // Same reset as refresh(), but triggered by the swipe gesture.
        rentOrderList.clear();
        rentOrderAdapter.notifyDataSetChanged();
        srl_order_list.setRefreshing(true);
        loadMore = false;
        page= 1;
        getData();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the token on return, so a token saved while this screen was stopped is picked
        // up and the list reloads for the current tab.
        SharedPreferences sharedPreferences = this.getSharedPreferences("TKRent", MODE_PRIVATE);
        AppToken = sharedPreferences.getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)){
            showLoginTips();
        }else{
            refresh();
        }
    }
}
