/*
 * Shows saved addresses with contact name and phone, marks the default address with a grey-backed
 * label, and routes taps on the edit view through the adapter's child-click listener.
 */
package com.calrolin.garbage.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.AddressBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddressAdapter extends BaseAdapter<AddressBean> {

    public AddressAdapter() {
        super(R.layout.item_address);
        addChildClickViewIds(R.id.tv_edit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {
        // defaultAddr equal to 1 marks the default address; any other value shows the plain text.
        holder.setText(R.id.tv_address, getAddress(item.getAddress(), item.getDefaultAddr() == 1))
                .setText(R.id.tv_name, item.getConcatUser())
                .setText(R.id.tv_phone, item.getConcatMobile());
    }

    private CharSequence getAddress(String address, boolean isDefault) {
        if (isDefault) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(" 默认  ").append(address);
            // The span covers the first four characters, the space, the two label characters and
            // one space, so the second trailing space and the address keep no background. For
            // example, an address "A" becomes the prefix followed by "A", with only the label part
            // shaded.
            spannableStringBuilder.setSpan(new BackgroundColorSpan(0xFFE5E5E5), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
        return address;
    }
}
