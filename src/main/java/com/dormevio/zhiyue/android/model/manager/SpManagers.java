package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import org.apache.http.HttpException;

import java.io.IOException;

/**
 * The keepers of the model's local-service (sp) lists.
 */
public class SpManagers {
    private final SpLikedManager spLikedManager;

    public SpManagers(ZhiyueModel model) {
        spLikedManager = new SpLikedManager(model);
    }

    public SpLikedManager getSpLikedManager() {
        return spLikedManager;
    }

    /**
     * The services the user liked, page after page as they are loaded.
     */
    public static class SpLikedManager {
        private final ZhiyueModel model;
        private SpItemList list;

        public SpLikedManager(ZhiyueModel model) {
            this.model = model;
        }

        /**
         * Loads the first page from the server; it replaces the pages kept.
         */
        public SpItemList getNewRemote() throws HttpException, DataParserException, NetworkUnusableException, IOException {
            list = model.zhiyueApi.getSpItems(ContentProviderTemplateMethod.ExcuteType.REMOTE, "0");
            return list;
        }

        /**
         * Loads the next page and adds it to the kept ones; answers how many came, 0 once there are no more.
         */
        public int getMore() throws HttpException, DataParserException, NetworkUnusableException, IOException {
            if (list == null) {
                return getNewRemote() == null ? 0 : list.size();
            }
            if (list.getNext() == null || list.getNext().isEmpty() || "-1".equals(list.getNext())) {
                return 0;
            }
            SpItemList more = model.zhiyueApi.getSpItems(ContentProviderTemplateMethod.ExcuteType.REMOTE, list.getNext());
            if (more == null) {
                return 0;
            }
            if (list.getItems() == null) {
                list = more;
            } else if (more.getItems() != null) {
                list.getItems().addAll(more.getItems());
            }
            list.setNext(more.getNext());
            return more.size();
        }

        public SpItemList getList() {
            return list;
        }
    }
}
