/*
 * Shows one user's talent page. The start method passes userId, type, subType and title as extras.
 * onCreate puts the title in the header, binds a MasterListAdapter to the list, then requests the
 * talent home page for that userId. The response fills in the name, the avatar and the talents. A
 * failed response leaves the header name, portrait and list empty, with no message.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;
import image.ImageLoader;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.databinding.ActivityMasterListBinding;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.MasterListAdapter;

/**
 * A user's talent home page: the user's portrait and name and, row by row, each talent title with the user's place
 * on its weekly ranking and whether the user holds it.
 */
public class MasterListActivity extends AppCompatActivity {

    public static void start(Activity activity, String userId, String type, String subType, String title) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout and gives typed access to the header, the back button,
        // the portrait and the list used below.
        final ActivityMasterListBinding binding = ActivityMasterListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvAmlTitle.setText(getIntent().getStringExtra("title"));
        binding.ivAmlBack.setOnClickListener(v -> finish());
        binding.rvAmlList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound before the request so the list exists at once; setData fills it
        // when the page arrives.
        final MasterListAdapter adapter = new MasterListAdapter(binding.rvAmlList, R.layout.item_master_home);
        binding.rvAmlList.setAdapter(adapter);
        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getTalentHomePage(this, getIntent().getStringExtra("userId"),
                new JsonResponseCallback<MasterHomeResult>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // The response is applied only when it succeeded, carries data and the
                        // activity is not finishing. This keeps a reply that arrives after the
                        // user left from touching the views.
                        if (response.isSuccess() && response.getData() != null && !isFinishing()) {
                            MasterHomeResult result = (MasterHomeResult) response.getData();
                            binding.tvAmlName.setText(result.getName());
                            ImageLoader.followed().displayAvatar(result.getAvatar(), binding.rivAmlPortrait);
                            adapter.setData(result.getTalents());
                        }
                    }

                    @Override
                    public Class<MasterHomeResult> parserResultBean() {
                        return MasterHomeResult.class;
                    }
                });
    }
}
