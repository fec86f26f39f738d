/*
 * Acts as a deep-link landing screen that copies the incoming link's query parameters into a map
 * and then finishes at once, leaving the routing to LinkHandler. The handler first polls with
 * message 2 until ActivityStack reports ready, retrying every second. Once it is ready, it posts
 * message 1 after 500 ms. Message 1 reports the link's dsExt or trace value through commit() and
 * then opens the screen chosen by the "key" parameter. key and paramMap are filled in onCreateImpl
 * before the first message is sent, and the handler reads them later, after this activity has
 * finished.
 */
package com.dormevio.zhiyue.android.view.activity;

import activitystack.ActivityStack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketDetailsActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.HashMap;

import web.WebPageLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充当linkedme中间跳转页面
 */
public class LinkedMEMiddleActivity extends ZhiyueActivity {

    /**
     * The field initializer builds the Handler on the thread that constructs the activity, so its
     * messages run on that thread's looper, which here is the main thread. The messages queued
     * there keep running after finish().
     */
    private LinkHandler handler = new LinkHandler();
    private String key;
    /**
     * Filled once in onCreateImpl and read only by the handler. There is one entry per parameter
     * name, because getQueryParameter returns the first value when a name repeats.
     */
    private HashMap<String, String> paramMap;
    private static final String TAG = LinkedMEMiddleActivity.class.getName();

    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;

    /**
     * Replaces both beans with new instances, so each report starts from empty fields instead of
     * whatever an earlier commit left behind.
     */
    private void cleanData() {
        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();
        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }

