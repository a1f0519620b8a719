/*
 * Load-more footer for a list adapter built on the BaseLoadMoreView base class. It inflates
 * view_load_more and hands back the child view for each state: loading, complete, end and fail.
 * Each state's text is set through a chaining setter. A getter replaces the layout's text only
 * when the stored text is non-empty, otherwise the layout's own text stays. Getters apply the
 * stored text every time they are asked for their view.
 */
package com.calrolin.garbage.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.utils.StringUtils;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LoadMoreView extends BaseLoadMoreView {

    /**
     * Static factory so the text setters can be chained directly onto creation.
     */
    public static LoadMoreView newInstance() {
        return new LoadMoreView();
    }

    /**
     * All four texts start as null, which leaves the layout's built-in wording in place.
     */
    private String loadingText;
    private String loadEndText;
    private String loadFailText;
    private String loadCompleteText;

    public LoadMoreView loadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public LoadMoreView loadEndText(String loadEndText) {
        this.loadEndText = loadEndText;
        return this;
    }

    public LoadMoreView loadFailText(String loadFailText) {
        this.loadFailText = loadFailText;
        return this;
    }

    public LoadMoreView loadCompleteText(String loadCompleteText) {
        this.loadCompleteText = loadCompleteText;
        return this;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // attachToRoot is false; the adapter attaches the returned root itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // The holder wraps the root from getRootView, so each state view is a child of
        // view_load_more.
        View view = holder.getView(R.id.load_more_loading_view);
        // The app's StringUtils decides emptiness here; a stored text that counts as empty keeps
        // tv_loading unchanged.
        if (!StringUtils.isEmpty(loadingText)) {
            TextView textView = view.findViewById(R.id.tv_loading);
            textView.setText(loadingText);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // Uses the same override rule as the loading view, with tv_complete and loadCompleteText.
        View view = holder.getView(R.id.load_more_load_complete_view);
        if (!StringUtils.isEmpty(this.loadCompleteText)){
            TextView textView = view.findViewById(R.id.tv_complete);
            textView.setText(loadCompleteText);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        // Uses the same override rule, with tv_end and loadEndText.
        View view = holder.getView(R.id.load_more_load_end_view);
        if (!StringUtils.isEmpty(loadEndText)) {
            TextView textView = view.findViewById(R.id.tv_end);
            textView.setText(loadEndText);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        // Uses the same override rule, with tv_fail and loadFailText.
        View view = holder.getView(R.id.load_more_load_fail_view);
        if (!StringUtils.isEmpty(loadFailText)) {
            TextView textView = view.findViewById(R.id.tv_fail);
            textView.setText(loadFailText);
        }
        return view;
    }
}
