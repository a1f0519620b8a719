/*
 * Form for publishing a new welfare activity. It takes a title, content, description with live
 * length counters, a time range from a picker dialog, an address chosen in the address list, a
 * needed headcount, a contact phone and up to nine photos. addrId, startTime and endTime start out
 * null; the dialog callback and the address result fill them, and check and publish read them.
 * Tapping publish runs check, which stops at the first missing input with a toast. It then runs
 * publish, which builds the request map, posts it and closes the screen on success.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.AddMediaAdapter;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.ImageModel;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.dialog.TimePickerDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishWelfareActivity extends BaseActivity {
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.content_count)
    TextView contentCount;
    @BindView(R.id.showTime)
    TextView showTime;
    @BindView(R.id.selectTime)
    RelativeLayout selectTime;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.selectAdd)
    RelativeLayout selectAdd;
    @BindView(R.id.needs)
    EditText needs;
    @BindView(R.id.concatMobile)
    EditText concatMobile;
    @BindView(R.id.descr)
    EditText descr;
    @BindView(R.id.descr_count)
    TextView descrCount;
    @BindView(R.id.images)
    RecyclerView images;
    /**
     * Holds the picked photos and their upload state; check asks it whether uploads are finished.
     */
    private AddMediaAdapter imagesAdapter;

    /**
     * Null until an address is chosen; check treats both null and 0 as not chosen.
     */
    private Long addrId;
    /**
     * Boxed so that null can mean no time range has been picked yet.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Created on the first tap and then reused, so its callback is set only once.
     */
    private TimePickerDialog dialog;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_publish_welfare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the media adapter first; only request 0x301 with RESULT_OK is
        // treated as an address pick.
        imagesAdapter.obtainResult(requestCode, resultCode, data);
        if (requestCode == 0x301 && resultCode == Activity.RESULT_OK && data != null) {
            AddressBean address = data.getParcelableExtra(AddressBean.class.getSimpleName());
            addrId = address.getId();
            addr.setText(address.getAddress());
            // The address's contact phone replaces whatever the user typed in the phone field.
            concatMobile.setText(address.getConcatMobile());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        setImmerseColor(0xFF22B9EC);
        images.setAdapter(imagesAdapter = new AddMediaAdapter(this));
        imagesAdapter.setPhotos(new ArrayList<>());
        // Caps the photo grid at nine entries.
        imagesAdapter.setMaxShow(9);
        imagesAdapter.setShowMsg(false);
        imagesAdapter.setType(0);
        setNavigation(R.drawable.ic_back_white, view -> finish());
        setTitle("发布公益", 0xFFFEFEFE);
        // The counters only show the current length against 20 or 200; this code does not enforce
        // those limits.
        RxTextView.afterTextChangeEvents(title)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    Editable editable = event.editable();
                    if (editable != null) {
                        titleCount.setText(MessageFormat.format("{0}/20", editable.length()));
                    } else {
                        titleCount.setText("0/20");
                    }
                });
        RxTextView.afterTextChangeEvents(descr)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    Editable editable = event.editable();
                    if (editable != null) {
                        descrCount.setText(MessageFormat.format("{0}/200", editable.length()));
                    } else {
                        descrCount.setText("0/200");
                    }
                });
        RxTextView.afterTextChangeEvents(content)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    Editable editable = event.editable();
                    if (editable != null) {
                        contentCount.setText(MessageFormat.format("{0}/200", editable.length()));
                    } else {
                        contentCount.setText("0/200");
                    }
                });
    }

    @OnClick({R.id.publish, R.id.selectAdd, R.id.selectTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish:
                if (this.check()) {
                    publish();
                }
                break;
            case R.id.selectAdd:
                Navigation.of(this)
                        .activity(AddressListActivity.class)
                        .navigation(0x301);
                break;
            case R.id.selectTime:
                if (dialog == null) {
                    dialog = new TimePickerDialog();
                    // Shows both formatted times and stores the raw values that check and publish
                    // read.
                    dialog.setConsumer((startTimeStr, endTimeStr, startTime, endTime) -> {
                        this.showTime.setText(String.format("开始时间:%s\n结束时间:%s", startTimeStr, endTimeStr));
                        this.startTime = startTime;
                        this.endTime = endTime;
                    });
                }
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Collects the remote URLs of type-0 entries that have one, in adapter order. For example,
     * three photos of which one has no URL yet give a list of two.
     */
    private List<String> uploadedImages() {
        List<String> list = new ArrayList<>();
        for (ImageModel datum : imagesAdapter.getData()) {
            if (datum.type != 0 || StringUtils.isEmpty(datum.remoteUrl)) continue;
            list.add(datum.remoteUrl);
        }
        return list;
    }

    private void publish() {
        List<String> list = uploadedImages();
        Map<String, Object> map = new HashMap<>();
        map.put("title", StringUtils.getString(title));
        map.put("content", StringUtils.getString(content));
        // needs and the phone number are sent as the raw field text, with no parsing here.
        map.put("needs", StringUtils.getString(needs));
        map.put("descr", StringUtils.getString(descr));
        map.put("concatMobile", StringUtils.getString(concatMobile));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("addrId", addrId);
        // The first uploaded photo becomes the main image, and all the URLs are joined with
        // commas. list.get(0) depends on check having rejected an empty list.
        map.put("mainImage", list.get(0));
        map.put("images", TextUtils.join(",", list));
        doHttp(WelwareServices.class)
                .newWelware(map)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("活动创建成功");
                    finish();
                });
    }

    /**
     * Checks inputs in form order and returns false at the first failure, so the user sees one
     * message at a time.
     */
    private boolean check() {
        if (TextUtils.isEmpty(StringUtils.getString(title))) {
            ToastUtils.showLong("请输入公益名称");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(content))) {
            ToastUtils.showLong("请输入公益内容");
            return false;
        }
        // A pair whose sum is 0, such as both values being 0, counts as no time chosen.
        if (startTime == null || endTime == null || startTime + endTime == 0) {
            ToastUtils.showLong("请选择活动时间");
            return false;
        }
        if (addrId == null || addrId == 0) {
            ToastUtils.showLong("请选择活动地址");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(needs))) {
            ToastUtils.showLong("请输入需求人数");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(concatMobile))) {
            ToastUtils.showLong("请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(descr))) {
            ToastUtils.showLong("请输入项目描述");
            return false;
        }
        // Photos still uploading hold the publish, and so does having none uploaded.
        if (!imagesAdapter.isReady() || uploadedImages().isEmpty()) {
            ToastUtils.showLong("请上传公益图片");
            return false;
        }
        return true;
    }
}
