/*
 * Shows the user's saved addresses and reloads them from the address service each time the screen
 * resumes, so adds and edits made on other screens appear on return. A boolean "exhibition" extra
 * decides whether tapping a row returns that address to the caller. The "添加" menu opens
 * AddressAddActivity empty, while a row's edit button opens it carrying the chosen AddressBean.
 * The flag is read when init registers the row listener, so it must already be set by then.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.AddressAdapter;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.widget.EmptyView;

import io.reactivex.functions.Consumer;

/**
 * 地址选择
 */

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    private AddressAdapter adapter;
    /**
     * When true, the list is only for viewing and row taps return nothing; the default is false.
     */
    private boolean exhibition;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        exhibition = intent.getBooleanExtra("exhibition", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in init, refreshes the list after returning from the add or edit
        // screen.
        getAddressList();
    }

    @Override
    protected void init() {
        setTitle("我的收货地址");
        rvAddress.setAdapter(adapter = new AddressAdapter());
        // Shown whenever the adapter has no rows; icon 0 is passed as given.
        adapter.setEmptyView(new EmptyView(this).setErrorIcon(0).setErrorMsg("暂未添加地址"));
        setTextMenu("添加", view -> {
            Navigation.of(this).activity(AddressAddActivity.class).navigation();
        });
        //点击选择地址并返回上个界面
        if (!exhibition) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The result is the launching intent with the address added under the key
                // "AddressBean" (the class's simple name), so the caller must read that same key.
                setResult(Activity.RESULT_OK, getIntent().putExtra(AddressBean.class.getSimpleName(),
                        this.adapter.getItem(position)));
                finish();
            });
        }
        //修改地址
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tv_edit child is handled; clicks on other child views do nothing.
            if (view.getId() == R.id.tv_edit) {
                Navigation.of(this).activity(AddressAddActivity.class)
                        .extras(AddressBean.class.getSimpleName(), this.adapter.getItem(position))
                        .navigation(770);
            }
        });
    }

    private void getAddressList() {
        // setNewData replaces the whole list, so repeated resumes never add duplicate rows. A
        // failed request is only logged and leaves the current rows in place.
        doHttp(AddressServices.class)
                .addrList()
                .compose(RxTransformer.transformer())
                .subscribe(model -> adapter.setNewData(model.getData()), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_address_list;
    }
}
