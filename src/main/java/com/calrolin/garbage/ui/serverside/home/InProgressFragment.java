/*
 * Lists the service side's own ongoing orders of three kinds and handles actions on them. A row
 * tap opens the detail screen for that kind. Cancel and settlement buttons call the matching
 * service for that kind and, on success, remove the row. All cancel paths use the same dialog with
 * a free-text reason. newOrderInPool fetches one pooled order by id, appends it, re-sorts by
 * OrderBean's natural ordering and redraws.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.InProgressAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.serverside.gbg.ServerGbgOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.life.ServerLifeOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.sv.ServerSvOrderDetailActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.GbgSettlementDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class InProgressFragment extends ServerHomeItemFragment {


    @Override
    protected void newOrderInPool(long orderId, String message) {
        LocationInfo location = UserHelper.getLocationInfo();
        // A missing location is sent as "0" for both coordinates.
        String longitude = location == null ? "0" : String.valueOf(location.longitude);
        String latitude = location == null ? "0" : String.valueOf(location.latitude);

        doHttp(CommonOrderServices.class)
                .getLifeSvOrderInPoolByOrderId(orderId, longitude, latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(
                        model -> {
                            List<OrderBean> data = adapter.getData();
                            data.add(model.getData());
                            Collections.sort(data);
                            adapter.notifyDataSetChanged();
                        }
                );

    }

    @Override
    protected BaseQuickAdapter<OrderBean, BaseViewHolder> provideAdapter() {


        InProgressAdapter adapter = new InProgressAdapter();
        // view types: 1 = service order, 2 = garbage order, 3 = life order
        adapter.setOnItemClickListener((a, view, position) -> {
            // Chooses the detail activity by row view type and passes the OrderBean under its
            // simple class name. Any view type other than 1, 2 or 3 does nothing.
            switch (adapter.getItemViewType(position)) {
                case 2:
                    Navigation.of(requireActivity())
                            .activity(ServerGbgOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
                            .navigation();
                    break;
                case 1:
                    Navigation.of(requireActivity())
                            .activity(ServerSvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
                            .navigation();
                    break;
                case 3:
                    Navigation.of(requireActivity())
                            .activity(ServerLifeOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
                            .navigation();
                    break;

            }
        });

        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the cancel and settlement child ids act. Each view type sends them to its own
            // pair of methods, along with the clicked position.
            switch (a.getItemViewType(position)) {
                case 2:
                    if (view.getId() == R.id.cancel) {
                        cancelGbgOrder(adapter.getItem(position), position);
                    } else if (view.getId() == R.id.settlement) {
                        settlementGbgOrder(adapter.getItem(position), position);
                    }
                    break;
                case 1:
                    if (view.getId() == R.id.cancel) {
                        cancelSvOrder(adapter.getItem(position), position);
                    } else if (view.getId() == R.id.settlement) {
                        settlementSvOrder(adapter.getItem(position), position);
                    }
                    break;
                case 3:
                    if (view.getId() == R.id.cancel) {
                        cancelLifeOrder(adapter.getItem(position), position);
                    } else if (view.getId() == R.id.settlement) {
                        settlementLifeOrder(adapter.getItem(position), position);
                    }
                    break;

            }

        });
        return adapter;
    }

    @Override
    protected Observable<ApiModel<PageBean<OrderBean>>> provideData() {
        // Loads 20 orders per page. The last argument is a comma-separated list of codes used as
        // the filter.
        return doHttp(CommonOrderServices.class).myOrdersBySvr(page, 20, 0, "SV7,GB3,GB4,LS2");
    }

    private void settlementLifeOrder(OrderBean orderBean, int position) {
        // Settles a life order at once, with no confirmation step. On success it shows a toast and
        // removes the row at the position captured when the button was clicked.
        doHttp(LifeServices.class)
                .svrSubmit(orderBean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("订单已完成");
                    adapter.remove(position);
                });

    }

    private void cancelLifeOrder(OrderBean orderBean, int position) {
        // Builds the reason field in code instead of from a layout. The text is read only when
        // confirm is pressed, so an empty reason is sent as typed.
        EditText editText = new EditText(requireContext());
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xff333333);
        editText.setTextSize(14);
        // 15dp padding on the left, top and right, converted to pixels, and none at the bottom.
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);

        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", ((dialog, which) -> doHttp(LifeServices.class)
                        .cancelLifeSvOrderBySvrAfterPay(orderBean.getId(), editText.getText().toString())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> adapter.remove(position))))
                .setNegativeButton("取消", null)
                .show();
    }

    private void settlementGbgOrder(OrderBean orderBean, int position) {
        // Settlement is handed to GbgSettlementDialog with the order id. The row is removed and
        // the toast shown only when the dialog runs the callback.
        new GbgSettlementDialog(orderBean.getId(), () -> {
            adapter.remove(position);
            ToastUtils.showLong("订单已完成");
        }).show(getChildFragmentManager(), "");
    }

    private void cancelGbgOrder(OrderBean orderBean, int position) {
        // Same dialog as the life cancel, but it calls
        // GarbageServices.cancelGbgOrderBySvrAfterGet.
        EditText editText = new EditText(requireContext());
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xff333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);

        new AlertDialog.Builder(requireContext())
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", ((dialog, which) -> doHttp(GarbageServices.class)
                        .cancelGbgOrderBySvrAfterGet(orderBean.getId(), editText.getText().toString())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> adapter.remove(position))))
                .setNegativeButton("取消", null)
                .show();
    }

    private void settlementSvOrder(OrderBean orderBean, int position) {
        // Service orders settle with a single endSvOrderBySvr call, then show a toast and remove
        // the row.
        doHttp(SvOrderServices.class)
                .endSvOrderBySvr(orderBean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("订单已完成");
                    adapter.remove(position);
                });
    }

    private void cancelSvOrder(OrderBean orderBean, int position) {
        // Same reason dialog, sent to SvOrderServices.cancelSvOrderBySvrAfterGet.
        EditText editText = new EditText(requireContext());
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xff333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);

        new AlertDialog.Builder(requireContext())
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", ((dialog, which) -> doHttp(SvOrderServices.class)
                        .cancelSvOrderBySvrAfterGet(orderBean.getId(), editText.getText().toString())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> adapter.remove(position))))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected int providePushType() {
        // Push type handed to the base class for this tab.
        return 3;
    }


}
