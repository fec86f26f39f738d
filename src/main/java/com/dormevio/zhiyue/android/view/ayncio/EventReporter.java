/*
 * Builds each report as JSON text on the calling thread and hands it to post, which sends it on
 * one shared worker thread as a UTF-8 POST to the log url; reportUrl uses the same worker for a
 * GET. The many public names (report, commit, commitEvent, send, reportAction and others) are
 * aliases that lead into two builders: send for the three-field event and action for the
 * nine-field one. Every method returns void, and no outcome reaches the caller. The set of
 * reported keys lives in static memory, so every instance shares it and it starts empty again in a
 * new process.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.api.ApiEndpoints;

/**
 * Reports the user's actions to the log server ({@link ApiEndpoints#dsLogUrl()}), off the main thread.
 * Each report is one JSON event (or a JSON array of them for the batch forms): the typed form sends
 * its type, event id and data; the action forms send their page type, action, label, code, id, target,
 * source and extra. A report that fails is dropped. Events meant to be reported once per key are
 * remembered with {@link #markReported(String, String)}.
 */
public class EventReporter {

    /**
     * A single thread runs every post and reportUrl request one after another, in the order they
     * were submitted, so a slow or hanging connection holds back every later report; nothing in
     * this class shuts it down.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Entries are the text scope + ":" + key; the synchronized wrapper lets isReported and
     * markReported run from any thread, and nothing removes an entry, so the set only grows for
     * the life of the process.
     */
    private static final Set<String> REPORTED = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Action.MESSAGE_CLICK holds the same text as ActionCodes.MESSAGE_CLICK, so either reaches the
     * server identically.
     */
    public static final class Action {
        public static final String MESSAGE_CLICK = "message_click";
    }

    /**
     * The constant classes below hold literal strings for event fields; only the value reaches the
     * server, never the constant's name, so changing a value changes what the logs record. The
     * action builders take Object for every field and check nothing, so these groupings are by
     * name alone.
     */
    public static final class ActionCodes {
        public static final String ALL_TOPIC = "all_topic";
        public static final String APPLY = "apply";
        public static final String AVATAR_CLICK = "avatar_click";
        public static final String CHANGE_CITY = "change_city";
        public static final String CLICK = "click";
        public static final String CONVERSATION_CLICK = "conversation_click";
        public static final String EXPOSE = "expose";
        public static final String FLOAT_FIX_ICON = "float_fix_icon";
        public static final String HAS_CORP_NAME = "has_corp_name";
        public static final String HOT_JOB = "hot_job";
        public static final String JOB_CHAT = "job_chat";
        public static final String JOB_HELPER = "job_helper";
        public static final String JOB_ITEM_CLICK = "job_item_click";
        public static final String JOB_SWITCH = "job_switch";
        public static final String KEYWORD_FEED = "keyword_feed";
        public static final String KEYWORD_TAG = "keyword_tag";
        public static final String MESSAGE_CLICK = "message_click";
        public static final String NO_CORP_NAME = "no_corp_name";
        public static final String POST_RESUME = "post_resume";
        public static final String RESUME_DIALOG = "resume_dialog";
        public static final String RESUME_SWITCH = "resume_switch";
        public static final String SEARCH = "search";
        public static final String SEARCH_CLICK = "search_click";
        public static final String SELECT_CITY = "select_city";
        public static final String SHARE_CLICK = "share_click";
        public static final String SHARE_SUCCESS = "share_success";
        public static final String SUB_ENTRY_LIVE_PLAYBACK = "sub_entry_live_playback";
        public static final String TAB_CLICK = "tab_click";
        public static final String TICKET_BUY = "ticket_buy";
        public static final String TICKET_COMMIT = "ticket_commit";
        public static final String TICKET_DETAIL = "ticket_detail";
        public static final String TOPIC_CARD = "topic_card";
        public static final String VOTE_POST = "vote_post";
    }

