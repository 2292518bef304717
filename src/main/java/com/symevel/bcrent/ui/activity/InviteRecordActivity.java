/*
 * Lists the logged-in user's invitation records in two tabs, registered and authenticated, paged
 * through InviteRecordPresenter. The tab value, page number and loadMore flag are shared state. A
 * tab tap, a swipe or a return to the activity resets them to page 1 and clears the list, while
 * scrolling to the end raises the page and sets loadMore. getData packs this state into the
 * request, and showResult uses the flag to replace or append. The adapter holds the same list
 * object, so every change is made in place and followed by notifyDataSetChanged.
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
import com.symevel.bcrent.model.invite.RecordItemVo;
import com.symevel.bcrent.presenter.InviteRecordPresenter;
import com.symevel.bcrent.ui.adapter.InviteItemAdapter;
import com.symevel.bcrent.ui.iView.IInviteRecordView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请记录
 *
 */
public class InviteRecordActivity extends BaseActivity<InviteRecordPresenter> implements IInviteRecordView, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.activity_invite_record)
	LinearLayout activity_invite_record;
	@BindView(R.id.tv_invite_register)
	TextView tv_invite_register;
	@BindView(R.id.v_invite_register)
	View v_invite_register;
	@BindView(R.id.tv_invite_auth)
	TextView tv_invite_auth;
	@BindView(R.id.v_invite_auth)
	View v_invite_auth;
	@BindView(R.id.tv_invite_bean)
	TextView tv_invite_bean;
	@BindView(R.id.srl_invite_list)
	SwipeRefreshLayout srl_invite_list;
	@BindView(R.id.rv_invite_list)
	RecyclerView rv_invite_list;
	private String AppToken;
	/**
	 * Value sent as isAuthentice: "0" for the register tab and "1" for the auth tab.
	 */
	private String authentice = "0";
	/**
	 * Reused request map, rebuilt in full by each getData call.
	 */
	private Map<String, String> param = new HashMap<>();
	/**
	 * One-based page index; set back to 1 by every reset and raised by one per load-more.
	 */
	private int page = 1;
	private List<RecordItemVo> recordItemList;
	private InviteItemAdapter inviteItemAdapter;
	/**
	 * True while the latest request is a load-more; showResult then appends instead of replacing.
	 */
	private boolean loadMore = false;
	private LoadingDialog mLoading;

	@OnClick(R.id.iv_back)
	void back() {
		finish();
	}

	@OnClick({R.id.ll_invite_register, R.id.ll_invite_auth})
	void operate(View view) {
		switch (view.getId()) {
			case R.id.ll_invite_register:
				authentice = "0";
				initTab(tv_invite_register, v_invite_register);
				refresh();
				break;
			case R.id.ll_invite_auth:
				authentice = "1";
				initTab(tv_invite_auth, v_invite_auth);
				refresh();
				break;
			default:
				break;
		}
	}

	/**
	 * Example: tapping the auth tab with a token sets authentice to "1", clears the list and
	 * requests page 1 with loadMore false. Without a token only the login prompt appears and the
	 * old list stays.
	 */
	private void refresh() {
		if (TextUtils.isEmpty(AppToken)) {
			showLoginTips();
		} else {
			srl_invite_list.setRefreshing(true);
			recordItemList.clear();
			inviteItemAdapter.notifyDataSetChanged();
			loadMore = false;
			page = 1;
			getData();
		}
	}

	/**
	 * Both tabs are reset to the unselected look before the chosen one is highlighted, so exactly
	 * one tab shows orange text and its underline.
	 */
	private void initTab(TextView textView, View view) {
		tv_invite_register.setTextColor(ContextCompat.getColor(this, R.color.black_text));
		v_invite_register.setVisibility(View.GONE);
		tv_invite_auth.setTextColor(ContextCompat.getColor(this, R.color.black_text));
		v_invite_auth.setVisibility(View.GONE);
		textView.setTextColor(ContextCompat.getColor(this, R.color.orange));
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_invite_record;
	}

	@Override
	protected void initPresenter() {
		presenter = new InviteRecordPresenter(this, this);
		presenter.init();
	}

	@Override
	public void showTips(int resId) {
		Snackbar.make(activity_invite_record, resId, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void showTips(String msg) {
		Snackbar.make(activity_invite_record, msg, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void showLoginTips() {
		Snackbar.make(activity_invite_record, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.login, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						presenter.go2Login();
					}
				}).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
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
		// The swipe spinner is stopped here too, since refresh and onRefresh turn it on before
		// requesting; the null check covers a call after the views were unbound.
		if (srl_invite_list != null) {
			if (srl_invite_list.isRefreshing()) {
				srl_invite_list.setRefreshing(false);
			}
		}
	}

	@Override
	public void showResult(List<RecordItemVo> recordItemVos) {
		// The list is cleared again here, so a page-1 result replaces whatever is shown rather
		// than adding to it.
		if (!loadMore) {
			recordItemList.clear();
		}
		recordItemList.addAll(recordItemVos);
		inviteItemAdapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.invite_record);
		AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
		// The list and adapter are set up before any request, so showResult always has them.
		initRecyclerView();
		if (TextUtils.isEmpty(AppToken)) {
			showLoginTips();
		} else {
			getData();
		}
	}

	private void initRecyclerView() {
		// An existing list is kept, so the adapter and the activity share one instance.
		if (recordItemList == null) {
			recordItemList = new ArrayList<>();
		}
		inviteItemAdapter = new InviteItemAdapter(recordItemList);
		rv_invite_list.setAdapter(inviteItemAdapter);
		// One span in a vertical staggered grid lays the items out as a single column.
		rv_invite_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		rv_invite_list.setItemAnimator(new DefaultItemAnimator());
		rv_invite_list.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Ten pixels above and ten below each item.
				outRect.set(0, 10, 0, 10);
			}
		});
		rv_invite_list.addOnScrollListener(new OnVerticalScrollListener() {
			@Override
			public void onLoadMore() {
				// After a 500 ms delay the next page is requested and appended; for example, page
				// 2 becomes page 3.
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
		srl_invite_list.setOnRefreshListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
		// Unlike initView, a return always resets to page 1 of the current tab, or shows the login
		// prompt when the token is gone.
		refresh();
	}

	private void getData() {
		param.clear();
		// Example request for the second page of the register tab: isNeedCount=1, isAuthentice=0,
		// page=2, pageSize=Common.PAGESIZE.
		param.put("isNeedCount", "1");
		param.put("isAuthentice", authentice);
		param.put("page", String.valueOf(page));
		param.put("pageSize", Common.PAGESIZE);
		presenter.inviteRecord(AppToken, param);
	}

	@Override
	public void onRefresh() {
		// Same reset as refresh but without the token check; it runs when the user pulls the list
		// down.
		srl_invite_list.setRefreshing(true);
		recordItemList.clear();
		inviteItemAdapter.notifyDataSetChanged();
		loadMore = false;
		page = 1;
		getData();
	}
}
