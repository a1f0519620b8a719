/*
 * Collects a star rating, optional tags and a text review for one order and posts them to the
 * backend. initializationData reads the order id and type from the launching intent, and init
 * fills the tag list. Tapping confirm runs comment, which builds the request, picks the endpoint
 * by type and closes the screen once the server reports success. TagsAdapter owns the chosen tags,
 * which comment reads at submit time.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class CommentActivity extends BaseActivity {


    @BindView(R.id.rating_score)
    RatingBar ratingScore;
    @BindView(R.id.rating_f)
    RatingBar ratingPro;
    @BindView(R.id.rating_t)
    RatingBar ratingAttitude;
    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.et_comment)
    BLEditText etComment;
    @BindView(R.id.confirm)
    BLButton confirm;

    /**
     * Both fields default to 0 when the intent lacks the extra, and a type of 0 takes the
     * life-service branch in comment.
     */
    long orderId;
    int type;
    private String[] defaultTags = new String[]{"专业性强", "态度谦和", "穿着专业", "速度很快", "价格合适", "衣着整洁", "准时到达", "服务好"};
    private TagsAdapter adapter;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        orderId = intent.getLongExtra("orderId", 0);
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void init() {
        setTitle("服务评价");
        tags.setAdapter(adapter = new TagsAdapter(Arrays.asList(defaultTags)));
    }


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_comment;
    }

    private void comment() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The image list is always sent as the text of an empty JSON array, and lv is always 1.
        map.put("images", "[]");
        map.put("content", StringUtils.getString(etComment));
        // Ratings are floats and intValue truncates toward zero, so 3.5 stars is sent as 3.
        map.put("stars", Float.valueOf(ratingScore.getRating()).intValue());
        map.put("proStars", Float.valueOf(ratingPro.getRating()).intValue());
        map.put("atitudeStars", Float.valueOf(ratingAttitude.getRating()).intValue());
        map.put("lv", 1);
        // Tags are joined in the order they were tapped, so choosing the third tag and then the
        // first gives those two labels joined by one comma. No selection gives an empty string.
        map.put("tags", TextUtils.join(",", adapter.select));

        // The order type decides which service receives the comment
        Observable<ApiModel<Boolean>> observable;
        // Type 1 goes to the service-order API and type 2 to the garbage-order API. Any other
        // value falls through to the life-service API.
        if(type==1){
            observable=doHttp(SvOrderServices.class).commentSvOrderByUser(map);
        }else if(type==2){
            observable=doHttp(GarbageServices.class).commentGbgOrderByUser(map);
        }else {
            observable=doHttp(LifeServices.class).commentLifeSvOrderByUser(map);
        }

        observable
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                            // The screen closes only when the server returns true. Otherwise its
                            // message is shown and the user can edit and submit again.
                            if (model.getData()) {
                                ToastUtils.showLong("评论成功");
                                finish();
                            } else {
                                ToastUtils.showLong(model.getMsg());
                            }

                        }
                );
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        comment();
    }

    private class TagsAdapter extends BaseAdapter<String> {

        /**
         * Holds the selected labels in tap order. contains and remove compare by string equality,
         * which works because the default labels are all distinct.
         */
        List<String> select = new ArrayList<>();

        TagsAdapter(@Nullable List<String> data) {
            super(R.layout.item_tag, data);
            // Each tap toggles the label's membership, then redraws every row so convert refreshes
            // each selected state.
            setOnItemClickListener((adapter, view, position) -> {
                String item = getItem(position);
                if (select.contains(item)) {
                    select.remove(item);
                } else {
                    select.add(item);
                }
                notifyDataSetChanged();
            });
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // The row view itself is the TextView, and its selected flag mirrors membership in
            // select.
            helper.itemView.setSelected(select.contains(item));
            ((TextView) helper.itemView).setText(item);
        }
    }

}
