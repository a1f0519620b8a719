/*
 * Base class for the paged order lists in the server home tabs; newInstance maps each of three tab
 * titles to a subclass and returns null for any other title. Each subclass supplies the adapter,
 * the request for one page and a push type, and getOrders runs that request and puts the result
 * into the adapter. The `page` field is shared by every path: swipe-to-refresh, onResume and
 * RefreshEvevt reset it to 1 so the list is replaced, while load-more raises it so records are
 * appended. A NewOrderInPoolEvent reaches the subclass only when its push type matches this
 * list's.
 */
package com.calrolin.garbage.ui.serverside.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.event.NewOrderInPoolEvent;
import com.calrolin.garbage.event.RefreshEvevt;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ServerHomeItemFragment extends BaseFragment {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	/**
	 * One-based page number, read by subclasses in provideData and by getOrders to choose between
	 * replacing and appending.
	 */
	protected int page = 1;
	protected BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
	/**
	 * Copied from providePushType in init; until then it holds 0.
	 */
	protected int pushType;

	/**
	 * A caller passing any title other than these three gets null back.
	 */
	public static ServerHomeItemFragment newInstance(String title) {
		switch (title) {
			case "代劳服务":
				return new SvServiceFragment();
			case "上门回收":
				return new Door2doorRecyclingFragment();
			case "待完成":
				return new InProgressFragment();
			default:
				return null;
		}
	}

	@Override
	protected boolean isUseEventBus() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(RefreshEvevt event) {
		page = 1;
		getOrders();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewOrderInPool(NewOrderInPoolEvent event) {
		// Every registered list fragment receives this event, so comparing push types keeps it in
		// the list it belongs to.
		if (pushType == event.getPushType()) {
			newOrderInPool(event.getId(), event.getMessage());
		}
	}

	protected abstract void newOrderInPool(long id, String message);

	@Override
	protected int provideRootLayout() {
		return R.layout.fragment_item_server_home;
	}

	@Override
	protected void init() {
		// Both hooks are read here, once the views are bound, rather than in a constructor.
		adapter = provideAdapter();
		pushType = providePushType();
		recyclerView.setAdapter(adapter);
		adapter.setEmptyView(new EmptyView(requireContext())
				.setErrorIcon(0).setErrorMsg("暂无订单"));
		adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
			// The page is advanced before fetching, so getOrders appends the result instead of
			// replacing the list (a failure takes it back).
			page++;
			getOrders();
		});
		swipeRefresh.setOnRefreshListener(() -> {
			page = 1;
			getOrders();
		});
		// Initial load; page is still 1 here, so the result replaces the empty list.
		getOrders();
	}

	@Override
	public void onResume() {
		// Back at the top, the list reloads from page 1 and replaces what was loaded.
		recyclerView.scrollToPosition(0);
		page = 1;
		getOrders();
		super.onResume();
	}

	protected abstract BaseQuickAdapter<OrderBean, BaseViewHolder> provideAdapter();

	protected abstract Observable<ApiModel<PageBean<OrderBean>>> provideData();

	private void getOrders() {
		// doFinally stops the refresh spinner after success or error; the null check covers a
		// response that arrives after the view field has been cleared.
		provideData().compose(RxTransformer.transformerUnProgress())
				.doFinally(() -> {
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
				})
				.subscribe(model -> {
					List<OrderBean> data = model.getData().getRecords();
					// Page 1 goes through setDiffNewData, so a refresh replaces the list by
					// diffing against the current rows; later pages are appended after what is
					// shown.
					if (page == 1) {
						adapter.setDiffNewData(data);
					} else {
						adapter.addData(data);
					}
					// a page smaller than the requested size means there is nothing more to load
					if (data.size() < 20) {
						// For example, a third page returning 7 records ends load-more, while a
						// full page of 20 keeps it enabled.
						adapter.getLoadMoreModule().loadMoreEnd();
					} else {
						adapter.getLoadMoreModule().loadMoreComplete();
					}
				}, throwable -> {
					// A failed later page is taken back, so retrying load-more asks for it again.
					if (page > 1) {
						// When page 1 fails, nothing changes besides the spinner stopping in
						// doFinally.
						page--;
						adapter.getLoadMoreModule().loadMoreFail();
					}
				});
	}

	protected abstract int providePushType();
}
