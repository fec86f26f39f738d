/*
 * Builds most dialogs from one shared layout in build. It fills in the title, message and two
 * buttons, hides any part given no text, and makes each button dismiss the dialog before running
 * its listener. The many public variants differ only in the texts, cancel flags and listeners they
 * pass to build, or to loadingDialog for loading dialogs. Methods named create… return the dialog
 * unshown, and those named show… show it first. A few methods then reach into the built dialog to
 * reveal an image or input field, or to replace the confirm handler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import java.util.List;

import cn.dorvavia.R;

/**
 * The app's dialogs: a title, a message and one or two buttons (the first confirms, the second
 * cancels). A button closes the dialog and then runs its listener; a cancelable dialog also closes on
 * back. Loading dialogs show a spinner with a message.
 */
public class DialogUtils {

    /** The resume form of the job pages, and the request it is started with. */
    static final String RESUME_FORM = "com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity";
    /**
     * The request code given to startActivityForResult when the resume form is opened, so the
     * calling activity can recognise that result.
     */
    static final int REQUEST_RESUME = 10096;

    /** Runs when a dialog's button is clicked; gets the clicked button. */
    public interface DialogClickListener extends View.OnClickListener {
    }

    /** Runs when a dialog is closed. */
    public interface DismissListener {
        /**
         * Takes no arguments, so the caller learns only that the dialog closed, not how it closed.
         */
        void onDismiss();
    }

    /** The name some callers give {@link DismissListener}. */
    public interface DialogDismissListener extends DismissListener {
    }

    /** Gets the text typed into the link input dialog. */
    public interface LinkInputListener {
        /**
         * view is the clicked confirm button, and contents is the typed text, already trimmed.
         */
        void onInput(View view, String contents);
    }

    /**
     * Read from the platform's build constants; none of the dialogs here use it.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    // ---- loading dialogs ----

    public static Dialog createLoadingDialog(Context context) {
        // Uses the default loading text. No cancel listener is passed, so back cannot close the
        // dialog and the caller must dismiss it.
        return loadingDialog(context, context.getString(R.string.coreview_loading), null);
    }

    public static Dialog createLoadingDialog(Context context, LayoutInflater inflater, int messageId) {
        // The inflater is not used, because loadingDialog inflates from the context itself.
        return loadingDialog(context, context.getString(messageId), null);
    }

    /** A loading dialog whose cancel (back) runs the listener. */
    public static Dialog createLoadingDialog(Context context, LayoutInflater inflater, int messageId, final View.OnClickListener cancelListener) {
        // Starts out not cancelable, as loadingDialog makes it.
        final Dialog dialog = loadingDialog(context, context.getString(messageId), null);
        if (cancelListener != null) {
            // Only with a listener does back cancel the dialog. The listener then gets the
            // window's root view, or null when the dialog has no window. Outside taps still do
            // nothing.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(d -> cancelListener.onClick(dialog.getWindow() == null ? null : dialog.getWindow().getDecorView()));
        }
        return dialog;
    }

    public static Dialog createProgressDialog(Context context, LayoutInflater inflater, int messageId) {
        // Builds the same dialog as createLoadingDialog; only the name differs.
        return loadingDialog(context, context.getString(messageId), null);
    }

