/*
 * Bottom sheet listing cart items. init attaches an empty adapter. Each onStart sizes the sheet,
 * pads its container and reloads the list from the server into that adapter.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ShoppingCartItemAdapter;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.blankj.utilcode.util.SizeUtils;

public class ShoppingCartDialog extends BaseBottomSheetDialogFragment {
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    private ShoppingCartItemAdapter adapter;

    @Override
    protected void init() {
        rvItems.setAdapter(adapter = new ShoppingCartItemAdapter());
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_shopping_cart;
    }


    @Override
    public void onStart() {
        setWrapContent();
        // Finds the container in the dialog window's decor view and sets its bottom padding to
        // 50dp, keeping the other sides; SizeUtils converts dp to pixels for the screen density.
        View viewById = getDialog().getWindow().getDecorView().findViewById(R.id.container);
        viewById.setPadding(viewById.getPaddingLeft(), viewById.getPaddingTop(), viewById.getPaddingRight(), SizeUtils.dp2px(50));
        super.onStart();
        // Because this runs in onStart, the items are fetched again each time the sheet starts,
        // and setNewData replaces the earlier contents.
        getItems();
    }

    private void getItems() {
        doHttp(GarbageServices.class).cacheItemList()
                .compose(RxTransformer.transformer())
                .subscribe(listApiModel -> {
                    adapter.setNewData(listApiModel.getData());
                });
    }
}
