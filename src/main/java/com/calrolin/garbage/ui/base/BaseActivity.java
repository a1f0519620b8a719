/*
 * Abstract activity that every page builds on. It sets a common shell layout holding a status-bar
 * spacer, a toolbar with a title and right-hand menu, a divider and a floating button, and
 * inflates the subclass's own layout into the shell's content frame. onCreate runs in a fixed
 * order: shell layout, button handler, optional swipe-back, initializationData with the launch
 * intent, then createPage. createPage adds the page layout, registers with EventBus if asked,
 * binds views, styles the bars and only then calls init. Subclasses adjust this through hook
 * methods. getResources wraps the system resources so that text is not scaled by the system font
 * size.
 */
package com.calrolin.garbage.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrolin.garbage.R;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.utils.autosize.AutoSize;
import com.calrolin.garbage.utils.autosize.ResourcesWrapper;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity implements SwipeBackActivityBase {
    /**
     * These and the other bound views are filled by ButterKnife in createPage. They are null
     * before then and after onDestroy unbinds them.
     */
    @BindView(R.id.all_title_id)
    AppCompatTextView title;
    @BindView(R.id.all_title_right)
    AppCompatTextView titleRight;
    @BindView(R.id.all_main_toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.divider)
    View divider;
    /**
     * Starts as the empty unbinder, so onDestroy can call unbind even if createPage never bound
     * anything.
     */
    private Unbinder unbinder = Unbinder.EMPTY;
    private SwipeBackActivityHelper mHelper;
    /**
     * Created on the first getResources call and reused after that.
     */
    private ResourcesWrapper mResources;
    /**
     * Inflated from the load_stub ViewStub on the first loadingStart and reused afterwards.
     */
    private View loadingView;
    /**
     * Lower bound for the status-bar spacer height. At 0 the real status-bar height is used, and
     * setView adds no extra top margin.
     */
    private int displayHeight;

    @LayoutRes
    protected abstract int provideRootLayout();

    protected abstract void init();

    /**
     * Receives the launching intent before any layout is added or bound, so subclasses can read
     * extras that init will need.
     */
    protected void initializationData(Intent intent) {

    }

    /**
     * 是否支持滑动返回
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * When true, createPage registers the activity with EventBus and onDestroy unregisters it.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getStatusBar() {
        return statusBar;
    }

    public AppCompatTextView getTitleRight() {
        return titleRight;
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly to install the shell layout. The subclass's layout is added later
        // by setView into layout_content.
        super.setContentView(R.layout.activity_base);
        // mHelper is still null at this point, so findViewById only searches the shell. A
        // logged-in user gets an intent built with their user id and is routed through Navigation
        // with needLogin. Otherwise LoginActivity is started for result with request code 0 and
        // the push-up transition.
        findViewById(R.id.fab).setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                Intent intent = new MQIntentBuilder(BaseActivity.this).setCustomizedId(String.valueOf(UserHelper.getAccountInfo().getUserId())).build();
                Navigation.of(BaseActivity.this)
                        .intent(intent)
                        .needLogin()
                        .navigation();
            } else {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.this, LoginActivity.class);
                ActivityCompat.startActivityForResult(BaseActivity.this,
                        intent, 0,
                        Transition.transition_push_up.getBundle(BaseActivity.this));
            }
        });
        mHelper = new SwipeBackActivityHelper(this);
        if (isSupportSwipeBack()) {
            mHelper.onActivityCreate();
            mHelper.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // When a swipe settles back to idle, the window is made opaque again.
                    // scrollToFinishActivity makes it translucent before a swipe-to-finish.
                    if (state == SwipeBackLayout.STATE_IDLE) {
                        Utils.convertActivityFromTranslucent(BaseActivity.this);
                    }
                }

                @Override
                public void onEdgeTouch(int edgeFlag) {

                }

                @Override
                public void onScrollOverThreshold() {

                }
            });
        }
        initializationData(getIntent());
        createPage();
    }

    @ColorInt
    protected int ImmerseColor() {
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, which is applied to both the status bar
        // and the toolbar unless overridden.
        return -1;
    }

    protected boolean hasStatusBar() {
        return true;
    }

    protected boolean hasToolBar() {
        return true;
    }

    public void setImmerseColor(@ColorInt int resource) {
        statusBar.setBackgroundColor(resource);
        toolbar.setBackgroundColor(resource);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @CallSuper
    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the swipe-back helper's view lookup once mHelper exists. Before that, a
        // miss returns null.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return (T) v;
    }

    @CallSuper
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSupportSwipeBack()) mHelper.onPostCreate();
    }

    protected void loadingStart() {
        // A ViewStub removes itself from the hierarchy when inflated, so only the first call finds
        // it. Later calls take the else branch and show the view inflated earlier.
        ViewStub viewStub = findViewById(R.id.load_stub);
        if (null != viewStub) {
            loadingView = viewStub.inflate();
            loadingView.bringToFront();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.bringToFront();
        }
    }

    /**
     * True only between loadingStart and loadingComplete. It is false before the first
     * loadingStart.
     */
    protected boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    protected void loadingComplete() {
        if (null != loadingView) loadingView.setVisibility(View.GONE);
    }

    private void createPage() {
        // The page layout must be in place before ButterKnife.bind, so that views from both the
        // shell and the subclass layout are bound together.
        setView(provideRootLayout());
        if (isUseEventBus()) EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        UIUtils.settingCommonStatusBar(this);
        if (hasStatusBar()) {
            // The height is the larger of displayHeight and the status-bar height. With
            // displayHeight 0 and a 24 px status bar, the spacer is 24 px tall.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    Math.max(displayHeight, UIUtils.getStatusBarHeight(this)));
            statusBar.setLayoutParams(params);
            statusBar.setBackgroundColor(ImmerseColor());
        }
        if (hasToolBar()) {
            setNavigation(R.drawable.ic_back);
            toolbar.setBackgroundColor(ImmerseColor());
        } else {
            // Hiding the toolbar also hides the divider under it.
            toolbar.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Runs last, so init can use bound views, the configured bars and any data read in
        // initializationData.
        init();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and EventBus is unregistered before the framework destroys the
        // activity.
        if (null != unbinder) unbinder.unbind();
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void setNavigation(@DrawableRes int resid) {
        // The default back arrow hides the soft keyboard and then finishes with the exit
        // transition.
        setNavigation(resid, v -> {
            UIUtils.hideSoftInput(BaseActivity.this,
                    BaseActivity.this.getWindow().getDecorView().getWindowToken());
            ActivityCompat.finishAfterTransition(BaseActivity.this);
        });
    }

    protected void setNavigation(@DrawableRes int id, View.OnClickListener clickListener) {
        // Does nothing when the page has no toolbar, because the toolbar is hidden in that case.
        if (!hasToolBar()) return;
        toolbar.setNavigationIcon(id);
        toolbar.setNavigationOnClickListener(clickListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When the system font scale changes, getResources is called so the wrapper pins the scale
        // back to 1.
        if (newConfig.fontScale != 1) getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // The system resources are wrapped once with AutoSize(375.0F, false). On every call, a
        // fontScale other than 1 is reset. For example, with the system font set to 1.3, the
        // configuration is copied, fontScale is set to 1 and the wrapper is updated, so text keeps
        // its unscaled size.
        Resources res = super.getResources();
        if (null == mResources) {
            mResources = new ResourcesWrapper(res, new AutoSize(375.0F, false));
        }
        if (mResources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration(mResources.getConfiguration());
            configuration.fontScale = 1;
            mResources.updateConfiguration(configuration, mResources.getDisplayMetrics());
        }
        return mResources;
    }

    public <T> T doHttp(Class<T> tClass) {
        // Returns the Retrofit service for the given interface from RetrofitUtils.create.
        return RetrofitUtils.create(tClass);
    }

    protected void setMenu(@DrawableRes int id, View.OnClickListener clickListener) {
        // Shows titleRight with the drawable as its background. The click listener is attached to
        // the R.id.menu view, not to titleRight.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setBackgroundResource(id);
        //noinspection deprecation
        titleRight.setBackgroundDrawable(getResources().getDrawable(id));
        findViewById(R.id.menu).setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the default back handling first, then finishes with the exit transition.
        ActivityCompat.finishAfterTransition(this);
    }

    protected void setTextMenu(@StringRes int resId) {
        // Shows the text with no click listener.
        setTextMenu(resId, null);
    }

    protected void setTextMenu(CharSequence text, View.OnClickListener listener) {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(text);
        titleRight.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Uses the fixed colour 0xff2b2b2b and shows the divider.
        setTitle(title, 0xff2b2b2b, true);
    }

    public void setTitle(CharSequence text, @ColorInt int color, boolean line) {
        title.setText(text);
        title.setTextColor(color);
        if (line) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
    public void setTitle(CharSequence text, boolean line) {
        setTitle(text, 0xff2b2b2b, line);
    }

    @Override
    public void setTitle(int resId) {
        // Changes only the text; the colour and the divider keep their current state.
        title.setText(resId);
    }


    public void setTitle(CharSequence text, @ColorInt int color) {
        setTitle(text, color, true);
    }

    protected void setTextMenu(@StringRes int resId, View.OnClickListener listener) {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(resId);
        titleRight.setOnClickListener(listener);
    }

    @CallSuper
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard when UIUtils.isShouldHideInput reports true for the focused view
        // and this event. dispatchTouchEvent below runs the same check for events that child views
        // consume.
        if (UIUtils.isShouldHideInput(getCurrentFocus(), event)) {
            UIUtils.hideSoftInput(this,
                    getWindow().getDecorView().getWindowToken());
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (UIUtils.isShouldHideInput(getCurrentFocus(), ev)) {
            UIUtils.hideSoftInput(this,
                    getWindow().getDecorView().getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setView(int resId) {
        // Inflating with a null parent drops the layout root's layout_ attributes. addView then
        // gives the view FrameLayout defaults, which are MarginLayoutParams, so the margin branch
        // below applies.
        View view = LayoutInflater.from(this).inflate(resId, null);
        FrameLayout content = findViewById(R.id.layout_content);
        content.addView(view);
        // Adds only the part of displayHeight that exceeds the status-bar height. For example,
        // with displayHeight 100 and a 60 px status bar, topMargin grows by 40.
        if (displayHeight != 0 && displayHeight > UIUtils.getStatusBarHeight(this)) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += (displayHeight - UIUtils.getStatusBarHeight(this));
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
