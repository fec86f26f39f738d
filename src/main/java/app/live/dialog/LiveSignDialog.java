/*
 * Shows a seven-day check-in strip with a sign button. onCreate loads the reward list from a
 * bundled JSON asset and then paints each day from the server response. Days before the signed
 * count are shown as signed; today's slot is shown as signing if today is not yet signed; the
 * remaining days are shown as unsigned. The button reports the sign action to the listener and
 * closes; once today is signed it is disabled.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveSignTimesResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.LiveSignRewardBean;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveSignView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LiveSignDialog extends BaseLiveDialog implements View.OnClickListener {
    public Button liveSignButton;
    public List<LiveSignView> signViews;
    public List<LiveSignRewardBean> rewards;
    public GetLiveSignTimesResponse response;
    public LiveSignListener listener;

    public LiveSignDialog(@NonNull Context context, GetLiveSignTimesResponse response) {
        super(context);
        this.response = response;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_sign;
    }

    @Override
    public void bindListeners() {
        liveSignButton.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        liveSignButton = findViewById(R.id.btn_live_sign);
        // Seven views in day order; index i lines up with rewards.get(i) and with the signed count
        // from the response.
        signViews = new ArrayList<>(7);
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day1));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day2));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day3));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day4));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day5));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day6));
        signViews.add((LiveSignView) findViewById(R.id.lsv_live_sign_day7));
    }

    public final void loadRewards() {
        // The stream is closed by try-with-resources; available() is taken as the full asset
        // length and read in one call, then decoded with the platform default charset. On
        // IOException the trace is printed and rewards keeps its previous value.
        try (InputStream inputStream = getContext().getAssets().open("live_sign_reward.json")) {
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            String result = new String(buffer, 0, lenght);
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds a List of
            // LiveSignRewardBean rather than untyped maps.
            rewards=gson.fromJson(result,new TypeToken<List<LiveSignRewardBean>>(){}.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects rewards to hold at least seven entries and the count to fit the strip. If today is
     * unsigned, the count must be at most 6, since that index gets the signing state. Example:
     * count 3 and not signed gives days 0-2 signed, day 3 signing, days 4-6 unsigned. Count 3 and
     * already signed gives days 0-2 signed and days 3-6 unsigned.
     */
    public final void refreshSignViews() {
        int signedCount = response.getData().getCount();
        for (int i = 0; i < signedCount; i++) {
            signViews.get(i).liveSigned(rewards.get(i).getDay(), rewards.get(i).getReward());
        }
        if (!response.getData().isTodaySign()) {
            signViews.get(signedCount).liveSigning(rewards.get(signedCount).getDay(), rewards.get(signedCount).getReward());
            liveSignButton.setText(getContext().getResources().getString(R.string.live_not_sign));
            liveSignButton.setSelected(false);
        } else {
            // the day at signedCount is not signed yet and must be shown as unsigned below
            signedCount--;
            liveSignButton.setEnabled(false);
            liveSignButton.setText(getContext().getResources().getString(R.string.live_signed));
            liveSignButton.setSelected(true);
        }
        // In both branches this starts at the original count plus one only when today is unsigned;
        // when signed, the decrement makes it start at the original count.
        for (int i = signedCount + 1; i < signViews.size(); i++) {
            signViews.get(i).liveUnSign(rewards.get(i).getDay(), rewards.get(i).getReward());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_live_sign) {
            if (listener != null) {
                listener.onLiveSign();
            }
            // Closes even without a listener, so a tap with no listener does nothing else.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rewards must be loaded before refreshSignViews, which reads them for every day.
        loadRewards();
        refreshSignViews();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.dp2px(getContext(), 305f);
        params.height = DensityUtils.dp2px(getContext(), 415f);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    public interface LiveSignListener {
        void onLiveSign();
    }

    public void setListener(LiveSignListener listener) {
        this.listener = listener;
    }
}
