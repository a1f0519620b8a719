/*
 * Shows a photo picker limited to three images: init wires AddMediaAdapter, and onActivityResult
 * passes picker results to it.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.AddMediaAdapter;
import com.calrolin.garbage.ui.base.BaseActivity;

import java.util.ArrayList;

public class UploadImagesActivity extends BaseActivity {

    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.items)
    RecyclerView items;


    AddMediaAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results reach the adapter, so cancelled picks are ignored before the
        // base handling runs.
        if(resultCode == Activity.RESULT_OK)
            adapter.obtainResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init() {
        setTitle("图片上传");

        images.setAdapter(adapter = new AddMediaAdapter(this));
        adapter.setPhotos(new ArrayList<>());
        adapter.setMaxShow(3);
        adapter.setType(0);


    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_images_upload;
    }
}
