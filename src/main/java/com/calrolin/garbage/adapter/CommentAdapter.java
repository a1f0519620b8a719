/*
 * Binds each comment to a row showing the author's circular avatar, nickname, posting date, text
 * and star rating, with load-more paging support from the adapter library.
 */
package com.calrolin.garbage.adapter;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.CommentBean;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommentAdapter extends BaseAdapter<CommentBean> implements LoadMoreModule {
    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentBean item) {
        GlideUtils.displayCircleImage(item.getUser().getAvatar(), holder.getView(R.id.avatar));
        // The creation timestamp is shown as a date only, with year, month and day and no time of
        // day.
        holder.setText(R.id.name, item.getUser().getNickname())
                .setText(R.id.time, DateUtils.stampToDate(item.getCreateTime(), "yyyy年MM月dd日"))
                .setText(R.id.content, item.getContent());
        RatingBar ratingBar = holder.getView(R.id.rating);
        // The star value from the bean is passed straight to the bar.
        ratingBar.setRating(item.getStar());
    }
}
