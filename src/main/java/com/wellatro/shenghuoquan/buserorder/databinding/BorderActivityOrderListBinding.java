/*
 * Gives typed access to the order list screen's views, each looked up once by id from the root,
 * and stores the screen's OrderListViewModel. The model is only held for getModel: no view reads
 * it and no fields are observed. executeBindings, invalidateAll and hasPendingBindings do nothing,
 * so the owner drives every view directly.
 */
package com.wellatro.shenghuoquan.buserorder.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellatro.bcommon.BR;
import com.wellatro.shenghuoquan.buserorder.R;
import com.wellatro.shenghuoquan.buserorder.viewmodel.OrderListViewModel;

/** The binding of border_activity_order_list (as data binding's compiler writes it): its views and its model. */
public class BorderActivityOrderListBinding extends ViewDataBinding {
    @NonNull public final Toolbar orderListToolbar;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvOrderlistAll;
    @NonNull public final TextView tvRefunded;
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final RecyclerView rcvOrderList;
    @NonNull public final View orderlistEmptyView;
    @Nullable private OrderListViewModel mModel;

    public BorderActivityOrderListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The final 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to report.
        super(component, root, 0);
        // Tags the root so the data binding library can find this binding again from that view.
        setRootTag(root);
        orderListToolbar = root.findViewById(R.id.order_list_toolbar);
        tvTitle = root.findViewById(R.id.tv_title);
        tvOrderlistAll = root.findViewById(R.id.tv_orderlist_all);
        tvRefunded = root.findViewById(R.id.tv_refunded);
        smartRefresh = root.findViewById(R.id.smart_refresh);
        rcvOrderList = root.findViewById(R.id.rcv_order_list);
        orderlistEmptyView = root.findViewById(R.id.orderlist_empty_view);
    }

    @Nullable
    public OrderListViewModel getModel() {
        return mModel;
    }

    public void setModel(@Nullable OrderListViewModel model) {
        mModel = model;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model, from the common module's BR, is accepted. Any other id returns false to
        // tell the caller this layout has no such variable.
        if (variableId == BR.model) {
            // A value of another type passed under BR.model throws ClassCastException here.
            setModel((OrderListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
