/*
 * Connects a UserHomePageFragment to its inflated layout. The constructor finds each required view
 * in source, assigns five of them to the fragment's fields, and sends clicks on 15 views to
 * onViewClicked. Each clickable view is kept in its own field so that unbind() can remove its
 * listener and drop the reference. The constructor must run before the fragment touches any bound
 * field, and unbind() may run only once afterwards.
 */
package com.calrolin.garbage.ui.userside.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.youth.banner.Banner;

public class UserHomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(). A null value marks that the bindings have
     * already been released.
     */
    private UserHomePageFragment target;

    /**
     * The clickable views below are kept only so that unbind() can remove their listeners. Apart
     * from tvLocation, they are never assigned to the fragment.
     */
    private View scanView;


    private View environmentalEducationView;
    private View wikiView;
    private View environmentalWelfareView;
    private View serviceSubstitutionView;
    private View bagView;
    private View locationView;

    private View garbageRecycledView;
    private View garbageHarmfulView;
    private View garbageLeftoversView;
    private View garbageOtherView;

    private View renewableWasteRecyclingView;
    private View appliancesWasteRecyclingView;
    private View bulkyWasteRecyclingView;
    private View electronicsWasteRecyclingView;


    @UiThread
    public UserHomePageFragment_ViewBinding(final UserHomePageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong class. The
        // quoted string names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rvLifeService = Utils.findRequiredViewAsType(source, R.id.rv_life_service, "field 'rvLifeService'", RecyclerView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner.class);
        // tv_location is both a field and a click source, so it is looked up once, cast for the
        // tvLocation field, and reused for the listener.
        locationView = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(locationView, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives too quickly after the last one, and
        // passes the rest to doClick. Every click listener here forwards the clicked view to
        // onViewClicked, which branches on its id.
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views are looked up only for their click listeners. The description
        // strings mention just the method.
        scanView = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        bagView = Utils.findRequiredView(source, R.id.tv_bag, "method 'onViewClicked'");
        bagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        environmentalEducationView = Utils.findRequiredView(source, R.id.tv_environmental_education, "method 'onViewClicked'");
        environmentalEducationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        serviceSubstitutionView = Utils.findRequiredView(source, R.id.tv_service_substitution, "method 'onViewClicked'");
        serviceSubstitutionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        environmentalWelfareView = Utils.findRequiredView(source, R.id.tv_environmental_welfare, "method 'onViewClicked'");
        environmentalWelfareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        wikiView = Utils.findRequiredView(source, R.id.tv_wiki, "method 'onViewClicked'");
        wikiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        garbageRecycledView = Utils.findRequiredView(source, R.id.tv_garbage_recycled, "method 'onViewClicked'");
        garbageRecycledView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        garbageOtherView = Utils.findRequiredView(source, R.id.tv_garbage_other, "method 'onViewClicked'");
        garbageOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        garbageLeftoversView = Utils.findRequiredView(source, R.id.tv_garbage_leftovers, "method 'onViewClicked'");
        garbageLeftoversView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        garbageHarmfulView = Utils.findRequiredView(source, R.id.tv_garbage_harmful, "method 'onViewClicked'");
        garbageHarmfulView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        renewableWasteRecyclingView = Utils.findRequiredView(source, R.id.cv_renewable_waste_recycling, "method 'onViewClicked'");
        renewableWasteRecyclingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        appliancesWasteRecyclingView = Utils.findRequiredView(source, R.id.cv_appliances_waste_recycling, "method 'onViewClicked'");
        appliancesWasteRecyclingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        bulkyWasteRecyclingView = Utils.findRequiredView(source, R.id.cv_bulky_waste_recycling, "method 'onViewClicked'");
        bulkyWasteRecyclingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        electronicsWasteRecyclingView = Utils.findRequiredView(source, R.id.cv_electronics_waste_recycling, "method 'onViewClicked'");
        electronicsWasteRecyclingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomePageFragment target = this.target;
        // A second unbind() throws rather than failing on the listener fields, which were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the rest of the teardown, so any later unbind() hits the check
        // above.
        this.target = null;

        // The fragment's bound fields are set back to null, so it no longer holds views from the
        // released layout.
        target.title = null;
        target.rvLifeService = null;
        target.statusBar = null;
        target.banner = null;
        target.tvLocation = null;

        // Listeners are removed before each reference is dropped. This way the views no longer
        // point back to the fragment through the anonymous listeners that capture target.
        locationView.setOnClickListener(null);
        locationView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        bagView.setOnClickListener(null);
        bagView = null;
        environmentalEducationView.setOnClickListener(null);
        environmentalEducationView = null;
        serviceSubstitutionView.setOnClickListener(null);
        serviceSubstitutionView = null;
        environmentalWelfareView.setOnClickListener(null);
        environmentalWelfareView = null;
        wikiView.setOnClickListener(null);
        wikiView = null;
        garbageRecycledView.setOnClickListener(null);
        garbageRecycledView = null;
        garbageOtherView.setOnClickListener(null);
        garbageOtherView = null;
        garbageLeftoversView.setOnClickListener(null);
        garbageLeftoversView = null;
        garbageHarmfulView.setOnClickListener(null);
        garbageHarmfulView = null;

        renewableWasteRecyclingView.setOnClickListener(null);
        renewableWasteRecyclingView = null;
        appliancesWasteRecyclingView.setOnClickListener(null);
        appliancesWasteRecyclingView = null;
        bulkyWasteRecyclingView.setOnClickListener(null);
        bulkyWasteRecyclingView = null;
        electronicsWasteRecyclingView.setOnClickListener(null);
        electronicsWasteRecyclingView = null;
    }
}
