/*
 * Shows the user's violation records in two tabs, unhandled ("0") and handled ("1"), as a paged
 * list with pull-to-refresh. getData writes the tab type, page number and page size into one
 * shared parameter map and passes it with the login token to presenter.getPeccancy. Rows arrive
 * through showList, which appends when loadMore is set and replaces the list otherwise. Tab
 * clicks, pull-to-refresh and onRestart all go back to page 1 with loadMore off, while scrolling
 * to the end raises the page after a 500 ms delay. hideLoading ends both the loading dialog and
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
import com.symevel.bcrent.model.peccancy.PeccancyItemVo;
import com.symevel.bcrent.presenter.PeccancyPresenter;
import com.symevel.bcrent.ui.adapter.PeccancyItemAdapter;
import com.symevel.bcrent.ui.iView.IPeccancyView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看违章记录的界面
 */
public class PeccancyActivity extends BaseActivity<PeccancyPresenter> implements IPeccancyView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_peccancy)
    LinearLayout activity_peccancy;

    @BindView(R.id.srl_peccancy_list)
    SwipeRefreshLayout srl_peccancy_list;

    @BindView(R.id.rv_peccancy_list)
    RecyclerView rv_peccancy_list;


    @BindView(R.id.tv_peccancy_current)
    TextView tv_peccancy_current;

    @BindView(R.id.v_peccancy_current)
    View v_peccancy_current;

    @BindView(R.id.tv_peccancy_history)
    TextView tv_peccancy_history;

    @BindView(R.id.v_peccancy_history)
    View v_peccancy_history;

    private LoadingDialog mLoading;

    private String AppToken;

    /**
     * Created in initRecyclerView and handed to the adapter, then only cleared and filled in
     * place, each time followed by notifyDataSetChanged.
     */
    private List<PeccancyItemVo> peccancyItemList;
    /**
     * Reused for every request; getData always writes the same four keys, so no value from an
     * earlier tab or page survives.
     */
    private Map<String, String> param = new HashMap<>();
    private PeccancyItemAdapter peccancyItemAdapter;
    /**
     * Page number starting at 1 and sent as the "page" parameter; every reload sets it back to 1.
     */
    private int page = 1;
    private boolean loadMore = false; // 是否加载更多

    // 0:未处理 1：已处理
    private String peccancyType = "0";

    @OnClick(R.id.iv_back)
    void back() {
        this.finish();
    }

    @OnClick({R.id.ll_peccancy_current, R.id.ll_peccancy_history})
    void tab(LinearLayout ll) {
        switch (ll.getId()) {
            case R.id.ll_peccancy_current:
                // The type is changed before refresh, so the reloaded first page belongs to the
                // tab just chosen.
                peccancyType = "0";
                initTab(tv_peccancy_current, v_peccancy_current);
                refresh();
                break;
            case R.id.ll_peccancy_history:
                peccancyType = "1";
                initTab(tv_peccancy_history, v_peccancy_history);
                refresh();
                break;
        }
    }

    // 重新刷新
    private void refresh() {
        // The spinner started here is stopped in hideLoading.
        srl_peccancy_list.setRefreshing(true);
        // Old rows are cleared at once, so the previous tab's records are not shown while the new
        // request runs.
        peccancyItemList.clear();
        peccancyItemAdapter.notifyDataSetChanged();

        page = 1;
        // With loadMore off, showList replaces the list with the incoming page instead of
        // appending to it.
        loadMore = false;
        getData();
    }

    private void getData() {
        // E.g. the second page of handled records sends isNeedCount=1, weiZhangHandled=1, page=2
        // and pageSize=Common.PAGESIZE.
        param.put("isNeedCount", "1");
        param.put("weiZhangHandled", peccancyType);
        param.put("page", String.valueOf(page));
        param.put("pageSize", Common.PAGESIZE);
        presenter.getPeccancy(AppToken, param);
    }

    private void initTab(TextView tv, View v) {
        // Both tabs are reset to black with their underline hidden before the chosen one turns
        // orange, so only one tab is highlighted at a time.
        tv_peccancy_current.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_peccancy_current.setVisibility(View.GONE);
        tv_peccancy_history.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_peccancy_history.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_peccancy;
    }

    @Override
    protected void initPresenter() {
        presenter = new PeccancyPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId) {
        Snackbar.make(activity_peccancy, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_peccancy, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        Snackbar.make(activity_peccancy, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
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
        // The binding's unbind sets this field to null, hence the null check before stopping the
        // spinner.
        if (srl_peccancy_list != null && srl_peccancy_list.isRefreshing()) {
            srl_peccancy_list.setRefreshing(false);
        }
    }

    @Override
    public void showList(List<PeccancyItemVo> voList) {
        // 不是加载更多时清空之前的数据
        if (!loadMore) {
            peccancyItemList.clear();
        }
        // When loading more, the new page follows the current rows, e.g. 10 rows already shown
        // plus 10 received gives 20.
        peccancyItemList.addAll(voList);
        peccancyItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.mine_peccancy);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");

        // The list and adapter are built before the token check, so they exist even when only the
        // login prompt is shown; refresh and onRefresh clear them.
        initRecyclerView();

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            srl_peccancy_list.setRefreshing(true);
            getData();
        }
    }

    private void initRecyclerView() {
        if (peccancyItemList == null) {
            peccancyItemList = new ArrayList<>();
        }
        peccancyItemAdapter = new PeccancyItemAdapter(peccancyItemList);
        rv_peccancy_list.setAdapter(peccancyItemAdapter);
        // A staggered grid with a single column lays the rows out as a plain vertical list.
        rv_peccancy_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_peccancy_list.setItemAnimator(new DefaultItemAnimator());
        rv_peccancy_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 10 px above and below, so neighbouring rows end up 20 px apart.
                outRect.set(0, 10, 0, 10);
            }
        });

        rv_peccancy_list.addOnScrollListener((new OnVerticalScrollListener() {
            @Override
            public void onLoadMore() {
                // The Handler created here posts to the UI thread's looper, and the next page is
                // requested only after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadMore is set before the request so showList appends the new page;
                        // page then goes from e.g. 1 to 2.
                        loadMore = true;
                        page++;
                        getData();
                    }
                }, 500);
            }
        }));

        srl_peccancy_list.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onRefresh() {
        // Performs the same reset as refresh(), started by the swipe gesture instead of a tab
        // click.
        peccancyItemList.clear();
        peccancyItemAdapter.notifyDataSetChanged();
        srl_peccancy_list.setRefreshing(true);
        loadMore = false;
        page = 1;
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The token is read again on restart, so a login made on another screen is used; with a
        // token, the current tab reloads from page 1.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            refresh();
        }
    }
}
