/*
 * Receives either the loaded pay-order list or an error message string.
 */
package app.core;

import com.dormevio.zhiyue.android.bussiness.GetPayOrderInfoByIdBean;

import java.util.List;

public interface PayOrderCallback {
    void onOrdersLoaded(List<GetPayOrderInfoByIdBean.Response> orders);
    void onError(String msg);

}
