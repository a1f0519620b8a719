/*
 * Lists earnings records page by page and exports order statistics to a spreadsheet file. getData
 * picks the endpoint by user type. A packer gets station orders from the account's creation time
 * until now, and any other user gets their own orders filtered by fixed status and type strings.
 * Both paths fill the same adapter in pages of 20 and share the page field, which the load-more
 * listener advances before each fetch and a failure steps back. The export button asks for storage
 * permission, downloads the file, writes it under Download and then offers to open it.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BeneficialAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 收益数据查询
 */

public class BeneficialDataActivity extends BaseActivity {

    @BindView(R.id.rv_beneficial_data)
    RecyclerView rvBeneficialData;
    @BindView(R.id.tv_export)
    TextView tvExport;

    /**
     * 1-based page number: page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    private BeneficialAdapter adapter;

    @Override
    protected void init() {
        setTitle("收益数据", false);
        rvBeneficialData.setAdapter(adapter = new BeneficialAdapter());
        //加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advanced before the call so getData requests the next page.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        LogUtils.e(UserHelper.getUserType().name);
        (UserHelper.getUserType() != UserType.packer ?
                doHttp(CommonOrderServices.class)
                        .myOrdersByUser(page, 20, "2,9", "GB5,GB6,SGB1") :
                doHttp(PkgStationMngServices.class)
                        .myStationOrders(page, 20, UserHelper.getAccountInfo().getCreateTime(),
                                System.currentTimeMillis(), true, true))
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List data = model.getData().getRecords();
                    // The first page replaces any old rows, so a fresh load starts clean.
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // A page shorter than 20 means no more data. For example, with 45 records the
                    // pages hold 20, 20 and 5, and load-more ends after the third. With exactly
                    // 40, a third request returns 0 rows and ends then.
                    if (data.size() < 20) {
                        //结束加载更多动画
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        //关闭加载更多动画
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // The load stops, and the failed page is asked again on the next load-more.
                    if (page > 1) page--;
                    // After a failed first page, page stays at 1, so the next try still replaces
                    // the list rather than appending.
                    adapter.getLoadMoreModule().loadMoreFail();
                });
    }

    @OnClick(R.id.tv_export)
    public void onViewClicked() {
        // Storage permission is requested before anything is written; if it is denied, nothing
        // happens.
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        //下载订单统计数据
                        doHttp(GarbageServices.class)
                                .gbgOrderDownUrl(UserHelper.getAccountInfo().getCreateTime(), System.currentTimeMillis())
                                .compose(RxTransformer.transformer())
                                .subscribe(body -> {
                                    InputStream is;
                                    FileOutputStream fos;
                                    BufferedInputStream bis;
                                    try {
                                        is = body.byteStream();
                                        is.available();
                                        //得到SDCard根目录的路径
                                        File SDCard = Environment.getExternalStorageDirectory();
                                        // 文件地址
                                        File mFile = new File(SDCard, "Download/total.xls");
                                        // 创建文件输出流对象
                                        fos = new FileOutputStream(mFile);
                                        //创建缓冲流对象
                                        bis = new BufferedInputStream(is);
                                        // The file is copied in 1024-byte chunks until read
                                        // returns -1. Only len bytes are written each time, so
                                        // 2500 bytes go out as 1024, 1024 and 452.
                                        byte[] bytes = new byte[1024];
                                        int len;
                                        while ((len = bis.read(bytes)) != -1) {
                                            //使用fos流将内容写到文件中
                                            fos.write(bytes, 0, len);
                                        }
                                        //刷新流
                                        fos.flush();
                                        //关闭流
                                        fos.close();
                                        bis.close();
                                        is.close();

                                        // The dialog appears only after the streams are closed, so
                                        // the file is complete when it is opened.
                                        createDialog(mFile);
                                    } catch (IOException e) {
                                        // An I/O failure is only printed, and no dialog is shown.
                                        e.printStackTrace();
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    private void createDialog(File file) {
        // 取消 just dismisses the dialog; 打开 dismisses it and then opens the file.
        new AlertDialog.Builder(this)
                .setMessage("是否打开文档")
                .setTitle("下载完毕")
                .setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss()
                )
                .setPositiveButton("打开", (dialog, which) -> {
                            dialog.dismiss();
                            openFile(file);
                        }
                )
                .show();
    }

    // 用intent打开Excel文件
    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileProvider turns the file into a content URI for the given authority and throws if the
        // file lies outside the provider's configured paths. The Excel MIME type lets the system
        // offer a matching viewer.
        Uri uri = FileProvider.getUriForFile(this, "com.calrolin.garbage.fileProvider", file);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        startActivity(intent);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_beneficial_data;
    }
}
