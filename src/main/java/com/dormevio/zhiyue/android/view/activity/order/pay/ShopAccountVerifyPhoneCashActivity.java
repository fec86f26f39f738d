/*
 * Confirms the user's bound phone with an SMS code and then submits a cash withdrawal. Tapping the
 * send button requests a code. The server reply carries a digest of that code, kept in smsVerify,
 * and starts a 60-second countdown that re-enables the button when it ends. Tapping save checks
 * the typed code against that digest on the device. Only on a match does it call applyWithdraw
 * with the amount passed in through startForResult. The caller receives either the returned
 * account info when the withdrawal succeeds, or, through the overridden finish, the verify code or
 * a cancellation.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DigestUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.dormevio.zhiyue.android.view.ayncio.AccountApiTask;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import cn.dorvavia.R;

import java.lang.reflect.Field;

public class ShopAccountVerifyPhoneCashActivity extends FrameActivityBase {

	public final static String ACCOUNTINFO_META = "accountinfo_meta";
	public final static String ACCOUNTINFO_CASH = "accountinfo_cash";
	public final static String VERIFY_CODE = "VERIFY_CODE";

	/**
	 * 验证码重新发送等待时间
	 */
	final static int VERIFY_CODE_RESENT_DELAY = 60;

	final static String REMAINS = "REMAINS";
	final static String VERIFY_SUCCESS = "VERIFY_SUCCESS";

	/**
	 * Seconds left in the resend countdown; startCodeResendWait sets it and onEachSecond lowers it
	 * once per tick.
	 */
	int remains;
	/**
	 * Set as soon as the typed code matches smsVerify. It is not reset if the withdrawal then
	 * fails, so a later finish still reports RESULT_OK with the code.
	 */
	boolean verifySuccess = false;

	/**
	 * Digest from the send-code reply; blank until a send succeeds, and replaced by each
	 * successful resend.
	 */
	String smsVerify;

	String verifyCode;

	/**
	 * Amount string from the launching intent; it is parsed with Float.parseFloat only when the
	 * withdrawal is submitted, so it must be numeric by then.
	 */
	private String cash;

	public static void startForResult(Activity activity, int requestCode,
			String cash) {
		Intent intent = new Intent(activity,
				ShopAccountVerifyPhoneCashActivity.class);
		intent.putExtra(ACCOUNTINFO_CASH, cash);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Every exit through this method reports the outcome of code verification. The withdrawal
	 * success path calls super.finish directly so that this method does not replace its
	 * account-info result.
	 */
	@Override
	public void finish() {
		if (verifySuccess) {
			Intent intent = new Intent();
			intent.putExtra(VERIFY_CODE, verifyCode);
			setResult(Activity.RESULT_OK, intent);
		} else
			setResult(Activity.RESULT_CANCELED);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_account_verify_phone);
		initSlidingMenu(true);

		cash = getIntent().getStringExtra(ACCOUNTINFO_CASH);

		((TextView) findViewById(com.sigmob.sdk.R.id.header_title)).setText(R.string.check_phone);
		show();
	}

	/**
	 * 验证验证码是否正确
	 *
	 */
	private boolean checkVerifyCode(String code, String verify) {
		String pCode = DigestUtils.digest(code + code);
		return pCode.equalsIgnoreCase(verify);
	}

	/**
	 * Each tick shows the current remains, then decrements it and posts itself again until it
	 * reaches zero. Starting from 60, the ticks show 60 down to 1, and the tick that shows 1
	 * restores the button's colour, label and clickability.
	 */
	private void onEachSecond() {
		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((TextView) findViewById(R.id.btn_send_verify_code))
						.setText(String
								.format(getString(R.string.verify_code_waiting_second),
										remains));

				if (--remains <= 0) {
					findViewById(R.id.btn_send_verify_code).setClickable(true);
					((Button) findViewById(R.id.btn_send_verify_code))
							.setBackgroundColor(Color.parseColor("#ff3da1ff"));
					((Button) findViewById(R.id.btn_send_verify_code))
							.setText(R.string.pay_registe_send_verify_code);
				} else
					onEachSecond();
			}
		}, 1000);
	}

	private void show() {

		final ZhiyueApplication application = (ZhiyueApplication) getApplication();

		final User user = ((ZhiyueApplication) getApplication())
				.getAppModel().getUser();
		// Without a bound phone the method returns before any listener is attached, so the send,
		// save and change-phone controls do nothing.
		if (user == null || StringUtils.isBlank(user.getPhone()))
			return;

		final String phone = user.getPhone();

		((TextView) findViewById(R.id.text_phone_number_info)).setText(phone);
		findViewById(R.id.btn_send_verify_code).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						AccountApiTask accountApiTask = new AccountApiTask(
								(((ZhiyueApplication) getApplication()))
										.getAppModel());
						accountApiTask.sendSmsVerifyCode("10",
								new AsyncQuery.QueryCallback<VoSendSmsResult>() {

							@Override
							public void onBegin() {
								findViewById(R.id.header_progress)
										.setVisibility(View.VISIBLE);
								// The button is re-enabled only on failure; after a successful
								// send it stays disabled until the countdown ends.
								findViewById(R.id.btn_send_verify_code)
										.setClickable(false);
							}

							@Override
							public void handle(Exception ex, VoSendSmsResult result,
									int retry) {
								findViewById(R.id.header_progress)
										.setVisibility(View.INVISIBLE);
								// A non-zero result code counts as a failure, just like an
								// exception or a missing result. The server's message is shown
								// when it has one, and a generic error otherwise.
								if (ex != null || result == null || result.getResult() != 0) {
									findViewById(R.id.btn_send_verify_code)
											.setClickable(true);
									((Button) findViewById(R.id.btn_send_verify_code))
											.setBackgroundColor(Color
													.parseColor("#ff3da1ff"));
									((Button) findViewById(R.id.btn_send_verify_code))
											.setText(R.string.pay_registe_send_verify_code);
									String message = getString(R.string.error_unknown);
									if (result != null && StringUtils.isNotBlank(result.getMessage()))
										message = result.getMessage();
									notice(message);

								} else {
									// The send button stays locked for VERIFY_CODE_RESENT_DELAY
									// seconds, which blocks a resend until the countdown ends.
									startCodeResendWait(VERIFY_CODE_RESENT_DELAY);
									smsVerify = result.getVerify();
								}
							}
						});
					}
				});
		// Reflection on the private TextView cursor field can fail on some platform versions; any
		// exception is swallowed and the default cursor stays.
		try {
			// Use the custom cursor drawable for the verify code field
			Field field = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			field.setAccessible(true);
			field.set(
					((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info)),
					R.drawable.cursor_ico);
		} catch (Exception ignored) {
		}

		findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String code = ((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info))
						.getText().toString();
				// Malformed input is rejected before any server call.
				if (!StringUtils.isVerifyCode(code)) {
					notice(R.string.error_verify_code_format);
					return;
				}

				// Save stays unclickable while a submit is in progress, and each exit path below
				// makes it clickable again.
				findViewById(R.id.btn_save).setClickable(false);
				// A blank digest means no code has been sent successfully yet, so no typed code
				// can match.
				if (StringUtils.isBlank(smsVerify)) {
					findViewById(R.id.btn_save).setClickable(true);
					ToastUtils2.show(ShopAccountVerifyPhoneCashActivity.this, "验证码不正确，请获取验证码");
					return;
				}

				if (checkVerifyCode(code, smsVerify)) {
					verifySuccess = true;

					verifyCode = code;

					AccountApiTask accountApiTask = new AccountApiTask(
							(((ZhiyueApplication) getApplication()))
									.getAppModel());
					// The server digest, not the typed code, is sent. If cash does not parse as a
					// float, this line throws before any request is made.
					accountApiTask.applyWithdraw(smsVerify, "0", Float.parseFloat(cash), "",
							new AsyncQuery.QueryCallback<AccountInfoMeta>() {

								@Override
								public void onBegin() {

								}

								@Override
								public void handle(Exception e, AccountInfoMeta result, int retry) {
									findViewById(R.id.btn_save).setClickable(true);

									if (null == e) {
										Intent intent = new Intent();
										intent.putExtra(ACCOUNTINFO_META, result);
										setResult(Activity.RESULT_OK, intent);
										// Skips this class's finish, which would otherwise replace
										// this account-info result with the verify-code intent,
										// because verifySuccess is already true.
										ShopAccountVerifyPhoneCashActivity.super.finish();
									} else {
										// On failure the screen stays open and shows an alert, and
										// verifySuccess remains true.
										DialogUtils
												.showAlertDialog(ShopAccountVerifyPhoneCashActivity.this,
														getLayoutInflater(),
														getString(R.string.action_fail)
																+ ":" + e.getMessage(),
														"",
														getString(R.string.btn_ok),
														false, false, null);
									}
								}
							});
				} else {
					findViewById(R.id.btn_save).setClickable(true);
					notice(R.string.error_check_verify_code);
				}

			}
		});
		findViewById(R.id.tv_pavp_change_bind_phone).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
				// Opens the change-phone screen with the current number, while this activity stays
				// underneath it.
				VipChangeBindPhoneActivity.start(ShopAccountVerifyPhoneCashActivity.this.getActivity(), phone);
					}
				});
	}

	/**
	 * Greys the button and shows the first count at once; the first tick of onEachSecond shows the
	 * same number again a second later before counting down.
	 */
	private void startCodeResendWait(int delay) {
		remains = delay;

		((Button) findViewById(R.id.btn_send_verify_code))
				.setText(String.format(
						getString(R.string.verify_code_waiting_second), remains));
		((Button) findViewById(R.id.btn_send_verify_code))
				.setBackgroundColor(Color.parseColor("#ffDCDCDC"));

		onEachSecond();
	}

}
