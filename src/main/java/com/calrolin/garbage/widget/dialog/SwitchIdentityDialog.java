/*
 * Lists the identities offered for the logged-in user's type, leaving out enterprise user and
 * welfare. Tapping a row makes that identity the current user type.
 */
package com.calrolin.garbage.widget.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SwitchIdentityDialog extends BaseDialog {
    @BindView(R.id.identity)
    RecyclerView identity;
    private BaseAdapter<UserType> adapter;

    @Override
    protected void init() {
        List<UserType> objects = UserType.getIdentity(UserHelper.getAccountInfo().getUser().getGbgUserType());
        // List.remove(Object) drops the first matching entry and leaves the list unchanged when
        // there is none.
        objects.remove(UserType.user_enterprise);
        objects.remove(UserType.welfare);
        identity.setAdapter(adapter=new BaseAdapter<UserType>(R.layout.item_identity_text,objects ) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserType userType) {
                holder.setText(R.id.text, userType.getIdentity());
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter names the field, because the lambda's first parameter has the same
            // name; the item at the tapped position becomes the user type.
            UserHelper.setUserType(this.adapter.getItem(position));
        });
    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_switch_identity;
    }
}
