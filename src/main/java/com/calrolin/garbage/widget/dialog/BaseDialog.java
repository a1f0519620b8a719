/*
 * Base for the app's fragment-based dialogs. onCreateView inflates the layout id the subclass
 * returns. onViewCreated binds Butter Knife fields, then passes the arguments to initArguments,
 * then calls init, so init sees bound views and parsed arguments. onDestroyView releases the
 * bindings again.
 */
package com.calrolin.garbage.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

public abstract class BaseDialog extends RxAppCompatDialogFragment {

    /**
     * for unbind the views
     */
    private Unbinder binder;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because a subclass's init, and any work it starts, may read the
        // bound view fields.
        binder = ButterKnife.bind(this, view);
        initArguments(getArguments());
        init();
    }


    /**
     * 处理传入的参数
     */
    public void initArguments(@Nullable Bundle arguments) {

    }

    /**
     * 设置具体数据展示
     */
    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(provideRootLayout(), container, false);
    }

    /**
     * 提供布局文件
     */
    public abstract int provideRootLayout();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null) {
            binder.unbind();
        }
    }
}
