package androidx.databinding;

import android.view.View;

import com.wellatro.shenghuoquan.buserorder.R;
import com.wellatro.shenghuoquan.buserorder.databinding.BorderActivityOrderListBinding;
import com.wellatro.shenghuoquan.buserorder.databinding.BorderActivitySelectPickupPointBinding;

/**
 * The app's binder mapper, which data binding's compiler writes for an app with data binding layouts (DataBindingUtil
 * loads it by this name): the binding class of each such layout, made over the inflated view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.border_activity_order_list) {
            return new BorderActivityOrderListBinding(component, view);
        }
        if (layoutId == R.layout.border_activity_select_pickup_point) {
            return new BorderActivitySelectPickupPointBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        String[] names = {"_all", "data", "location", "model"};
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