    public static Dialog showLoadingDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        // The dialog is shown before it is returned, so the caller can keep it and dismiss it
        // later.
        Dialog dialog = loadingDialog(context, message, cancelListener);
        dialog.show();
        return dialog;
    }

    public static Dialog showProgressDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        return showLoadingDialog(context, message, cancelListener);
    }

    private static Dialog loadingDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.coreview_loading_dialog, null);
        ((TextView) view.findViewById(R.id.tv_cld_message)).setText(message);
        dialog.setContentView(view);
        // Back cancels only when a cancel listener exists; otherwise the dialog stays up until
        // dismissed in code.
        dialog.setCancelable(cancelListener != null);
        // Outside taps never close a loading dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    // ---- message dialogs ----

    /** A dialog with a title and message and no button, not yet shown. */
    public static Dialog createTipDialog(Context context, LayoutInflater inflater, String title, String message) {
        // With no button text, build hides both buttons, so the dialog can be closed only by back
        // or an outside tap.
        return build(context, title, message, null, null, true, true, null, null);
    }

    public static Dialog showMessage(Context context, String message) {
        // The null title is hidden. With no listener, the single OK button only closes the dialog.
        return show(build(context, null, message, context.getString(R.string.coreview_ok), null, true, true, null, null));
    }

    public static Dialog showDialog(Context context, String title, String message, String button, View.OnClickListener listener) {
        // Builds the same one-button dialog as showSingleButtonDialog and showMessageDialog: the
        // null cancel text hides the second button.
        return show(build(context, title, message, button, null, true, true, listener, null));
    }

    public static Dialog showSingleButtonDialog(Context context, String title, String message, String button, View.OnClickListener listener) {
        return show(build(context, title, message, button, null, true, true, listener, null));
    }

    public static Dialog showMessageDialog(Context context, String title, String message, String button, View.OnClickListener listener) {
        return show(build(context, title, message, button, null, true, true, listener, null));
    }

    public static Dialog showMessageDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           boolean cancelable, boolean cancelOnTouchOutside, View.OnClickListener listener) {
        // The inflater is not used. cancelable governs back and cancelOnTouchOutside governs
        // outside taps, set separately.
        return show(build(context, title, message, button, null, cancelable, cancelOnTouchOutside, listener, null));
    }

    public static Dialog showInfoDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                        boolean cancelable, boolean cancelOnTouchOutside, View.OnClickListener listener) {
        return show(build(context, title, message, button, null, cancelable, cancelOnTouchOutside, listener, null));
    }

    public static Dialog showAlertDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                         boolean cancelable, View.OnClickListener listener) {
        // One flag controls both back and outside-tap cancelling.
        return show(build(context, title, message, button, null, cancelable, cancelable, listener, null));
    }

    public static Dialog showAlertDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                         boolean cancelable, boolean cancelOnTouchOutside, View.OnClickListener listener) {
        return show(build(context, title, message, button, null, cancelable, cancelOnTouchOutside, listener, null));
    }

    public static Dialog showOneButtonDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                             boolean cancelable, View.OnClickListener listener) {
        return show(build(context, title, message, button, null, cancelable, cancelable, listener, null));
    }

    public static Dialog showResumeTipDialog(Context context, String message, View.OnClickListener listener) {
        // The confirm button reads "go complete". Cancel has no listener, so it only closes the
        // dialog.
        return show(build(context, null, message, context.getString(R.string.coreview_go_complete), context.getString(R.string.coreview_cancel),
                true, true, listener, null));
    }

    /** Shows a picture, closed by a tap on it. */
    public static Dialog showImageDialog(Context context, Drawable drawable) {
        // Given no texts, build hides the title, message and both buttons, so only the picture
        // shows.
        final Dialog dialog = build(context, null, null, null, null, true, true, null, null);
        // The image view starts hidden in the shared layout. It can be found on the dialog because
        // build has already set the content view.
        ImageView image = dialog.findViewById(R.id.iv_cd_image);
        image.setImageDrawable(drawable);
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(v -> dialog.dismiss());
        return show(dialog);
    }

    // ---- confirm dialogs ----

    public static Dialog showConfirmDialog(Context context, String title, String message, String button, View.OnClickListener listener) {
        // Adds a cancel button that only closes the dialog.
        return show(build(context, title, message, button, context.getString(R.string.coreview_cancel), true, true, listener, null));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, View.OnClickListener listener) {
        return show(build(context, title, message, context.getString(R.string.coreview_ok), context.getString(R.string.coreview_cancel), true, true, listener, null));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           View.OnClickListener listener) {
        return show(build(context, title, message, button, context.getString(R.string.coreview_cancel), true, true, listener, null));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           View.OnClickListener listener, View.OnClickListener cancelListener) {
        // cancelListener runs only when the cancel button is clicked, after dismissal. Closing the
        // dialog with back or an outside tap does not call it.
        return show(build(context, title, message, button, context.getString(R.string.coreview_cancel), true, true, listener, cancelListener));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           boolean cancelable, View.OnClickListener listener) {
        return show(build(context, title, message, button, context.getString(R.string.coreview_cancel), cancelable, cancelable, listener, null));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           String cancelButton, boolean cancelable, View.OnClickListener listener) {
        // A null or empty cancelButton hides the second button and leaves a one-button dialog.
        return show(build(context, title, message, button, cancelButton, cancelable, cancelable, listener, null));
    }

    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                           String cancelButton, boolean cancelable, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return show(build(context, title, message, button, cancelButton, cancelable, cancelable, listener, cancelListener));
    }

    public static Dialog showConfirm(Context context, LayoutInflater inflater, String title, String message, View.OnClickListener listener) {
        return showConfirmDialog(context, inflater, title, message, listener);
    }

    public static Dialog showConfirm(Context context, LayoutInflater inflater, String title, String message, String button,
                                     String cancelButton, boolean cancelable, View.OnClickListener listener) {
        // Every showConfirm, showChoiceDialog, showSelectDialog and showTwoButtonDialog form
        // produces the same two-button dialog through showConfirmDialog.
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, null);
    }

    public static Dialog showConfirm(Context context, LayoutInflater inflater, String title, String message, String button,
                                     String cancelButton, boolean cancelable, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, cancelListener);
    }

    public static Dialog showChoiceDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                          String cancelButton, boolean cancelable, View.OnClickListener listener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, null);
    }

    public static Dialog showChoiceDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                          String cancelButton, boolean cancelable, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, cancelListener);
    }

    public static Dialog showSelectDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                          String cancelButton, boolean cancelable, View.OnClickListener listener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, null);
    }

    public static Dialog showSelectDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                          String cancelButton, boolean cancelable, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, cancelListener);
    }

    public static Dialog showTwoButtonDialog(Context context, LayoutInflater inflater, String title, String message, String button,
                                             String cancelButton, boolean cancelable, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return showConfirmDialog(context, inflater, title, message, button, cancelButton, cancelable, listener, cancelListener);
    }

    public static Dialog showDeleteConfirmDialog(Context context, LayoutInflater inflater, String title, String message, View.OnClickListener listener) {
        // Like showConfirmDialog, but the confirm button reads "delete".
        return show(build(context, title, message, context.getString(R.string.coreview_delete), context.getString(R.string.coreview_cancel), true, true, listener, null));
    }

    /** Asks before the typed content is cleared. */
    public static Dialog showClearConfirm(Context context, View.OnClickListener listener, View.OnClickListener cancelListener) {
        // There is no title; both listeners run after the dialog has closed.
        return show(build(context, null, context.getString(R.string.coreview_clear_confirm), context.getString(R.string.coreview_ok),
                context.getString(R.string.coreview_cancel), true, true, listener, cancelListener));
    }

    /** Asks before the screen is left without saving. */
    public static Dialog showExitConfirm(Context context, View.OnClickListener listener, View.OnClickListener cancelListener) {
        return show(build(context, null, context.getString(R.string.coreview_exit_confirm), context.getString(R.string.coreview_ok),
                context.getString(R.string.coreview_cancel), true, true, listener, cancelListener));
    }

    /** Asks for a link; its confirm hands the typed text (trimmed) to the listener. */
    public static Dialog showLinkInputDialog(Context context, String content, final LinkInputListener listener, View.OnClickListener cancelListener) {
        // No confirm listener is passed, because the handler set below replaces the one that build
        // installed.
        final Dialog dialog = build(context, context.getString(R.string.coreview_input_link), null, context.getString(R.string.coreview_ok),
                context.getString(R.string.coreview_cancel), true, true, null, cancelListener);
        // The input field starts hidden in the shared layout and is revealed only here. It is
        // prefilled with the given content.
        final EditText input = dialog.findViewById(R.id.et_cd_input);
        input.setVisibility(View.VISIBLE);
        input.setText(content);
        // Replacing the handler drops build's dismiss step, so this handler has to dismiss the
        // dialog itself before passing on the text.
        dialog.findViewById(R.id.bt_cd_positive).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // Typed text "  hello " reaches the listener as "hello".
                listener.onInput(v, input.getText().toString().trim());
            }
        });
        return show(dialog);
    }

    /** Asks to turn on notifications (to be told of the new follower's posts). */
    public static Dialog showNotificationPopup(Context context, int type, int source, View.OnClickListener listener, DismissListener dismissListener) {
        // Shows the same dialog as showNotificationPermissionDialog, with the same message.
        return notificationDialog(context, context.getString(R.string.coreview_notification_message), listener, dismissListener);
    }

    public static Dialog showNotificationPermissionDialog(Context context, int type, int source, View.OnClickListener listener,
                                                          DismissListener dismissListener) {
        return notificationDialog(context, context.getString(R.string.coreview_notification_message), listener, dismissListener);
    }

    /** Asks to turn on notifications so that new jobs are not missed. */
    public static Dialog showPushDialog(Context context, View.OnClickListener listener, DismissListener dismissListener, int type) {
        // Only the message differs from the notification dialogs.
        return notificationDialog(context, context.getString(R.string.coreview_push_message), listener, dismissListener);
    }

    private static Dialog notificationDialog(Context context, String message, View.OnClickListener listener, final DismissListener dismissListener) {
        // The confirm button reads "go open" and runs listener; cancel only closes the dialog.
        Dialog dialog = build(context, context.getString(R.string.coreview_notification_title), message,
                context.getString(R.string.coreview_go_open), context.getString(R.string.coreview_cancel), true, true, listener, null);
        if (dismissListener != null) {
            // A dismiss listener fires however the dialog closes: either button, back or an
            // outside tap.
            dialog.setOnDismissListener(d -> dismissListener.onDismiss());
        }
        return show(dialog);
    }

    /** Tells an anonymous user to sign in to receive the reward: its button opens the sign-in. */
    public static Dialog showRewardLoginDialog(final Activity activity, String button, int exp, int score) {
        // The string resource receives exp and then score as its format arguments, in that order.
        String message = activity.getString(R.string.coreview_reward_message, exp, score);
        return show(build(activity, null, message, button, activity.getString(R.string.coreview_cancel), true, true,
                v -> com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity.start(activity), null));
    }

    /**
     * Tells a job seeker without a resume to write one before applying for the job: its button opens
     * the resume form, which gets the job to apply for.
     */
    public static Dialog show(final Activity activity, final String jobId, final int type) {
        return show(build(activity, null, activity.getString(R.string.coreview_resume_first), activity.getString(R.string.coreview_go_complete),
                activity.getString(R.string.coreview_cancel), true, true, v -> {
                    // The resume form is addressed by class name. It gets the job id and type as
                    // extras, and the request code so the result can be matched.
                    Intent intent = new Intent().setClassName(activity, RESUME_FORM);
                    intent.putExtra("jobId", jobId);
                    intent.putExtra("type", type);
                    activity.startActivityForResult(intent, REQUEST_RESUME);
                }, null));
    }

    /** A page's alert: its title, text and buttons; the confirm button opens the alert's link, when it has one. */
    public static Dialog showBasicAlert(final Activity activity, final ConfirmBvo confirm) {
        // Every text comes from confirm. A null or empty text hides its part, so an alert with no
        // cancel text has a single button.
        return show(build(activity, confirm.getTitle(), confirm.getContent(), confirm.getConfirm(), confirm.getCancel(), true, true,
                v -> openLink(activity, confirm.getLink()), null));
    }

    /** A page's alert about the user's open jobs: it tells how many there are; confirm opens the alert's link. */
    public static Dialog showJobsAlert(final Activity activity, final ConfirmBvo confirm, List<JobBvo> jobs) {
        String message = confirm.getContent();
        if (jobs != null && !jobs.isEmpty()) {
            // With content "Hi" and 3 jobs the message becomes "Hi", a newline, then the open-jobs
            // text formatted with 3. With null content only the jobs text remains; with no jobs
            // the content is unchanged.
            message = (message == null ? "" : message + "\n") + activity.getString(R.string.coreview_open_jobs, jobs.size());
        }
        return show(build(activity, confirm.getTitle(), message, confirm.getConfirm(), confirm.getCancel(), true, true,
                v -> openLink(activity, confirm.getLink()), null));
    }

    private static void openLink(Activity activity, final String link) {
        // A null or empty link makes confirm only close the dialog.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Wraps the link as a Linkable of type "url" whose id is the link itself, and hands it to
        // LinkNavigator.
        LinkNavigator.open(activity, new LinkNavigator.Linkable() {
            @Override
            public String getLinkType() {
                return "url";
            }

            @Override
            public String getLinkId() {
                return link;
            }
        });
    }

    /** Offers a job poster to post another job: its button opens the job form. */
    public static Dialog showPostJobDialog(final Activity activity) {
        // Confirm opens the job form through PostaJobActivity.startForResult with these arguments;
        // cancel only closes the dialog.
        return show(build(activity, null, activity.getString(R.string.coreview_post_job_message), activity.getString(R.string.coreview_go_post),
                activity.getString(R.string.coreview_cancel), true, true,
                v -> PostaJobActivity.startForResult(activity, 10088, 1), null));
    }

    // ---- the common dialog ----

    private static Dialog show(Dialog dialog) {
        // Shows the dialog and returns it, so each public method can return in one expression.
        dialog.show();
        return dialog;
    }

    private static Dialog build(Context context, String title, String message, String button, String cancelButton,
                                boolean cancelable, boolean cancelOnTouchOutside,
                                final View.OnClickListener listener, final View.OnClickListener cancelListener) {
        // Declared final so both button handlers can dismiss it.
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.coreview_dialog, null);
        // Each text is set, and its view hidden when the text is null or empty; a null cancel text
        // therefore yields a one-button dialog.
        setText(view.findViewById(R.id.tv_cd_title), title);
        setText(view.findViewById(R.id.tv_cd_message), message);
        TextView positive = view.findViewById(R.id.bt_cd_positive);
        TextView negative = view.findViewById(R.id.bt_cd_negative);
        setText(positive, button);
        setText(negative, cancelButton);
        // Each button dismisses first and then runs its listener, if there is one; a null listener
        // makes the button only close the dialog.
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        // The content view is set here, so callers of build can find the shared layout's views on
        // the dialog.
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // This follows setCancelable. In Dialog, passing true here also turns cancelable back on,
        // so cancelable false with cancelOnTouchOutside true still lets back close the dialog.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    private static void setText(View view, String text) {
        ((TextView) view).setText(text);
        // Null and empty text both hide the view. TextUtils.isEmpty does not trim, so text made
        // only of spaces stays visible.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The share targets in a grid; tapping one shares the info there (through ShareToSNSAction) and closes the dialog. */
    public static void showShareDialog(com.dormevio.zhiyue.android.ZhiyueApplication application, Context context,
                                         LayoutInflater inflater, java.util.List<app.share.ShareChannel> channels,
                                         com.dormevio.zhiyue.android.view.activity.community.ShareInfo shareInfo, int shareType) {
        // Passes defaults: no listeners, flag 1, no QR code, no title and no custom text.
        showShareDialog(application, context, inflater, channels, shareInfo, shareType, null, null, 1, false, null, null);
    }

    /**
     * The share sheet: a grid of the share channels; picking one shares the info there (through ShareToSNSAction, with
     * its type, listeners, flag and the text a channel such as Weibo takes) and closes the sheet, as cancel does. The
     * callers show it with no app QR code and no title.
     */
    public static void showShareDialog(com.dormevio.zhiyue.android.ZhiyueApplication application, Context context,
                                       LayoutInflater inflater, List<app.share.ShareChannel> channels,
                                       com.dormevio.zhiyue.android.view.activity.community.ShareInfo shareInfo,
                                       int shareType, app.share.ShareToSNSAction.ActionMessageListener listener,
                                       app.share.ShareToSNSAction.BackDialogListener backDialogListener, int flag,
                                       boolean showAppQrCode, String title, String customText) {
        // Unlike the other dialogs here, this one uses the normal_dialog style.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View contentView = inflater.inflate(R.layout.dialog_cutt_share_sns, null);
        app.share.ShareToSNSAction action = new app.share.ShareToSNSAction(context, application, shareInfo, shareType,
                listener, backDialogListener, flag, customText);
        // ShareToSNSAction fills the grid and handles the picks. It receives dialog::dismiss so it
        // can close the sheet after a channel is chosen.
        action.setGridAdapter((android.widget.GridView) contentView.findViewById(R.id.share_grid), channels,
                dialog::dismiss);
        // Both the cancel button and the preview area close the sheet.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.lay_preview).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);
        // Outside taps cancel the sheet. Back also cancels it, since a Dialog is cancelable unless
        // told otherwise.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
