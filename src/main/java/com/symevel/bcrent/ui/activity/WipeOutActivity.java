/*
 * Shows a paged list of the user's wipe-out records, filtered by three tabs, and lets a logged-in
 * user start a new request. A tab click sets a state code in type and highlights that tab through
 * initTab. refresh and onRefresh then reset the list, page and loadMore before getData packs
 * state, page and page size into param and passes it with the stored token to the presenter. The
 * presenter reports back through showData, updateView, showTips and the loading callbacks, and
 * showData appends or replaces depending on loadMore. initView builds the list and adapter that
 * refresh, showData and updateView all write to, so those calls need it to have run first.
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
import com.symevel.bcrent.model.wipeout.WipeOutItemVo;
import com.symevel.bcrent.presenter.WipeOutPresenter;
import com.symevel.bcrent.ui.adapter.WipeOutItemAdapter;
import com.symevel.bcrent.ui.iView.IWipeOutView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WipeOutActivity extends BaseActivity<WipeOutPresenter> implements IWipeOutView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_wipe_out)
    LinearLayout activity_wipe_out;
    @BindView(R.id.srl_wipe_out_list)
    SwipeRefreshLayout srl_wipe_out_list;
    @BindView(R.id.rv_wipe_out_list)
    RecyclerView rv_wipe_out_list;
    @BindView(R.id.tv_wipe_out_appling)
    TextView tv_wipe_out_appling;
    @BindView(R.id.tv_wipe_out_applyed)
    TextView tv_wipe_out_applyed;
    @BindView(R.id.tv_wipe_out_deny)
    TextView tv_wipe_out_deny;
    @BindView(R.id.v_wipe_out_appling)
    View v_wipe_out_appling;
    @BindView(R.id.v_wipe_out_applyed)
    View v_wipe_out_applyed;
    @BindView(R.id.v_wipe_out_deny)
    View v_wipe_out_deny;
    private LoadingDialog mLoading;
    /**
     * State code sent as the "state" request parameter; it starts as "00", the same value the
     * in-progress tab sets.
     */
    private String type = "00";
    /**
     * One-based page number: refresh and onRefresh reset it to 1, and each scroll-triggered load
     * adds one before calling getData.
     */
    private int page = 1;
    /**
     * Tells showData whether to append (true) or replace (false) the current rows; only the scroll
     * listener sets it to true.
     */
    private boolean loadMore = false;
    /**
     * One map reused for every request; getData overwrites the same four keys each time, so no
     * value from an earlier tab is left behind.
     */
    private Map<String, String> param = new HashMap<>();//请求参数

    @OnClick({R.id.iv_back})
    void back() {
        finish();
    }

    @OnClick({R.id.tv_wipe_out_request, R.id.ll_wipe_out_appling, R.id.ll_wipe_out_applyed, R.id.ll_wipe_out_deny})
    void operate(View view) {
        // Each tab branch sets type before refresh because getData reads it. For example, tapping
        // the cancelled tab sends state "02" for page 1. The request button instead checks the
        // token last read by initView or onRestart.
        switch (view.getId()) {
            case R.id.ll_wipe_out_appling://申请中
                type = "00";
                initTab(tv_wipe_out_appling, v_wipe_out_appling);
                refresh();
                break;
            case R.id.ll_wipe_out_applyed://已注销
                type = "02";
                initTab(tv_wipe_out_applyed, v_wipe_out_applyed);
                refresh();
                break;
            case R.id.ll_wipe_out_deny://取消注销
                type = "01";
                initTab(tv_wipe_out_deny, v_wipe_out_deny);
                refresh();
                break;
            case R.id.tv_wipe_out_request://立即注销
                if (TextUtils.isEmpty(AppToken)) {//未登录
                    showLoginTips();
                } else {
                    presenter.go2Request();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注销记录标签切换：重置所有标签，高亮选中的标签
     */
    private void initTab(TextView textView, View view) {
        // All three labels and indicators are reset first, so exactly one orange label and one
        // visible indicator remain after the selected pair is highlighted.
        tv_wipe_out_appling.setTextColor(ContextCompat.getColor(WipeOutActivity.this, R.color.black_text));
        v_wipe_out_appling.setVisibility(View.GONE);

        tv_wipe_out_applyed.setTextColor(ContextCompat.getColor(WipeOutActivity.this, R.color.black_text));
        v_wipe_out_applyed.setVisibility(View.GONE);

        tv_wipe_out_deny.setTextColor(ContextCompat.getColor(WipeOutActivity.this, R.color.black_text));
        v_wipe_out_deny.setVisibility(View.GONE);

        textView.setTextColor(ContextCompat.getColor(WipeOutActivity.this, R.color.orange));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The old rows are cleared before the request so the previous tab's data does not show
        // while loading. Resetting loadMore makes the next showData replace the list instead of
        // appending to it.
        srl_wipe_out_list.setRefreshing(true);
        wipeOutItemList.clear();
        wipeOutItemAdapter.notifyDataSetChanged();
        page = 1;
        loadMore = false;
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wipe_out;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as the context and as the view that receives the presenter's
        // callbacks.
        presenter = new WipeOutPresenter(WipeOutActivity.this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId) {
        Snackbar.make(activity_wipe_out, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(activity_wipe_out, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // An indefinite snackbar stays on screen until it is acted on or replaced; its action
        // hands off to presenter.go2Login.
        Snackbar.make(activity_wipe_out, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(WipeOutActivity.this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Reuses a hidden dialog. Only when none exists does it build a new one.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(WipeOutActivity.this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Hides both indicators: the dialog and the swipe spinner that refresh, initView and
        // onRestart turn on. The null check on srl_wipe_out_list covers calls made after unbind
        // has cleared it.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        if (srl_wipe_out_list != null && srl_wipe_out_list.isRefreshing()) {
            srl_wipe_out_list.setRefreshing(false);
        }
    }

    private WipeOutItemAdapter wipeOutItemAdapter;
    private List<WipeOutItemVo> wipeOutItemList;

    /**
     * 注销记录列表数据展示刷新
     */
    @Override
    public void showData(List<WipeOutItemVo> voList) {
        // Example: a tab switch with 10 returned items leaves 10 rows, and a following scroll load
        // of page 2 with 10 more gives 20. An empty voList while appending leaves the rows
        // unchanged.
        if (!loadMore) {
            wipeOutItemList.clear();
        }
        wipeOutItemList.addAll(voList);
        wipeOutItemAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新单条的列表事项（取消注销操作）
     */
    @Override
    public void updateView(int position) {
        showTips("取消成功");
        // position has to be a current index in wipeOutItemList; notifyItemRemoved lets the item
        // animator animate only that row.
        wipeOutItemList.remove(position);
        wipeOutItemAdapter.notifyItemRemoved(position);
    }

    /**
     * Login token read from the "TKRent" preferences; an empty string is treated as logged out and
     * blocks both loading and the request button.
     */
    private String AppToken;

    @Override
    public void initView() {
        tv_title.setText(R.string.mine_wipe_out);
        AppToken = WipeOutActivity.this.getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        // The list and adapter are created before any request, because showData writes into them.
        initRecyclerView();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            srl_wipe_out_list.setRefreshing(true);
            getData();
        }
    }

    /**
     * 获取注销记录数据
     */
    private void getData() {
        // isNeedCount is always "1", and page is sent as a decimal string, so page 3 becomes "3".
        param.put("isNeedCount", "1");
        param.put("state", type);
        param.put("page", String.valueOf(page));
        param.put("pageSize", Common.PAGESIZE);
        presenter.wipeOutRecord(AppToken, param);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // An existing list instance is kept so the new adapter wraps the same object that showData
        // and updateView change.
        if (wipeOutItemList == null) {
            wipeOutItemList = new ArrayList<>();
        }

        wipeOutItemAdapter = new WipeOutItemAdapter(wipeOutItemList, presenter, WipeOutActivity.this);

        rv_wipe_out_list.setAdapter(wipeOutItemAdapter);

        // One span in a vertical staggered grid lays the records out as a single column.
        rv_wipe_out_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        rv_wipe_out_list.setItemAnimator(new DefaultItemAnimator());

        rv_wipe_out_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels above and below every record, with no horizontal inset.
                outRect.set(0, 10, 0, 10);
            }
        });

        rv_wipe_out_list.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onLoadMore() {
                // After a 500 ms delay it sets loadMore and advances the page. On page 1, reaching
                // the end requests page 2, and the rows that come back are appended.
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

        srl_wipe_out_list.setOnRefreshListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is re-read each time the activity returns, so a login done elsewhere takes
        // effect; with a token present it reloads page 1 of the tab still held in type.
        AppToken = WipeOutActivity.this.getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            srl_wipe_out_list.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-gesture counterpart of refresh, with the same reset of rows, page and loadMore;
        // type is kept, so the current tab reloads.
        srl_wipe_out_list.setRefreshing(true);
        wipeOutItemList.clear();
        wipeOutItemAdapter.notifyDataSetChanged();
        page = 1;
        loadMore = false;
        getData();
    }
}
