/*
 * Looks up the pickup point screen's views once from the root and shows or hides three of them
 * based on the data and location flags. Setting either flag marks the binding dirty and asks the
 * base class to rebind. executeBindings then applies both flags together and clears the dirty mark
 * that hasPendingBindings reports. The model is stored without being bound to any view, and
 * setting it requests no rebind.
 */
package com.wellatro.shenghuoquan.buserorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellatro.bcommon.BR;
import com.wellatro.shenghuoquan.buserorder.R;
import com.wellatro.shenghuoquan.buserorder.ui.widget.PickupPointSearchView;
import com.wellatro.shenghuoquan.buserorder.viewmodel.SelectPickupPointViewModel;

/**
 * The binding of border_activity_select_pickup_point (as data binding's compiler writes it): its views, its model
 * and two flags: data (the list has pickup points: else the empty view shows) and location (the location is known:
 * else the hint to turn it on shows).
 */
public class BorderActivitySelectPickupPointBinding extends ViewDataBinding {
    @NonNull public final PickupPointSearchView svPickupPointSearch;
    @NonNull public final SmartRefreshLayout rlPickupPointList;
    @NonNull public final RecyclerView rvPickupPointList;
    @NonNull public final View pickupPointEmptyView;
    @NonNull public final View tvPickupPointLocationTip;
    @Nullable private SelectPickupPointViewModel mModel;
    @Nullable private Boolean mData;
    @Nullable private Boolean mLocation;
    /**
     * Because this starts true, hasPendingBindings reports work before any setter runs, so a first
     * executePendingBindings still applies the defaults for null flags.
     */
    private boolean dirty = true;

    public BorderActivitySelectPickupPointBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        svPickupPointSearch = root.findViewById(R.id.sv_pickup_point_search);
        rlPickupPointList = root.findViewById(R.id.rl_pickup_point_list);
        rvPickupPointList = root.findViewById(R.id.rv_pickup_point_list);
        pickupPointEmptyView = root.findViewById(R.id.pickup_point_empty_view);
        tvPickupPointLocationTip = root.findViewById(R.id.tv_pickup_point_location_tip);
    }

    public void setModel(@Nullable SelectPickupPointViewModel model) {
        mModel = model;
    }

    @Nullable
    public Boolean getData() {
        return mData;
    }

    public void setData(@Nullable Boolean data) {
        mData = data;
        dirty = true;
        // The visibilities change later, when the base class runs the pending bindings, not within
        // this call.
        requestRebind();
    }

    @Nullable
    public Boolean getLocation() {
        return mLocation;
    }

    public void setLocation(@Nullable Boolean location) {
        mLocation = location;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.model) {
            // Setting the model does not dirty the binding because no view depends on it.
            setModel((SelectPickupPointViewModel) variable);
        } else if (variableId == BR.data) {
            // The cast accepts a Boolean or null; any other type throws.
            setData((Boolean) variable);
        } else if (variableId == BR.location) {
            setLocation((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing inside them can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first so hasPendingBindings reports no work once this has run.
        dirty = false;
        // Boolean.TRUE.equals treats null as false. An unset data flag shows the empty view and
        // hides the list, while setData(true) shows the list and hides the empty view.
        boolean data = Boolean.TRUE.equals(mData);
        pickupPointEmptyView.setVisibility(data ? View.GONE : View.VISIBLE);
        rvPickupPointList.setVisibility(data ? View.VISIBLE : View.GONE);
        // The same null rule applies: the location hint hides only when location is exactly true.
        tvPickupPointLocationTip.setVisibility(Boolean.TRUE.equals(mLocation) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void invalidateAll() {
        // With only two flags, invalidating everything simply reapplies both of them on the next
        // rebind.
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