    /**
     * Several labels repeat values from other classes: EXPOSE equals ActionCodes.EXPOSE, and USER
     * equals ActionTarget.USER and Target.USER, so they are interchangeable in the event.
     */
    public static final class ActionLabels {
        public static final String BANNER = "banner";
        public static final String CARPOOL = "carpool";
        public static final String CORPORATE_HOME = "corporate_home";
        public static final String CORPORATE_OR_PERSONAL = "corporate_or_personal";
        public static final String ENTER_CLIP = "enter_clip";
        public static final String ENTRY_LIVE = "entry_live";
        public static final String EXPERT = "expert";
        public static final String EXPERT_LIST = "expert_list";
        public static final String EXPOSE = "expose";
        public static final String FEED = "feed";
        public static final String FLOAT_FIX = "float_fix";
        public static final String FOLLOW = "follow";
        public static final String IM_MESSAGE = "im_message";
        public static final String JOB_APPLY = "job_apply";
        public static final String JOB_CHAT = "job_chat";
        public static final String JOB_CHAT_OCCUPATION_TWO = "job_chat_occupation_two";
        public static final String JOB_CHOOSE = "job_choose";
        public static final String JOB_DIALOG = "job_dialog";
        public static final String JOB_HELPER = "job_helper";
        public static final String JOB_HOME = "job_home";
        public static final String KEYWORD_FEED = "keyword_feed";
        public static final String MESSAGE_SEARCH = "message_search";
        public static final String MESSAGE_TAB = "message_tab";
        public static final String OCCUPATION_TWO = "occupation_two";
        public static final String OTHER_OCCUPATION = "other_occupation";
        public static final String POST_JOB = "post_job";
        public static final String SEARCH_LABEL = "search_label";
        public static final String SELECT_CITY = "select_city";
        public static final String SHARE = "share";
        public static final String SHOW = "show";
        public static final String SUBJECT_CLICK = "subject_click";
        public static final String TAB_LABEL = "tab_label";
        public static final String TASK = "task";
        public static final String TASK_BOX_CLICK = "task_box_click";
        public static final String TICKET = "ticket";
        public static final String TICKET_CREATE = "ticket_create";
        public static final String TOPIC_COMMUNITY = "topic_community";
        public static final String USER = "user";
        public static final String USER_PROFILE = "user_profile";
        public static final String VOTE = "vote";
    }

    /**
     * DEFAULT holds the same text as ActionPageType.DEFAULT.
     */
    public static final class ActionModes {
        public static final String DEFAULT = "default";
    }

    public static final class ActionPageType {
        public static final String CLIP = "clip";
        public static final String CORPORATE_HOME = "corporate_home";
        public static final String DEFAULT = "default";
        public static final String EXPOSE = "expose";
        public static final String FOLLOW = "follow";
        public static final String JOB = "job";
        public static final String JSAPI = "jsapi";
        public static final String LIST_PAGE = "list_page";
        public static final String PAGE = "page";
        public static final String TOPIC_DETAIL = "topic_detail";
        public static final String WELVIVO = "welvivo";
        public static final String WELVIVO_ME = "welvivo_me";
    }

    /**
     * SOURCE_PAGE_1 to SOURCE_PAGE_6 differ only in their final digit.
     */
    public static final class ActionSource {
        public static final String AGGREGATE_PAGE = "aggregate_page";
        public static final String ARTICLE = "article";
        public static final String BOTTOM_BUTTON = "bottom_button";
        public static final String CITY_LIST = "city_list";
        public static final String COMMENT = "comment";
        public static final String CORPORATE_JOBS = "corporate_jobs";
        public static final String CORPORATE_PAGE = "corporate_page";
        public static final String DETAIL = "detail";
        public static final String HOME_LIST = "home_list";
        public static final String LINK = "link";
        public static final String LIST = "list";
        public static final String MESSAGE_FOOTER = "message_footer";
        public static final String MESSAGE_LIST = "message_list";
        public static final String MICRO_SHARE = "micro_share";
        public static final String NEW_LOGO = "new_logo";
        public static final String PAGE = "page";
        public static final String POST_RESUME = "post_resume";
        public static final String PRIVATE_CHAT = "private_chat";
        public static final String PROGRAM = "program";
        public static final String RECOMMEND_LIST = "recommend_list";
        public static final String RESUME_DIALOG = "resume_dialog";
        public static final String SEARCH = "search";
        public static final String SHOP_PAGE = "shop_page";
        public static final String SOURCE_PAGE_1 = "source_page_1";
        public static final String SOURCE_PAGE_2 = "source_page_2";
        public static final String SOURCE_PAGE_3 = "source_page_3";
        public static final String SOURCE_PAGE_4 = "source_page_4";
        public static final String SOURCE_PAGE_5 = "source_page_5";
        public static final String SOURCE_PAGE_6 = "source_page_6";
        public static final String TASK_BOX = "task_box";
        public static final String TASK_FOOTER = "task_footer";
        public static final String USER_PAGE = "user_page";
    }

