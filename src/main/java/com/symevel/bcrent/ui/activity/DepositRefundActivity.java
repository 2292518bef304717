/*
 * Shows the signed-in user's deposit refund log as a paged list, filtered by one of three status
 * tabs. Tapping a tab, pulling to refresh or coming back to the screen clears the list and asks
 * for page 1 again. Scrolling to the end waits 500 ms, then asks for the next page with loadMore
 * set. Every request goes through getData, which puts the current status and page into the shared
 * param map and passes it with the stored token to the presenter. showLog then replaces or extends
 * depositLogItemList, which the adapter shows directly, and hideLoading stops both the dialog and
 * the refresh spinner.
 */
package com.symevel.bcrent.ui.activity;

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
import com.symevel.bcrent.model.deposit.DepositLogItemVo;
import com.symevel.bcrent.presenter.RefundPresenter;
import com.symevel.bcrent.ui.adapter.RefundItemAdapter;
import com.symevel.bcrent.ui.iView.IRefundView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款记录界面
 */
public class DepositRefundActivity extends BaseActivity<RefundPresenter> implements IRefundView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_deposit_refund)
    LinearLayout activity_deposit_refund;

    @BindView(R.id.srl_deposit_refund)
    SwipeRefreshLayout srl_deposit_refund;

    @BindView(R.id.rv_deposit_refund)
    RecyclerView rv_deposit_refund;

    @BindView(R.id.tv_refund_2use)
    TextView tv_refund_2use;
    @BindView(R.id.v_refund_2use)
    View v_refund_2use;

    @BindView(R.id.tv_refund_ing)
    TextView tv_refund_ing;
    @BindView(R.id.v_refund_ing)
    View v_refund_ing;

    @BindView(R.id.tv_refund_done)
    TextView tv_refund_done;
    @BindView(R.id.v_refund_done)
    View v_refund_done;

    /**
     * Reads depositLogItemList directly, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    private RefundItemAdapter refundItemAdapter;
    /**
     * Created in initRecyclerView and shared with the adapter; refresh, onRefresh and onRestart
     * assume it already exists.
     */
    private List<DepositLogItemVo> depositLogItemList;
    /**
     * Read from shared preferences in initView and onRestart; when it is empty, no request is sent
     * and the login prompt is shown instead.
     */
    private String AppToken;
    /**
     * Sent as the "status" request parameter; starts as "1", matching the first tab, and each tab
     * tap replaces it.
     */
    private String refundStatus = "1";
    /**
     * One-based page number; reset to 1 on every refresh and raised by one for each load-more.
     */
    private int page = 1;
    /**
     * Tells showLog whether an arriving page is appended (true) or replaces the list (false).
     */
    private boolean loadMore = false;
    /**
     * Reused for every request; getData overwrites all four keys each time, so no stale value
     * carries over.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Created by the first showLoading and reused afterwards.
     */
    private LoadingDialog mLoading;

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_refund_2use, R.id.ll_refund_ing, R.id.ll_refund_done})
    void tab(LinearLayout ll) {
        // Each branch sets the status, highlights its tab and restarts from page 1, so switching
        // tabs never mixes items of two statuses.
        switch (ll.getId()) {
            case R.id.ll_refund_2use:
                refundStatus = "1";
                initTab(tv_refund_2use, v_refund_2use);
                refresh();
                break;
            case R.id.ll_refund_ing:
                refundStatus = "12";
                initTab(tv_refund_ing, v_refund_ing);
                refresh();
                break;
            case R.id.ll_refund_done:
                refundStatus = "6";
                initTab(tv_refund_done, v_refund_done);
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three tabs to black text with hidden underlines, then colours the given label
     * orange and shows its underline, so only one tab looks selected.
     */
    private void initTab(TextView tv, View v) {
        tv_refund_2use.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_refund_2use.setVisibility(View.GONE);
        tv_refund_ing.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_refund_ing.setVisibility(View.GONE);
        tv_refund_done.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_refund_done.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    /**
     * The list is emptied and the adapter notified before the request, so old rows vanish at once;
     * page and loadMore are reset so that showLog replaces rather than appends.
     */
    private void refresh() {
        srl_deposit_refund.setRefreshing(true);
        depositLogItemList.clear();
        refundItemAdapter.notifyDataSetChanged();
        page = 1;
        loadMore = false;
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_refund;
    }

    @Override
    protected void initPresenter() {
        presenter = new RefundPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_deposit_refund, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_deposit_refund, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // LENGTH_INDEFINITE keeps the prompt up until the user acts; the action passes the move to
        // the login screen to the presenter.
        Snackbar.make(activity_deposit_refund, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // A dialog that exists but is hidden is shown again; one already showing is left alone; a
        // new one is built only when none was ever created.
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
        // Null-checked because unbind clears this field; this stops the spinner started by
        // refresh, onRefresh and initView.
        if (srl_deposit_refund != null && srl_deposit_refund.isRefreshing()) {
            srl_deposit_refund.setRefreshing(false);
        }
    }

    @Override
    public void showLog(List<DepositLogItemVo> depositLogItemVos) {
        // With loadMore false the old rows are dropped: 5 rows on screen plus a next page of 5
        // gives 10, while a refresh page of 5 leaves just those 5.
        if (!loadMore) {
            depositLogItemList.clear();
        }
        depositLogItemList.addAll(depositLogItemVos);
        refundItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateView(int position) {
        // position must be a valid index into depositLogItemList; notifyItemRemoved lets the item
        // animator animate only that row.
        depositLogItemList.remove(position);
        refundItemAdapter.notifyItemRemoved(position);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.deposit_refund);
        // The token is looked up under "App-Token" in the "TKRent" preferences and defaults to an
        // empty string.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        // Runs before the token check, so the list and adapter exist even when no request is made.
        initRecyclerView();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            srl_deposit_refund.setRefreshing(true);
            getData();
        }
    }

    private void initRecyclerView() {
        if (depositLogItemList == null) {
            depositLogItemList = new ArrayList<>();
        }
        refundItemAdapter = new RefundItemAdapter(depositLogItemList, presenter, this);
        rv_deposit_refund.setAdapter(refundItemAdapter);
        // One span in vertical orientation lays the items out as a single column.
        rv_deposit_refund.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_deposit_refund.setItemAnimator(new DefaultItemAnimator());
        rv_deposit_refund.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels above and below each item, so neighbouring items sit 20 pixels
                // apart.
                outRect.set(0, 10, 0, 10);
            }
        });
        rv_deposit_refund.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onLoadMore() {
                // loadMore and page change only when the delayed task runs, so showLog appends
                // page+1 behind the current rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        srl_deposit_refund.setOnRefreshListener(this);
    }

    private void getData() {
        param.put("isNeedCount", "1");
        param.put("status", refundStatus);
        param.put("page", String.valueOf(page));
        param.put("pageSize", Common.PAGESIZE);
        presenter.cashpledge(AppToken, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has done its own teardown.
        presenter.release();
    }

    @Override
    public void onRefresh() {
        // Same steps as refresh, run when the user pulls the list down.
        srl_deposit_refund.setRefreshing(true);
        depositLogItemList.clear();
        refundItemAdapter.notifyDataSetChanged();
        page = 1;
        loadMore = false;
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again because it may have been saved while another screen was in
        // front, such as after logging in; a non-empty token reloads page 1 of the current tab.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            refresh();
        }
    }
}
