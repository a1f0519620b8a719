// Stand-in for com.aigestudio.wheelpicker.WheelPicker (WheelPicker library, not served by the
// registry): a list of items (each drawn as String.valueOf(item)) from which the user picks one by
// tapping it; the listener hears the pick, the scrolling and the scroll state. Written from its
// callers.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {
    private List data = new ArrayList();
    private OnWheelChangeListener listener;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int firstVisible);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onWheelSelected(position);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) {
                    listener.onWheelScrollStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null) {
                    listener.onWheelScrolled(firstVisibleItem);
                }
            }
        });
    }

    /**
     * Shows the items; as in the library, the picked position stays (the last item at most), and
     * the listener is not called.
     */
    public void setData(List data) {
        int picked = Math.max(getCheckedItemPosition(), 0);
        this.data = data == null ? new ArrayList() : data;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return WheelPicker.this.data.size();
            }

            @Override
            public Object getItem(int position) {
                return WheelPicker.this.data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
                view.setText(String.valueOf(getItem(position)));
                return view;
            }
        });
        setSelectedItemPosition(picked);
    }

    /** Picks the item at the position (kept within the items); the listener is not called. */
    public void setSelectedItemPosition(int position) {
        if (!data.isEmpty()) {
            setItemChecked(Math.min(Math.max(position, 0), data.size() - 1), true);
        }
    }

    public List getData() {
        return data;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }
}