    public static final class ActionTarget {
        public static final String ARTICLE = "article";
        public static final String ARTICLE_DETAIL = "article_detail";
        public static final String BUTTON = "button";
        public static final String BUY_CLICK = "buy_click";
        public static final String BUY_SUCCEED = "buy_succeed";
        public static final String CHAT_USER = "chat_user";
        public static final String CITY = "city";
        public static final String CITY_ITEM = "city_item";
        public static final String CLICK = "click";
        public static final String CLIP = "clip";
        public static final String COMMIT = "commit";
        public static final String CONVERSATION = "conversation";
        public static final String CORPORATE = "corporate";
        public static final String EXPERT = "expert";
        public static final String EXPOSE_BUTTON = "expose_button";
        public static final String FOLLOW_BUTTON = "follow_button";
        public static final String HELPER = "helper";
        public static final String IM_MESSAGE = "im_message";
        public static final String JOB = "job";
        public static final String JOB_TOP = "job_top";
        public static final String MESSAGE_TAB = "message_tab";
        public static final String POST = "post";
        public static final String POST_JOB_PAGE = "post_job_page";
        public static final String POST_RESUME = "post_resume";
        public static final String PRIVATE_MESSAGE = "private_message";
        public static final String RESUME_DIALOG = "resume_dialog";
        public static final String SUBJECT = "subject";
        public static final String SUCCESS = "success";
        public static final String TASK = "task";
        public static final String TASK_BOX = "task_box";
        public static final String TOPIC_LIST = "topic_list";
        public static final String UPLEVEL_CORPORATE = "uplevel_corporate";
        public static final String UPLEVEL_CORPORATE_SUCCESS = "uplevel_corporate_success";
        public static final String USER = "user";
    }

    /**
     * CLICK holds the same text as ActionCodes.CLICK and ActionTarget.CLICK.
     */
    public static final class EventAction {
        public static final String BUTTON_CLICK = "button_click";
        public static final String CLICK = "click";
        public static final String CORP = "corp";
        public static final String DIALOG_CLICK = "dialog_click";
        public static final String POST_VOTE = "post_vote";
        public static final String POST_VOTE_IN_TOPIC = "post_vote_in_topic";
        public static final String RESUME = "resume";
        public static final String TAB_SWITCH = "tab_switch";
    }

    public static final class Label {
        public static final String DEFAULT_OCCUPATION = "default_occupation";
        public static final String SPECIAL_OCCUPATION = "special_occupation";
    }

    /**
     * These values coincide with ActionCodes.ALL_TOPIC, ActionLabels.BANNER and
     * ActionTarget.SUBJECT.
     */
    public static final class OnceKeys {
        public static final String ALL_TOPIC = "all_topic";
        public static final String BANNER = "banner";
        public static final String SUBJECT = "subject";
    }

    /**
     * Page.CORPORATE_HOME, Source.CORPORATE_HOME, ActionPageType.CORPORATE_HOME and
     * ActionLabels.CORPORATE_HOME all hold "corporate_home".
     */
    public static final class Page {
        public static final String CORPORATE_HOME = "corporate_home";
    }

    public static final class Source {
        public static final String CORPORATE_HOME = "corporate_home";
    }

    public static final class Target {
        public static final String USER = "user";
    }

    /**
     * Looks up the joined pair, e.g. isReported("banner", "home") checks for "home:banner"; a null
     * key or scope is joined as the text "null", so it still gives a stable entry.
     */
    public static boolean isReported(String key, String scope) {
        return REPORTED.contains(scope + ":" + key);
    }

    /**
     * Only records the pair and sends nothing; reporting once per key depends on checking
     * isReported before sending and calling this afterwards. Adding a pair already present leaves
     * the set unchanged.
     */
    public static void markReported(String key, String scope) {
        REPORTED.add(scope + ":" + key);
    }

    // ---- typed events: type, event id, data ----

    public void report(String eventId, String data) {
        // Without a type, "et" is still sent, as an empty string.
        send("", eventId, data);
    }

    public void report(String type, String eventId, String data) {
        send(type, eventId, data);
    }

    /**
     * report, commit, commitEvent, commitNewClick and reportEvent with three strings are
     * identical: each passes straight to send.
     */
    public void commit(String type, String eventId, String data) {
        send(type, eventId, data);
    }

    public void commitEvent(String type, String eventId, String data) {
        send(type, eventId, data);
    }

    public void commitNewClick(String type, String eventId, String data) {
        send(type, eventId, data);
    }

    public void reportEvent(String type, String eventId, String data) {
        send(type, eventId, data);
    }

    public void send(String type, String eventId, String data) {
        // Writes the keys et, eid and data, and a null argument becomes "". data is always stored
        // as a string, so JSON text passed as data arrives quoted inside the event, not as a
        // nested object.
        JSONObject event = new JSONObject();
        put(event, "et", type);
        put(event, "eid", eventId);
        put(event, "data", data);
        post(event.toString());
    }

    // ---- action events ----

    public void report(Object label, Object code, Object id, Object target, Object source, Object creator, Object extra) {
        // The seven-argument form is label-first and sends pt and ac empty; the eight-argument
        // forms are pageType-first and send creator empty. The overloads differ only in count, so
        // a call with one argument too few or too many compiles against the other shape, with
        // every field shifted.
        action("", "", label, code, id, target, source, creator, extra);
    }

