/*
 * Upgrade prompt that runs an in-app purchase through BillingHelper. onCreate wires the buttons,
 * and then startBilling creates the helper, shows the shared progress dialog and starts setup with
 * a BillingSetupListener. The inventory, purchase, button and dialog listener classes hold this
 * activity and call back into its package-private methods. startPurchase launches the flow for
 * upgradeSku with request code 10001 and a new UUID payload, and the result returns through
 * onActivityResult. finishWithUpgradeStatus stores the outcome in the "app_upgrade_status"
 * preference and can end the screen with RESULT_OK or RESULT_CANCELED.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ta.analytics.AnalyticsManager;
import com.ta.billing.BillingHelper;
import com.ta.billing.BillingListener;
import com.ta.billing.PurchaseCallback;
import com.ta.billing.PurchaseResult;
import com.ta.voicetag.ui.VoiceTagUtils;

public class NagScreenAct extends Activity {

	static final String productId = "VoiceTagPro_product";
	static final String trackingName = "Nag screen";

	/**
	 * The purchase result request code.
	 */
	static final int requestCode = 10001;

	/**
	 * The progress dialog.
	 */
	static Dialog progressDialog = null;

	public AnalyticsManager tracker;

	BillingHelper billingHelper;
	/**
	 * Both listeners are made at construction and hold this activity. billingHelper stays null
	 * until startBilling runs in onCreate.
	 */
	BillingListener billingListener = new BillingInventoryListener(this);
	PurchaseCallback purchaseCallback = new BillingPurchaseListener(this);

	private void initTracker() {
		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
			tracker.trackView("Nag");
		}
	}

	private void startBilling() {
		String billingKey = "YOUR_PLAY_BILLING_PUBLIC_KEY";
		billingHelper = new BillingHelper(this, billingKey);
		billingHelper.enableDebugLogging(false);
		// The wait dialog is already showing when setup starts.
		showProgressDialog();
		billingHelper.startSetup(new BillingSetupListener(this));
	}

	static final String upgradeSku = "voice_tag_pro_upgrade";
	static final String testPurchasedSku = "android.test.purchased";
	static final String testCanceledSku = "android.test.canceled";

	private void setupButtons() {
		final Button upgradeButton = (Button) findViewById(R.id.nag_screen_buy_button);
		final Button closeButton = (Button) findViewById(R.id.nag_screen_cancel_button);


		upgradeButton.setOnClickListener(new NagScreenUpgradeClickListener(this));
		closeButton.setOnClickListener(new NagScreenCloseClickListener(this));
	}

	/**
	 * Start the in-app purchase flow without a transition animation.
	 */
	final void retryPurchase() {
		// Exceptions are printed and swallowed, and overridePendingTransition(0, 0) turns off the
		// transition animation.
		try {
			startPurchase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		overridePendingTransition(0, 0);
	}

	/**
	 * Show the progress dialog.
	 */
	final void showProgressDialog() {
		progressDialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		progressDialog.setContentView(R.layout.progress_dialog_with_msg);

		progressDialog.setCancelable(false);
		final TextView msgView = (TextView) progressDialog
				.findViewById(R.id.textView_please_wait);
		msgView.setText(getResources().getString(R.string.message_please_wait));
		progressDialog.show();
	}

	/**
	 * Hide the progress dialog.
	 */
	final void hideProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Set the result to canceled.
	 */
	void finishCanceled() {
		// Only sets the result and does not finish, so callers such as onBackPressed call finish
		// themselves.
		setResult(Activity.RESULT_CANCELED);

	}

	/**
	 * Show an error.
	 * 
	 * @param s
	 *            The error to show.
	 */
	void showError(String s) {
		showMessage("Error: " + s);
	}

	/**
	 * Called after an inventory query or a failed purchase check; does nothing.
	 * 
	 * @param b
	 *            The ready status.
	 */
	void setUpgradeEnabled(boolean b) {

	}

	/**
	 * Finish with the passed upgrade status.
	 * 
	 * @param status
	 *            True if the purchase was successful, false otherwise.
	 * @param finishing
	 *            True if finishing, false otherwise.
	 */
	void finishWithUpgradeStatus(boolean status, boolean finishing) {
		// persist the upgrade status

		VoiceTagUtils.putBooleanPref(this, "app_upgrade_status", status);

		// With finishing false, the status is still saved but the screen stays open and no result
		// is set.
		if (finishing) {
			if (status) {
				setResult(Activity.RESULT_OK);
			} else {
				setResult(Activity.RESULT_CANCELED);
			}
			finish();
		}
	}

	/**
	 * Check the specified purchase.
	 * 
	 * @param result
	 *            The purchase to check.
	 * @return Always true.
	 */
	boolean consumePurchase(PurchaseResult result) {
		result.getPayload();
		return true;
		
	}

	/**
	 * Start the purchase flow.
	 */
	public void startPurchase() {
		// Every attempt shows a new dialog and sends a new UUID as the payload.
		showProgressDialog();

		String payLoad = VoiceTagUtils.newUuid();

		try {
			// Launch errors are printed and swallowed.
			billingHelper.launchPurchaseFlow(this, upgradeSku, requestCode,purchaseCallback,
					payLoad);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Show a message.
	 * 
	 * @param s
	 *            The message to show.
	 */
	void showMessage(String s) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(s);
		builder.setPositiveButton("OK", new NagScreenDialogClickListener(this));
		builder.create().show();
	}

	/**
	 * Handle on activity result.
	 * 
	 * @param request
	 *            The request code.
	 * @param result
	 *            The result code.
	 * @param data
	 *            The intent results.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		
		// The billing helper sees the result first, and only results it does not handle reach the
		// superclass. billingHelper must still be non-null here, since onDestroy clears it.
		if (!billingHelper.handleActivityResult(request, result, data)) {
			super.onActivityResult(request, result, data);
		}
		
	}

	/**
	 * Handle on back pressed.
	 */
	@Override
	public void onBackPressed() {

		finishCanceled();
		finish();
	}

	/**
	 * Handle on create.
	 * 
	 * @param savedInstanceState
	 *            The saved state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, which a window feature request requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nag_screen);
		setupButtons();
		initTracker();
		// Billing starts last, after the buttons and tracker are ready.
		startBilling();
	}

	/**
	 * Handle on destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Disposed only if startBilling created it, and the field is cleared either way.
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

	/**
	 * Handle on pause.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		if (tracker != null) {
			tracker.release();
			tracker = null;
		}

	}

	/**
	 * Handle on resume.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		initTracker();

	}

	/**
	 * Handle on start.
	 */
	@Override
	protected void onStart() {

		super.onStart();

		
	}
}
