/*
 * Shows the user's bean balances and a paged history list, with two tabs that switch the record
 * type sent to the server. The binding class injects the views first. initView then reads the
 * stored token and asks BeansPresenter for page 1, and the presenter answers through
 * showTopupList, showTips, showLoginTips and the loading methods. The shared fields page,
 * loadMore, type and topupItemList carry paging state between the request methods and the result
 * callback. Without a token no request is made and a login prompt is shown instead.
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
import com.symevel.bcrent.model.topup.TopupDataVo;
import com.symevel.bcrent.model.topup.TopupItemVo;
import com.symevel.bcrent.presenter.BeansPresenter;
import com.symevel.bcrent.ui.adapter.TopuptemAdapter;
import com.symevel.bcrent.ui.iView.IBeansView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 豆
 */
public class MineBeanActivity extends BaseActivity<BeansPresenter> implements IBeansView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_mine_bean)
    LinearLayout activity_mine_bean;
    @BindView(R.id.tv_beans_topup_history)
    TextView tv_beans_topup_history;
    @BindView(R.id.v_beans_topup_history)
    View v_beans_topup_history;
    @BindView(R.id.tv_beans_consume_history)
    TextView tv_beans_consume_history;
    @BindView(R.id.v_beans_consume_history)
    View v_beans_consume_history;
    @BindView(R.id.rv_topup_history)
    RecyclerView rv_topup_history;
    @BindView(R.id.srl_topup_history)
    SwipeRefreshLayout srl_topup_history;
    @BindView(R.id.tv_beans_gold_use)
    TextView tv_beans_gold_use;
    @BindView(R.id.tv_beans_gold_trace)
    TextView tv_beans_gold_trace;
    @BindView(R.id.tv_beans_silver_use)
    TextView tv_beans_silver_use;
    @BindView(R.id.tv_beans_silver_trace)
    TextView tv_beans_silver_trace;

    /**
     * Login token read from the TKRent preferences; an empty value counts as logged out and blocks
     * tab and restart reloads.
     */
    private String AppToken;
    private LoadingDialog mLoading;
    private TopuptemAdapter topuptemAdapter;
    /**
     * Backing list shared by reference with the adapter, so it is always changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<TopupItemVo> topupItemList;
    /**
     * 1-based page number sent with each request; reset to 1 on every reload and raised by one per
     * scroll-to-end trigger.
     */
    private int page = 1;
    /**
     * Tells showTopupList whether to append the incoming items (true) or replace the current ones
     * (false).
     */
    private boolean loadMore = false;
    /**
     * Request parameters reused across calls; getTopupList overwrites every key before each
     * request.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Value sent as inOrOut; the tab handlers switch it between the two codes before reloading.
     */
    private String type = "201";

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_beans_topup_history, R.id.ll_beans_consume_history})
    void tab(LinearLayout ll) {
        // Each tab sets its type, restyles the tab bar and reloads from page 1, so records of the
        // two kinds are never mixed in the list.
        switch (ll.getId()) {
            case R.id.ll_beans_topup_history:
                type = "201";
                initTab(tv_beans_topup_history, v_beans_topup_history);
                refresh();
                break;
            case R.id.ll_beans_consume_history:
                type = "102";
                initTab(tv_beans_consume_history, v_beans_consume_history);
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Reload used by tab switches and onRestart. With no token it only shows the login prompt and
     * leaves the list as it is. Otherwise it empties the list at once, shows the swipe spinner and
     * requests page 1.
     */
    private void refresh() {
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            topupItemList.clear();
            topuptemAdapter.notifyDataSetChanged();
            srl_topup_history.setRefreshing(true);
            loadMore = false;
            page = 1;
            getTopupList();
        }
    }

    /**
     * Resets both tabs to black text and hides both indicator views, then colours the chosen one
     * orange and shows its indicator, so exactly one tab looks selected.
     */
    private void initTab(TextView tv, View v) {
        tv_beans_topup_history.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_beans_topup_history.setVisibility(View.GONE);
        tv_beans_consume_history.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_beans_consume_history.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_bean;
    }

    @Override
    protected void initPresenter() {
        presenter = new BeansPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId) {
        Snackbar.make(activity_mine_bean, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_mine_bean, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // The indefinite snackbar stays on screen until its Login action is tapped, and the tap
        // hands navigation to the presenter.
        Snackbar snackbar = Snackbar.make(activity_mine_bean, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(MineBeanActivity.this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // Creates the dialog on first use and only re-shows that same instance later, so repeated
        // calls never stack dialogs.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(MineBeanActivity.this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        // Also stops the swipe spinner started by refresh or onRefresh; the null check covers
        // calls made after the views were unbound.
        if (srl_topup_history != null && srl_topup_history.isRefreshing()) {
            srl_topup_history.setRefreshing(false);
        }
    }

    @Override
    public void showTopupList(TopupDataVo topupDataVo) {
        // Balances are updated on every response, even one whose list is empty.
        tv_beans_gold_use.setText(topupDataVo.getUseGoldBeans());
        tv_beans_gold_trace.setText(topupDataVo.getTraceGoldBeans());
        tv_beans_silver_use.setText(topupDataVo.getUseSilverBeans());
        tv_beans_silver_trace.setText(topupDataVo.getTraceSilverBeans());

        // A null or empty page leaves the list untouched; on a first-page reload the list was
        // already cleared before the request, so the screen stays empty. Example: page 1 returns
        // 10 items with loadMore false, so the list becomes those 10; scrolling then requests page
        // 2, and its items are appended after them.
        if (topupDataVo.getList() != null && topupDataVo.getList().size() > 0) {
            if (!loadMore) {
                topupItemList.clear();
            }
            topupItemList.addAll(topupDataVo.getList());
            topuptemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.mine_beans);
        // The empty default means no token is stored, which the check below treats as logged out.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        initRecyclerView();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            getTopupList();
        }
    }

    private void initRecyclerView() {
        // Reuses an existing list so the adapter and the other methods always share one instance.
        if (topupItemList == null) {
            topupItemList = new ArrayList<>();
        }
        topuptemAdapter = new TopuptemAdapter(topupItemList);
        rv_topup_history.setAdapter(topuptemAdapter);
        // A single-column vertical grid, which lays the items out as a plain list.
        rv_topup_history.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_topup_history.setItemAnimator(new DefaultItemAnimator());
        rv_topup_history.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 px above and below each item, giving 20 px between neighbours.
                outRect.set(0, 10, 0, 10);
            }
        });
        rv_topup_history.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onLoadMore() {
                // Runs the delayed load on the main thread after 500 ms. loadMore is set before
                // the request so the result is appended, and page moves up by one per trigger,
                // e.g. from 1 to 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        page++;
                        getTopupList();
                    }
                }, 500);
            }
        });
        srl_topup_history.setOnRefreshListener(this);
    }

    private void getTopupList() {
        // All five keys are written each time, so the shared map matches the current tab and page;
        // the presenter makes the call and reports back through showTopupList.
        param.put("isNeedCount", "1");
        param.put("orderType", "CZ");
        param.put("inOrOut", type);
        param.put("page", String.valueOf(page));
        param.put("pageSize", Common.PAGESIZE);
        presenter.chargeHistory(AppToken, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the token because it may have changed while another screen, such as the login
        // opened from the snackbar, was in front; then reloads page 1.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        refresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh path. It does the same reset as refresh but skips the token check, so it
        // requests page 1 even when AppToken is empty.
        topupItemList.clear();
        topuptemAdapter.notifyDataSetChanged();
        srl_topup_history.setRefreshing(true);
        loadMore = false;
        page = 1;
        getTopupList();
    }
}
