/*
 * Shows a grid of picked media and uploads it. Rows with ImageModel.type 0 are media, and one
 * type-1 "add" tile sits at the end while the list holds fewer than maxShow entries. Tapping the
 * tile asks for permissions, may show a picture/video chooser, and then opens the Matisse picker.
 * The host activity must pass its activity result to obtainResult, which calls addPhoto for each
 * picked path. addPhoto inserts the item and starts an upload whose callbacks set the row state
 * and refresh it on the main thread. The adapter-wide type and maxShow are shared state: picking a
 * video changes both.
 */
package com.calrolin.garbage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ServiceException;
import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.ImageModel;
import com.calrolin.garbage.utils.Glide4Engine;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.UploadUtils;
import com.calrolin.garbage.widget.BottomSelectorsPopupWindow;
import com.calrolin.garbage.widget.dialog.CommonDialog;
import com.calrolin.garbage.widget.dialog.ImageZoomDialog;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AddMediaAdapter extends BaseDelegateMultiAdapter<ImageModel, BaseViewHolder> {

    /**
     * Marks the Matisse result, so obtainResult ignores results from other requests that reach the
     * host activity.
     */
    private static final int REQUEST_CODE = 1025;

    /**
     * Lower-case extensions that isPhoto counts as images; any other extension is treated as
     * video.
     */
    private static ArrayList<String> ImageType = new ArrayList<>();


    /**
     * Cap on list entries. The add tile is present only while fewer than this many entries would
     * otherwise fill the list.
     */
    private int maxShow = 9;
    /**
     * Also selects the picker's MIME filter in getMime and which upload call photoAdded makes.
     * obtainResult overwrites it from the picked file's extension.
     */
    private int type = -1;//-1不限制，0图片，1视频
    private final FragmentActivity ownerActivity;
    /**
     * When true, tapping the tile first shows the picture/video popup, which sets type before the
     * picker opens.
     */
    private boolean needSelectType = false;
    /**
     * Controls whether the text view on the add tile is visible.
     */
    private boolean showMsg=true;


    /**
     * Row refreshes are posted through this main-thread handler because switchItemState is reached
     * from upload callbacks, whose thread is chosen by UploadUtils.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Only one delete confirmation exists at a time; the old one is dismissed before a new one is
     * built.
     */
    private CommonDialog throwAwayDialog;

    /**
     * The adapter starts with no data, so setPhotos must be called before addPhoto; otherwise
     * there is no tile to insert in front of. The delegate maps ImageModel.type 0 to the media
     * frame layout and type 1 to the add tile layout.
     */
    public AddMediaAdapter(@NonNull FragmentActivity ownerActivity) {
        super(null);
        this.ownerActivity = ownerActivity;
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ImageModel>() {
            @Override
            public int getItemType(@NonNull List<? extends ImageModel> list, int i) {
                return list.get(i).type;
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.layout_image_frame)
                .addItemType(1, R.layout.layout_image_tobeadd);
    }

    public void setShowMsg(boolean showMsg) {
        this.showMsg = showMsg;
    }

    public int getMaxShow() {
        return maxShow;
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedSelectType() {
        return needSelectType;
    }

    public void setNeedSelectType(boolean needSelectType) {
        this.needSelectType = needSelectType;
    }

    /**
     * The caller's list itself gets the tile appended and becomes the data. With maxShow 9: 3
     * photos become 3 plus a tile, 9 photos get no tile, and 10 photos throw.
     */
    public void setPhotos(List<ImageModel> photos) {
        if (photos.size() > maxShow) {
            throw new ArrayIndexOutOfBoundsException("设置的图片总数超限");
        }
        if (photos.size() < maxShow) {
            ImageModel model = new ImageModel();
            model.type = 1;
            photos.add(model);
        }
        setNewData(photos);
    }


    /**
     * Listeners are set or cleared in every state because holders are recycled, and a reused view
     * would otherwise keep an earlier item's click action. Delete is offered in states 1 and 3,
     * and a preview opens only in state 1. The delete lambda reads getLayoutPosition when it is
     * clicked, not when the row is bound, so the position stays current after earlier removals.
     */
    private void switchImageFrameState(BaseViewHolder holder, ImageModel item) {
        switch (item.state) {
            case 0://新添加的还没上传
                holder.getView(R.id.iv_del).setVisibility(View.GONE);
                holder.getView(R.id.fl_error).setVisibility(View.GONE);
                holder.getView(R.id.fl_uploading).setVisibility(View.GONE);
                holder.getView(R.id.iv_content).setOnClickListener(null);
                break;
            case 1://上传完毕
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_del).setOnClickListener(v -> {
                    popDelDialog(item.localUri, holder.getLayoutPosition());
                });
                holder.getView(R.id.fl_error).setVisibility(View.GONE);
                holder.getView(R.id.fl_error).setOnClickListener(null);
                holder.getView(R.id.fl_uploading).setVisibility(View.GONE);
                holder.getView(R.id.iv_content).setOnClickListener(v -> {
                    dismissImageZoomDialog();
                    imageZoomDialog = new ImageZoomDialog(getContext(), item.localUri);
                    imageZoomDialog.show();
                });
                break;
            case 2://正在上传
                holder.getView(R.id.iv_del).setVisibility(View.GONE);
                holder.getView(R.id.fl_error).setVisibility(View.GONE);
                holder.getView(R.id.fl_uploading).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_content).setOnClickListener(null);
                break;
            case 3://上传出错了
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_del).setOnClickListener(v -> {
                    popDelDialog(item.localUri, holder.getLayoutPosition());
                });
                holder.getView(R.id.fl_error).setVisibility(View.VISIBLE);
                holder.getView(R.id.fl_error).setOnClickListener(v -> {
                });
                holder.getView(R.id.fl_uploading).setVisibility(View.GONE);
                holder.getView(R.id.iv_content).setOnClickListener(null);
                break;
        }
    }

    /**
     * Only one preview is open at a time; dismissImageZoomDialog closes the previous one before a
     * new one is created.
     */
    private ImageZoomDialog imageZoomDialog;

    private void dismissThrowAwayDialog() {
        if (null != throwAwayDialog && throwAwayDialog.isShowing()) {
            throwAwayDialog.dismiss();
        }
    }

    private void dismissImageZoomDialog() {
        if (null != imageZoomDialog && imageZoomDialog.isShowing()) {
            imageZoomDialog.dismiss();
        }
    }


    /**
     * The confirm button deletes the row at the position read when the delete icon was tapped,
     * then closes the dialog. The cancel button only closes it.
     */
    private void popDelDialog(String url, int position) {
        dismissThrowAwayDialog();
        throwAwayDialog = new CommonDialog(getContext(),
                "删除图片？",
                null,
                new String[]{"取消", "删除"},
                v -> dismissThrowAwayDialog(),
                v -> {
                    deletePhoto(position);
                    dismissThrowAwayDialog();
                });
        throwAwayDialog.show();
    }


    /**
     * The suffix after the last dot is lower-cased before lookup. For example, "clip.MP4" gives
     * "mp4", which is not in the list, so it counts as video, while "a.JPG" gives "jpg" and counts
     * as an image.
     */
    private boolean isPhoto(String path) {
        int pos = path.lastIndexOf(".");
        if (pos < 0) return true;//没有后缀名
        String suffix = path.substring(pos + 1).toLowerCase();
        return ImageType.contains(suffix);
    }

    /**
     * Must be called from the host's onActivityResult. Paths are handled in order. The first
     * non-image path sets maxShow to 1 and type to 1, is added, and ends the loop, so any later
     * paths are skipped. With only the tile present, the size of 1 then equals maxShow, and the
     * video replaces the tile.
     */
    public void obtainResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            for (String s : photos) {
                if (!isPhoto(s)) {
                    //是视频
                    maxShow = 1;//如果是视频则只能选择只能选择一个视频
                    type = 1;//1视频
                    addPhoto(s, null);
                    return;
                }
                type = 0;//0图片
                addPhoto(s, null);
            }
        }
    }

    /**
     * Rows are found by local path when each callback arrives, not by a stored index. Every row
     * whose localUri matches is updated, including the same file picked twice.
     */
    private void switchItemStateByFilePath(String filePath, String url, int state) {
        for (int i = 0; i < getData().size(); i++) {
            if (filePath.equals(getData().get(i).localUri)) {
                switchItemState(state, i, url);
            }
        }
    }

    /**
     * The item, not its position, is kept while the upload runs, as deletions meanwhile move the
     * positions. Each progress callback sets state 2 again; success stores the URL and sets 1,
     * failure sets 3.
     */
    private void photoAdded(File file, ImageModel item) {
        // The upload method follows the adapter-wide type, not the file itself. With type -1,
        // neither branch runs, and the item keeps the state it was created with.
        if (type == 0) {
            UploadUtils.uploadImage(file, new UploadUtils.OnUploadListener() {

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // Each progress event writes an empty URL to the row, so remoteUrl becomes
                    // non-empty only once onSuccess stores it.
                    switchItemStateByFilePath(file.getAbsolutePath(), "", 2);
                }

                @Override
                public void onSuccess(String localFilePath, String url) {
                    item.remoteUrl = url;
                    switchItemStateByFilePath(localFilePath, url, 1);
                }

                @Override
                public void onFailure(ServiceException e) {
                    // Failure writes a null URL, clearing any URL the row held, and state 3 shows
                    // the error overlay.
                    switchItemStateByFilePath(file.getAbsolutePath(), null, 3);
                }

            });
        } else if (type == 1) {
            UploadUtils.uploadVideo(file, new UploadUtils.OnUploadListener() {

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    switchItemStateByFilePath(file.getAbsolutePath(), "", 2);
                }

                @Override
                public void onSuccess(String localFilePath, String url) {
                    // Logs the URL returned for the uploaded video.
                    LogUtils.e("url=====" + url);
                    item.remoteUrl = url;
                    switchItemStateByFilePath(localFilePath, url, 1);
                }

                @Override
                public void onFailure(ServiceException e) {
                    switchItemStateByFilePath(file.getAbsolutePath(), null, 3);
                }

            });
        }
    }

    /**
     * The item is changed at once on the calling thread, while only the redraw is posted to the
     * main thread. Asking to change the add tile, or an index past the end, throws.
     */
    private void switchItemState(int state, int position, String url) {
        if (position > getData().size() - 1) {
            throw new ArrayIndexOutOfBoundsException("无法改变${position}位置的元素，list.size为${datas.size}");
        }
        if (getData().get(position).type == 1) {
            throw new IllegalStateException("添加图片按钮不允许改变显示样式");
        }
        ImageModel item = getData().get(position);
        item.state = state;
        item.remoteUrl = url;
        handler.post(() -> notifyItemChanged(position));
    }

    /**
     * Passing a non-empty remoteUrl shows an item that is already uploaded and starts no upload.
     * The list must not be empty, because the insert index is size - 1.
     */
    public void addPhoto(String localFilePath, String remoteUrl) {
        ImageModel item = new ImageModel();
        item.localUri = localFilePath;
        item.remoteUrl = remoteUrl;
        // With maxShow 9 and 8 media plus the tile, the size is 9, so the tile is replaced and the
        // list becomes 9 media with no tile. With 3 media plus the tile, the size is 4, so the
        // item goes in at index 3, in front of the tile.
        if (getData().size() == maxShow) {//已加满 替换最后一张图片
            getData().set(getData().size() - 1, item);
            notifyDataSetChanged();
        } else if (getData().size() < maxShow) {//还未加满，追加
            //因为还有一项添加图片按钮，所以地size-1开始，才能在最后一个图片前面追加
            getData().add(getData().size() - 1, item);
            notifyDataSetChanged();
        }
        // Only items without a remote URL are uploaded. Their state stays as created until the
        // first progress callback.
        if (TextUtils.isEmpty(remoteUrl)) {
            File file = new File(localFilePath);
            photoAdded(file, item);
        }
    }

    /**
     * The last entry can be media only when the list is full and has no tile. In that case it is
     * replaced by a new tile, and the size does not change.
     */
    private void deletePhoto(int position) {
        if (position > getData().size() - 1) {
            throw new ArrayIndexOutOfBoundsException("无法删除" + position + "位置的元素，list.size为" + getData().size());
        }
        if (getData().get(position).type == 1) {
            throw new IllegalStateException("添加图片按钮不允许主动删除");
        }
        if (position == getData().size() - 1) {//删除的是最后一张
            ImageModel item = new ImageModel();
            item.type = 1;
            getData().set(getData().size() - 1, item);
            notifyItemChanged(getData().size() - 1);
        } else {
            // Any other position is removed. Example with maxShow 9: deleting index 2 from 9 media
            // leaves 8, which is below 9, and the last entry is media, so a tile is appended.
            // Deleting index 1 from 4 media plus the tile leaves 3 media plus the tile, so nothing
            // is added.
            getData().remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed index onward so their views match the shifted
            // data.
            notifyItemRangeChanged(position, getData().size());
            if (getData().size() < maxShow) {//如果当前数据的size小于达到maxShow个图片
                ImageModel item = new ImageModel();
                item.type = 1;
                // Because the removed position was not the last one, at least one entry remains,
                // so reading the last element here cannot go out of range.
                if (getData().get(getData().size() - 1).type != 1) {//如果没有添加图片按钮
                    getData().add(item);
                    notifyItemInserted(getData().size() - 1);
                }
            }

        }

    }

    /**
     * Returns false only while some media row is in state 2. Rows in state 0 (upload not yet
     * reporting) and state 3 (failed) both count as ready.
     */
    public boolean isReady() {
        for (ImageModel model : getData()) {
            if (model.type == 0 && model.state == 2) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when any media row exists, whether image or video and whatever its upload state.
     */
    public boolean hasImage() {
        boolean hasImage = false;
        for (ImageModel model : getData()) {
            if (model.type == 0) {
                hasImage = true;
                break;
            }
        }
        return hasImage;
    }


    /**
     * Example: maxShow 9 with 3 media plus the tile gives size 4, so 9 - 4 + 1 = 6 more can be
     * picked. In video mode the limit is 1. The result returns to ownerActivity under
     * REQUEST_CODE.
     */
    private void showMatisse() {
        Matisse.from(ownerActivity)
                .choose(getMime())
                .showSingleMediaType(true)
                .maxSelectable(type == 1 ? 1 : maxShow - getData().size() + 1)//因为还有一个是添加图片的按钮占了一个
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .theme(R.style.Matisse_Eyes3d)
                .thumbnailScale(0.5f)
                .imageEngine(new Glide4Engine())
                .countable(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
                .spanCount(4)
                .forResult(REQUEST_CODE);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageModel item) {
        // Media rows load the local file as a thumbnail with rounded corners, then show the
        // controls for their upload state.
        if (item.type == 0) {
            GlideUtils.displayRoundImage(item.localUri, holder.getView(R.id.iv_content), 5);
            switchImageFrameState(holder, item);
        } else if (item.type == 1) {
            holder.setGone(R.id.text, !showMsg);
            holder.getView(R.id.fl_tobeadd).setOnClickListener(v -> {
                // Manifest here is android.Manifest from the imports, not the app's own Manifest
                // class. RxPermissions emits true only if all four permissions are granted;
                // otherwise nothing opens.
                new RxPermissions(ownerActivity)
                        .request(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((result) -> {
                            if (!result) {
                                return;
                            }
                            // Without the chooser, the picker opens using the current type, -1 by
                            // default, which allows any media.
                            if (!needSelectType) {
                                showMatisse();
                                return;
                            }
                            // The popup is built once and reused. Its two buttons set type 0 or 1
                            // before opening the picker. It is anchored to R.id.layout_content, so
                            // the host layout must contain that view.
                            if (null == bottomSelectorsPopupWindow) {
                                bottomSelectorsPopupWindow = new BottomSelectorsPopupWindow(getContext(),
                                        new String[]{"图片", "视频"},
                                        "取消", new View.OnClickListener[]{
                                        v1 -> {
                                            setType(0);
                                            showMatisse();
                                            bottomSelectorsPopupWindow.dismiss();
                                        }, v1 -> {
                                    setType(1);
                                    showMatisse();
                                    bottomSelectorsPopupWindow.dismiss();
                                }}, v1 -> bottomSelectorsPopupWindow.dismiss());
                            }
                            bottomSelectorsPopupWindow.showAtLocation((View) ownerActivity.findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
                        });
            });
        }
    }

    /**
     * 按当前类型返回可选的媒体类型
     */
    private Set<MimeType> getMime() {
        // Any value other than 0 or 1 falls through to all media, the same as -1.
        switch (type) {
            case -1:
                return MimeType.ofAll();
            case 0:
                return MimeType.ofImage();
            case 1:
                return MimeType.ofVideo();
            default:
                return MimeType.ofAll();
        }
    }


    /**
     * Created lazily on the first tile tap that needs the chooser, then reused.
     */
    private BottomSelectorsPopupWindow bottomSelectorsPopupWindow;


    static {
        // Stored in lower case because isPhoto lower-cases the suffix before lookup.
        ImageType.add("jpeg");
        ImageType.add("png");
        ImageType.add("jpg");
        ImageType.add("webp");
        ImageType.add("bmp");
        ImageType.add("gif");
    }


}
