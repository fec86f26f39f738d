/*
 * Shows a full-width, bottom-anchored dialog with two swipeable pages of mic users for one live
 * room, each page labelled by a tab. initViews builds one LoadMoreListLayout per page for the same
 * liveId, with list types 0 and 1 and the MASTER role, and serves both pages from the shared pages
 * list through an inline PagerAdapter. Each list reports avatar and button taps to its own wrapper
 * listener. The wrapper forwards the tap to the matching caller listener, if one was given, and
 * then dismisses the dialog.
 */
package app.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveMicControlDialog extends BaseLiveDialog {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String liveId;
    public List<View> pages=new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle, so it must hold at least as many entries as pages
     * or title lookup throws.
     */
    public String[] tabTitles=new String[]{"他们想上麦","已在麦上"};
    public LoadMoreListLayout.OnMicUserActionListener firstListener;
    public LoadMoreListLayout.OnMicUserActionListener secondListener;

    public LiveMicControlDialog(@NonNull Context context,String liveId,LoadMoreListLayout.OnMicUserActionListener firstListener,LoadMoreListLayout.OnMicUserActionListener secondListener) {
        super(context,R.style.MyDialogStyle);
        this.liveId=liveId;
        this.firstListener=firstListener;
        this.secondListener=secondListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mic_control_list;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initViews(View view) {
        viewPager = findViewById(io.rong.sight.R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // Tabs are filled from the adapter's page titles once the adapter below is attached, so
        // linking first and setting the adapter afterwards still produces two labelled tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // Both pages get the MASTER role and differ only in the list type argument, 0 here and 1
        // below.
        LoadMoreListLayout wanted=new LoadMoreListLayout(getContext(),liveId,0,UserConsole.RoleEnum.MASTER,firstTabListener);
        LoadMoreListLayout onMic=new LoadMoreListLayout(getContext(),liveId,1,UserConsole.RoleEnum.MASTER,secondTabListener);
        // Insertion order fixes page positions: index 0 is this list and index 1 the next,
        // matching tabTitles[0] and tabTitles[1].
        pages.add(wanted);
        pages.add(onMic);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same view instance from pages is attached each time, so a page keeps its
                // loaded state instead of being rebuilt.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough to match a view to its key.
                return view == object;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed only after super.show(), once the window is set up.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the whole screen width at
        // the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Reads firstListener at tap time rather than capturing it, so the null check covers a dialog
     * built without a caller listener; the dialog closes in either case.
     */
    public final LoadMoreListLayout.OnMicUserActionListener firstTabListener=new LoadMoreListLayout.OnMicUserActionListener() {
        @Override
        public void onAvatarClick(String userId) {
            if(firstListener!=null){
                firstListener.onAvatarClick(userId);
            }
            dismiss();
        }

        @Override
        public void onBtnClick(String userId, int btnType,int value) {
            if(firstListener!=null){
                firstListener.onBtnClick(userId,btnType,value);
            }
            dismiss();
        }
    };

    public final LoadMoreListLayout.OnMicUserActionListener secondTabListener=new LoadMoreListLayout.OnMicUserActionListener() {
        @Override
        public void onAvatarClick(String userId) {
            if(secondListener!=null){
                secondListener.onAvatarClick(userId);
            }
            dismiss();
        }

        @Override
        public void onBtnClick(String userId, int btnType,int value) {
            if(secondListener!=null){
                secondListener.onBtnClick(userId, btnType,value);
            }
            dismiss();
        }
    };

}
