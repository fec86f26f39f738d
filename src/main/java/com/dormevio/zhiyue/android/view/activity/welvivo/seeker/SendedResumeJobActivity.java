/*
 * Hosts one WelvivoSendedResumeJobFragment in R.id.fragment_content. It reads a page type and a
 * filter type from the launch Intent and hands them to the fragment as arguments. The start
 * overloads build that Intent. onCreateImpl must read both extras before calling initFragments,
 * because the fragment's argument bundle is filled from these fields when the fragment is created.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo.seeker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoSendedResumeJobFragment;
import com.gyf.barlibrary.ImmersionBar;

public class SendedResumeJobActivity extends FrameActivityBase {
    private static final String TAG = "SendedResumeJobActivity";
    /**
     * 页面类型，取值见 REQUEST_PAGE_TYPE_SENDEDJOB / REQUEST_PAGE_TYPE_CHATEDRESUME
     */
    public static final String REQUEST_PARAM_PAGE_TYPE = "page_type";

    /**
     * 我投递过的简历
     */
    public static final int REQUEST_PAGE_TYPE_SENDEDJOB = 1;

    public static final int REQUEST_PAGE_TYPE_CHATEDRESUME = 2;

    /**
     * 列表筛选类型
     */
    public static final String REQUEST_PARAM_TYPE = "type";

    WelvivoSendedResumeJobFragment sendedResumeJobFragment;
    private Fragment currentFragment = new Fragment();

    private int pageType = 0;
    private int type = 0;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_sended_resume_job_list);
        // Missing extras default to REQUEST_PAGE_TYPE_SENDEDJOB (1) for the page type and 0 for
        // the filter type.
        pageType = getIntent().getIntExtra(REQUEST_PARAM_PAGE_TYPE, REQUEST_PAGE_TYPE_SENDEDJOB);
        type = getIntent().getIntExtra(REQUEST_PARAM_TYPE, 0);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // a commit made in that state may be lost on restore.
        initFragments().commitAllowingStateLoss();
        setMyStatusBar();
    }

    public void setMyStatusBar() {
        // On devices where a dark status bar font is not supported, the status bar is left
        // unchanged.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private FragmentTransaction initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            if (sendedResumeJobFragment == null) {
                // After the activity is recreated, the fragment manager may already hold the
                // fragment under its class-name tag. Reusing it avoids adding a second copy.
                sendedResumeJobFragment = (WelvivoSendedResumeJobFragment) fragmentManager.findFragmentByTag(WelvivoSendedResumeJobFragment.class.getName());
            }
            if (sendedResumeJobFragment == null) {
                sendedResumeJobFragment = new WelvivoSendedResumeJobFragment();

                Bundle bundle=new Bundle();
                bundle.putInt(REQUEST_PARAM_PAGE_TYPE,pageType);
                // The filter type is stored as a String and the page type as an int, so the
                // fragment must read them with the matching getters; for example, type 3 is passed
                // as "3".
                bundle.putString(REQUEST_PARAM_TYPE,type+"");
                sendedResumeJobFragment.setArguments(bundle);
            }

            if(!sendedResumeJobFragment.isAdded()){
                // 隐藏当前的fragment
                if(currentFragment!=null){
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.add(R.id.fragment_content, sendedResumeJobFragment, sendedResumeJobFragment.getClass().getName());
            }else{
                fragmentTransaction.hide(currentFragment).show(sendedResumeJobFragment);
            }
            currentFragment = sendedResumeJobFragment;

        } catch (Exception e) {
            Logger.error(TAG, "initFragments  error ", e);
        }
        return fragmentTransaction;
    }

    /**
     * With no extras, the activity falls back to page type 1 and filter type 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SendedResumeJobActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int pageType, int type) {
        Intent intent = new Intent(context, SendedResumeJobActivity.class);
        intent.putExtra(REQUEST_PARAM_PAGE_TYPE, pageType);
        intent.putExtra(REQUEST_PARAM_TYPE, type);
        context.startActivity(intent);
    }

}