    /**
     * Builds the source bean with fixed field values and the given trace, nests it in the event
     * bean, serializes the event bean with Gson and passes the JSON to EventReporter along with
     * fixed codes. It is called at most once per routing pass.
     */
    private void commit(String trace) {
        cleanData();
        eiSourceBean.setOs("3");
        eiSourceBean.setF("1");
        eiSourceBean.setOsd(trace);
        eventInfoBean.setS(eiSourceBean);
        eventInfoBean.setTo("yd");

        Gson gson = new Gson();
        EventReporter reporter = new EventReporter();
        reporter.report("5", "10014", gson.toJson(eventInfoBean));
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        Intent intent = getIntent();
        // The link's query parameters are its parameters; its "key" parameter selects the route.
        paramMap = new HashMap<>();
        // getData() is null when the activity starts without a link. The hierarchical check
        // matters because Uri.getQueryParameterNames throws UnsupportedOperationException on
        // opaque URIs such as "mailto:x".
        Uri link = intent.getData();
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                paramMap.put(name, link.getQueryParameter(name));
            }
        }
        // key is null when there is no link or the link has no key parameter, and routing then
        // takes the empty-key branch.
        key = paramMap.get("key");
        // Routing is deferred to the handler instead of done here, and finish() follows at once so
        // this screen never stays visible.
        handler.sendEmptyMessage(2);
        finish();

    }

    /**
     * Non-static inner class, so it reads the outer activity's key and paramMap and uses the
     * activity as the context for launching screens.
     */
    public class LinkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(TAG, " handleMessage  what：" + msg.what);
            switch (msg.what) {
                case 1:
                    Logger.debug(TAG, " handleMessage  key：" + key);
                    Logger.debug(TAG, " handleMessage  serviceKey："+paramMap.get("serviceKey"));
                    Gson gson = new Gson();
                    String ds_ext = paramMap.get("dsExt");
                    String trace = paramMap.get("trace");
                    // dsExt takes priority over trace. For example, dsExt "a" with trace "b"
                    // reports "a", and if both are empty nothing is reported. Either way, routing
                    // continues below.
                    if (!TextUtils.isEmpty(ds_ext)) {
                        commit(ds_ext);
                        Logger.debug("测试消息通知", "linkme返回了trace上报了 dsExt=" + ds_ext);
                    } else if (!TextUtils.isEmpty(trace)) {
                        commit(trace);
                        Logger.debug("测试消息通知", "linkme返回了trace上报了 trace=" + trace);
                    }
                    // Compares key against each literal in turn and takes the first match. A
                    // non-empty key that matches none of them opens nothing.
                    if (StringUtils.isEqual(key, "localeservice")) {
                        ServiceDetailInfoActivity.startLink(LinkedMEMiddleActivity.this, null, paramMap.get("id"));
                    } else if (StringUtils.isEqual(key, "profier")) {
                        FixNavActivity.startLink(LinkedMEMiddleActivity.this, 2);
                    } else if (StringUtils.isEqual(key, "ql")) {//点击了墨窗
                        Logger.info(TAG, "linkedme article 1");
                        String paramId = paramMap.get("id");
                        // Marks the link parameter so ArticleOpener treats this as a link launch,
                        // then records a view stamp for the same id with entry MLINK and position
                        // 1.
                        CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                        linkParam.isLinkMoChuang = true;
                        ArticleOpener articleOpener = new ArticleOpener(LinkedMEMiddleActivity.this, linkParam);
                        articleOpener.open(paramId, false, 1);
                        StatisticalUtil.record(ViewArticleCommiter.createStamp(
                                ViewArticleCommiter.OtherEntry.MLINK,
                                paramId, 1,
                                ViewArticleCommiter.CatType.UNKNOW));
                    } else if (StringUtils.isEqual(key, "article")) {//点击了墨窗
                        Logger.info(TAG, "linkedme article 2");
                        // Identical to the branch above, so both keys open the article the same
                        // way.
                        String paramId = paramMap.get("id");
                        CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                        linkParam.isLinkMoChuang = true;
                        ArticleOpener articleOpener = new ArticleOpener(LinkedMEMiddleActivity.this, linkParam);
                        articleOpener.open(paramId, false, 1);
                        StatisticalUtil.record(ViewArticleCommiter.createStamp(
                                ViewArticleCommiter.OtherEntry.MLINK,
                                paramId, 1,
                                ViewArticleCommiter.CatType.UNKNOW));
                    }
                    else if (StringUtils.isEqual(key, "vote")) {//点击了墨窗
                        String paramId = paramMap.get("id");
                        if (StringUtils.isNotEmpty(paramId)) {
                            // The one-argument URLDecoder.decode uses the platform default
                            // charset. The decoded value goes to WebPageLauncher as the page
                            // address, with an empty string as the third argument.
                            paramId = URLDecoder.decode(paramId);
                            WebPageLauncher.launch(LinkedMEMiddleActivity.this, paramId, "");
                        }
                    } else if (StringUtils.isEqual(key, "ticket")) {//点击了墨窗 进入券详情
                        try {
                            String paramId = paramMap.get("id");
                            Logger.debug(TAG, "key=ticket  paramId : " + paramId);
                            String id = "";
                            String sid = "";
                            // The id has the form "id,sid". For example, "42,7" gives id "42" and
                            // sid "7", while "42" gives sid "". A missing or non-numeric id throws
                            // here or in Long.valueOf, the catch below logs it, and nothing opens.
                            String[] split = paramId.split(",");
                            if (split != null && split.length > 0) {
                                id = split[0];
                                if (split.length > 1) {
                                    sid = split[1];
                                }
                                Logger.debug(TAG, "key=ticket  id : " + id + "  sid : " + sid);
                                if (StringUtils.isNotEmpty(id)) {
                                    TicketDetailsActivity.start(LinkedMEMiddleActivity.this, Long.valueOf(id), 0, sid);
                                }
                            }

                        } catch (Exception e) {
                            Logger.error(TAG, " key=ticket error ", e);
                        }

                    } else if (StringUtils.isEqual(key, "url")) {//点击了墨窗 打开链接
                        try {
                            String paramId = paramMap.get("id");
                            if (StringUtils.isNotEmpty(paramId)) {
                                // Wraps the id in a LinkBvo of type "url" and leaves the dispatch
                                // to LinkNavigator.
                                LinkNavigator.open(getActivity(), new LinkBvo("url", paramId));
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, " key=url error ", e);
                        }

                    } else if (StringUtils.isEqual(key, "links")) {//点击了墨窗 链接组
                        String paramId = paramMap.get("id");
                        // For this key the id carries a JSON array of link pairs, which gotoLinks
                        // parses.
                        gotoLinks(paramId);

                    } else if (StringUtils.isEmpty(key)) {//点击了墨窗 没有值的情况


                        // With no key, FixNavActivity is started only when the stack is not ready.
                        // Otherwise the app is left as it is.
                        boolean isLive = ActivityStack.getInstance().isReady();
                        if (!isLive) {
                            Logger.info(TAG, "linkedme default 2");
                            startActivity(new Intent(LinkedMEMiddleActivity.this, FixNavActivity.class));
                        } else {
                            Logger.info(TAG, "linkedme default 1");
                        }
                    }

                    break;
                case 2:
                    // Example: if the stack is not ready at 0 ms, readiness is checked again at
                    // 1000 ms, 2000 ms and so on, with no limit. When a check finds it ready,
                    // message 1 runs 500 ms later.
                    boolean isLive = ActivityStack.getInstance().isReady();
                    Logger.info(TAG, "empty msg " + isLive);
                    if (isLive) {
                        handler.sendEmptyMessageDelayed(1, 500);
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * 处理多链接过来的数据
     */
    private void gotoLinks(String json) {
        try {
            Logger.debug(TAG,"gotoLinks  json:"+json);
            if (StringUtils.isEmpty(json)) return;
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray == JSONObject.NULL) {
                Logger.info(TAG, "gotoLinks data is null");
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry is read inside its own try, so a malformed entry is logged and
                // skipped while the later entries still open. Pairs with an empty type or value
                // are skipped.
                try {
                    String key = jsonArray.getJSONArray(i).getString(0);
                    String val = jsonArray.getJSONArray(i).getString(1);
                    Logger.debug(TAG,"gotoLinks  key: "+key+"   val: "+val);
                    if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(val)) {
                        LinkNavigator.open(getActivity(), new LinkBvo(key, val));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "gotoLinks for error ", e);
                }

            }
        } catch (Exception e) {
            Logger.error(TAG, " gotoLinks error ", e);
        }

    }

}
