package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The section of a personal page that shows the local services the user offers: its heading, with the user's name.
 */
public class LocalServicesViewHolder extends BaseFeedHolder {

    protected final Activity activity;
    protected User user;

    public LocalServicesViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** Told when the user asks to load the section again. */
    public interface Listener {
        void onRetry();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onRetry();
            }
        });
    }

    @Override
    public void bind(Context context, MixFeedItemBvo item, User user) {
        if (user != null) {
            this.user = user;
        }
        super.bind(context, item, user);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return user == null || user.getName() == null ? "本地服务" : user.getName() + "的本地服务";
    }
}
