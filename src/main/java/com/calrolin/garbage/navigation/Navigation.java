/*
 * Fluent builder for starting an activity from an activity or a fragment. of() captures the host,
 * the activity and extras calls assemble one Intent, and navigation() or redirect() starts it.
 * Every extras overload creates the Intent lazily, so activity() can be called before or after
 * them. navigation() throws if no call has created an Intent. If needLogin() was set and
 * UserHelper reports no login, the target is swapped for LoginActivity with a push-up animation.
 */
package com.calrolin.garbage.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class Navigation {

    @NonNull
    private final FragmentActivity activity;
    @Nullable
    private final Fragment myFragment;
    @Nullable
    private Intent intent;
    /**
     * Options bundle from a Transition; it stays null until transition() is called, and a null
     * bundle gives the platform's default animation.
     */
    private Bundle transition;
    private boolean needLogin;

    private Navigation(@NonNull FragmentActivity activity, @Nullable Fragment myFragment) {
        this.activity = activity;
        this.myFragment = myFragment;
    }

    public static Navigation of(@NonNull FragmentActivity activity) {
        return new Navigation(activity, null);
    }

    public static Navigation of(@NonNull Fragment fragment) {
        return new Navigation(fragment.requireActivity(), fragment);
    }

    /**
     * If extras already created an Intent, only its component is changed, so the extras added
     * earlier are kept.
     */
    public Navigation activity(@NonNull Class<? extends Activity> cls) {
        if (this.intent == null) {
            intent = new Intent(activity, cls);
        } else {
            this.intent.setClass(activity, cls);
        }
        return this;
    }

    /**
     * Replaces any Intent built so far, so extras added before this call are lost.
     */
    public Navigation intent(@NonNull Intent intent) {
        this.intent = intent;
        return this;
    }

    public Navigation needLogin() {
        this.needLogin = true;
        return this;
    }

    public Navigation transition(Transition transition) {
        this.transition = transition.getBundle(this.activity);
        return this;
    }

    public Navigation extras(Bundle extras) {
        if (this.intent == null) {
            intent = new Intent();
        }
        intent.putExtras(extras);
        return this;
    }

    public Navigation extras(Intent intent) {
        if (this.intent == null) {
            this.intent = new Intent();
        }
        this.intent.putExtras(intent);
        return this;
    }

    public Navigation extras(String key, int value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(key, value);
        return this;
    }

    public Navigation extras(String key, long value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(key, value);
        return this;
    }

    public Navigation extras(String key, String value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(key, value);
        return this;
    }

    public Navigation extras(String key, boolean value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(key, value);
        return this;
    }

    public Navigation extras(String key, Parcelable value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(key, value);
        return this;
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type.
     */
    public Navigation extras(String key, List<? extends Parcelable> value) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putParcelableArrayListExtra(key, new ArrayList<>(value));
        return this;
    }

    /**
     * Starts the target with request code -1, then finishes the current activity so that Back does
     * not return to it.
     */
    public void redirect() {
        this.navigation();
        this.activity.finish();
    }

    public void navigation() {
        navigation(-1);
    }

    /**
     * A requestCode of -1 means no result is expected. With a fragment host and a real code, the
     * start goes through the fragment so the fragment receives the result; otherwise it goes
     * through the activity. In the login case only the component is changed, so the extras travel
     * to LoginActivity, and the fragment route is not used.
     */
    public void navigation(int requestCode) {
        if (intent == null) {
            throw new RuntimeException("intent is null");
        }
        if (this.needLogin && !UserHelper.isLogin()) {
            this.intent.setClass(this.activity, LoginActivity.class);
            ActivityCompat.startActivityForResult(this.activity, this.intent, requestCode, Transition.transition_push_up.getBundle(this.activity));
        } else {
            if (this.myFragment != null && requestCode != -1) {
                this.activity.startActivityFromFragment(this.myFragment, this.intent, requestCode, this.transition);
            } else {
                ActivityCompat.startActivityForResult(this.activity, this.intent, requestCode, this.transition);
            }
        }
    }
}
