package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.util.List;

/**
 * Blocks and unblocks users on the server and loads the signed-in user's block list page by page into the model's
 * {@code ContribManagers}; each call runs off the main thread and answers its callback on it.
 */
public class UserBlockApi {

    public interface UserBlockCallback {
        void onResult(UserBlockResult result);
    }

    public interface BlockedUsersCallback {
        void onBegin();

        void onComplete(BlockedUsersResult result);
    }

    /** The server's answer to a block or unblock, or the error that kept it from coming. */
    public static class UserBlockResult {
        public ActionMessage actionMessage;
        public Exception error;

        public String getMessage() {
            if (actionMessage != null && actionMessage.getMessage() != null) {
                return actionMessage.getMessage();
            }
            return error != null ? error.getMessage() : null;
        }
    }

    /** The block list as loaded so far, or the error of the load. */
    public static class BlockedUsersResult {
        public List<BlockedUser> blockedUsers;
        public Exception error;
    }

    private final ZhiyueModel model;

    public UserBlockApi(ZhiyueModel model) {
        this.model = model;
    }

    public static void block(final ZhiyueModel model, final String userId, UserBlockCallback callback) {
        run(callback, () -> model.blockUser(userId));
    }

    public void unblock(String userId, UserBlockCallback callback) {
        unblockUser(userId, callback);
    }

    /** Unblocks the user; once the server agrees, the user leaves the model's block list. */
    public void unblockUser(final String userId, UserBlockCallback callback) {
        run(callback, () -> {
            ActionMessage message = model.unblockUser(userId);
            if (message != null && message.getCode() == 0) {
                model.getContribManagers().removeBlockedUser(userId);
            }
            return message;
        });
    }

    /** Loads the first page again (the list starts over). */
    public void loadBlockedUsers(ContentProviderTemplateMethod.ExcuteType type, BlockedUsersCallback callback) {
        load(false, callback);
    }

    /** Loads the page after the last one loaded and adds it to the list. */
    public void loadMoreBlockedUsers(BlockedUsersCallback callback) {
        load(true, callback);
    }

    private void load(final boolean more, final BlockedUsersCallback callback) {
        new AsyncQuery<List<BlockedUser>>() {
            @Override
            public void query(ResultBox box) throws Exception {
                BlockedUserList page = model.getBlockedUsers(more ? model.getContribManagers().getBlockedUserNext() : "");
                box.result = model.getContribManagers().setBlockedUsers(page, more);
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<BlockedUser>>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception error, List<BlockedUser> users, int count) {
                BlockedUsersResult result = new BlockedUsersResult();
                result.error = error;
                result.blockedUsers = users;
                callback.onComplete(result);
            }
        }).execute();
    }

    private interface Call {
        ActionMessage run() throws Exception;
    }

    private static void run(final UserBlockCallback callback, final Call call) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(ResultBox box) throws Exception {
                box.result = call.run();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                UserBlockResult result = new UserBlockResult();
                result.actionMessage = message;
                result.error = error;
                callback.onResult(result);
            }
        }).execute();
    }
}
