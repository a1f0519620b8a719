/*
 * Base class for bottom-sheet dialog fragments. It hosts the content in a BaseBottomSheetDialog
 * built with the fragment's theme, and onCreateView inflates the subclass's provideRootLayout,
 * binds its views with ButterKnife and then calls init. onDestroy releases the bindings. The
 * sizing helpers forward to the dialog, and doHttp hands out Retrofit service instances.
 */
package com.calrolin.garbage.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrolin.garbage.http.RetrofitUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * 底部弹框
 */
public abstract class BaseBottomSheetDialogFragment extends RxAppCompatDialogFragment {
    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This uses the themed constructor, which casts the context to Activity, so the fragment
        // must be attached to an Activity.
        return new BaseBottomSheetDialog(requireContext(), getTheme());
    }

    public void setMatchParent() {
        // An offset of zero makes the sheet take the full display height.
        getDialog().setMatchParent(0);
    }

    public void setMatchParent(int topOffset) {
        getDialog().setMatchParent(topOffset);
    }

    public void setWrapContent() {
        getDialog().setWrapContent();
    }

    public <T> T doHttp(Class<T> apiService) {
        return RetrofitUtils.create(apiService);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 是否显示标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before super.onActivityCreated, which is where
        // DialogFragment sets the content view; window features must be requested before any
        // content is added.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(provideRootLayout(), container, false);
        // init runs after binding so that subclasses can use their bound fields inside it.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @NonNull
    @Override
    public BaseBottomSheetDialog getDialog() {
        // When the fragment has no dialog yet, this returns a newly built, unshown dialog so that
        // the @NonNull contract holds. That dialog is not the one the fragment later shows.
        return (BaseBottomSheetDialog) (super.getDialog() == null ? onCreateDialog(null) : super.getDialog());
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only in onCreateView, so this expects the view to have been
        // created.
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract void init();

    protected abstract int provideRootLayout();
}
