/*
 * Gives every fragment the same lifecycle. onCreate hands non-null arguments to initArguments.
 * onCreateView inflates provideRootLayout and binds views. onViewCreated registers with EventBus
 * when asked and then calls init. onDestroyView undoes the registration and the binding.
 * Subclasses fill in the hooks, and overrides of the @CallSuper methods must call super or these
 * steps are skipped.
 */
package com.calrolin.garbage.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrolin.garbage.http.RetrofitUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates provideRootLayout(), binds the views with ButterKnife,
 * registers with EventBus while the view exists when isUseEventBus() is true, then calls init().
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Starts as Unbinder.EMPTY so onDestroyView can call unbind even if no binding happened.
     */
    private Unbinder unbinder = Unbinder.EMPTY;

    @LayoutRes
    protected abstract int provideRootLayout();

    protected abstract void init();

    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * Called from onCreate with the fragment's arguments, when it has any.
     */
    protected void initArguments(Bundle arguments) {

    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) initArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideRootLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice. The view can be created again for the same fragment, for example on the
        // back stack.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // init runs last, so subclasses find their views bound and event delivery already active.
        init();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Unregisters before unbinding so no event handler runs against views that are about to be
        // nulled.
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (null != unbinder) unbinder.unbind();
        // Reset so a later onCreateView starts with a fresh binding.
        unbinder = Unbinder.EMPTY;
        super.onDestroyView();
    }

    /**
     * Returns a Retrofit service proxy for the given API interface; calls go out when the returned
     * streams are subscribed.
     */
    public <T> T doHttp(Class<T> tClass) {
        return RetrofitUtils.create(tClass);
    }
}