    public void report(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source, Object extra) {
        action(pageType, action, label, code, id, target, source, "", extra);
    }

    /**
     * reportAction mirrors report exactly, in both its seven-argument and eight-argument shapes.
     */
    public void reportAction(Object label, Object code, Object id, Object target, Object source, Object creator, Object extra) {
        action("", "", label, code, id, target, source, creator, extra);
    }

    public void reportAction(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source, Object extra) {
        action(pageType, action, label, code, id, target, source, "", extra);
    }

    /**
     * commitAction, commitEvent and sendAction are further aliases of the eight-argument shape.
     */
    public void commitAction(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source, Object extra) {
        action(pageType, action, label, code, id, target, source, "", extra);
    }

    public void commitEvent(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source, Object extra) {
        action(pageType, action, label, code, id, target, source, "", extra);
    }

    public void sendAction(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source, Object extra) {
        action(pageType, action, label, code, id, target, source, "", extra);
    }

    public void reportTab(String tab, String action) {
        // Fixes label to "tab" and puts the tab in code: reportTab("home", "click") posts ac
        // "click", label "tab", code "home" and the other six fields empty.
        action("", action, "tab", tab, "", "", "", "", "");
    }

    public void commitEntry(String entry, String feedId, String source, String status) {
        // Maps the arguments onto action fields: ac "entry", label = entry, code = status, id =
        // feedId, source = source; pt, target, creator and extra are empty.
        action("", "entry", entry, status, feedId, "", source, "", "");
    }

    public void commitNewPost(String entry, String label, String clipId, String source) {
        // The arguments cross over: label takes the label argument while code takes entry and id
        // takes clipId; ac is fixed to "post".
        action("", "post", label, entry, clipId, "", source, "", "");
    }

    private void action(Object pageType, Object action, Object label, Object code, Object id, Object target, Object source,
                        Object creator, Object extra) {
        // Every event carries all nine keys pt, ac, label, code, id, target, source, creator and
        // extra, with "" for any that was unset or null, so no key is ever missing.
        JSONObject event = new JSONObject();
        put(event, "pt", pageType);
        put(event, "ac", action);
        put(event, "label", label);
        put(event, "code", code);
        put(event, "id", id);
        put(event, "target", target);
        put(event, "source", source);
        put(event, "creator", creator);
        put(event, "extra", extra);
        post(event.toString());
    }

    // ---- batches: a JSON array of events ----

    public void reportBatch(String events) {
        // Batch and log bodies go out verbatim: nothing checks that they are a JSON array or even
        // valid JSON, and post drops a null or empty string.
        post(events);
    }

    public void commitBatch(String events) {
        post(events);
    }

    public void reportViewEvents(String events) {
        // reportViewEvents and upload are the same pass-through under other names.
        post(events);
    }

    public void upload(String events) {
        post(events);
    }

    /** Sends a page's own log line as it is. */
    public void reportLog(String log) {
        // Takes the same path as the batches, with no wrapping or escaping added.
        post(log);
    }

    /** Calls back the url a page gave for an action (a plain GET). */
    public void reportUrl(final String url) {
        // A null or empty url is ignored without queuing any work.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Runs on the same single worker as post, so it stays in order with the POSTs queued
        // before it.
        EXECUTOR.execute(() -> {
            try {
                // HttpURLConnection defaults to GET, and no body or headers are set here.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // Reading the status code is what sends the request and waits for the answer;
                    // the code itself and the body are ignored.
                    connection.getResponseCode();
                } finally {
                    // Disconnecting in finally releases the connection even when the request
                    // throws.
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // a failed report is dropped
            }
        });
    }

    private static void put(JSONObject event, String key, Object value) {
        try {
            // Every value is stored as a string: an Integer 3 becomes "3", a Boolean true becomes
            // "true", and null becomes "". Because the value is always a String, put never meets a
            // non-finite number here.
            event.put(key, value == null ? "" : String.valueOf(value));
        } catch (JSONException ignored) {
            // keys are never null
        }
    }

    private static void post(final String body) {
        // Checked on the caller's thread, so an empty body never queues a task.
        if (body == null || body.isEmpty()) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                // dsLogUrl() is called on the worker thread when the task runs, not when the
                // report was made.
                HttpURLConnection connection = (HttpURLConnection) new URL(ApiEndpoints.dsLogUrl()).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    // setDoOutput(true) is needed before getOutputStream can be used to write a
                    // body.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // try-with-resources closes the stream, finishing the body, before the status
                    // is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the status completes the exchange; its value is not inspected, so an
                    // error status ends the same way a thrown exception does.
                    connection.getResponseCode();
                } finally {
                    // Runs even when writing fails, so a request that breaks part way does not
                    // keep its connection open.
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // a failed report is dropped
            }
        });
    }
}
