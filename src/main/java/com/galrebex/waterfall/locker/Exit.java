/*
 * Shows a full-screen web page at an address formed from a string stored in PasscodeStore plus
 * this app's package name, and replaces the default Back behaviour with a three-button dialog.
 * Links with the market scheme go to an installed store app through ACTION_VIEW, or are rewritten
 * to a web address when no app can open them. The dialog's buttons open this app's store listing,
 * close the activity, or just dismiss the dialog.
 */
package com.galrebex.waterfall.locker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Exit extends Activity {

	/**
	 * Holds the activity itself and supplies the Context for reading the stored address.
	 */
	Context context = this;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit);
		WebView myWebView = (WebView) findViewById(R.id.webview);
		// Together with LOAD_NO_CACHE, this keeps the page from being cached, so each launch loads
		// it from the network.
		myWebView.getSettings().setAppCacheEnabled(false);
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		myWebView.getSettings().setLoadsImagesAutomatically(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		myWebView.loadUrl(PasscodeStore.getSecondaryCode(context) + context.getPackageName());
		myWebView.setWebViewClient(new WebViewClient() {
			// Opens market links in the store app, falling back to the web store
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean overrideUrlLoading = false;
				// Any other scheme leaves the result false, so the WebView loads that link itself.
				if (Uri.parse(url).getScheme().equals("market")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						view.getContext().startActivity(intent);
						overrideUrlLoading = true;
					} catch (ActivityNotFoundException e) {
						Uri uri = Uri.parse(url);
						view.loadUrl("http://play.google.com/store/apps/"
								+ uri.getHost() + "?" + uri.getQuery());
						overrideUrlLoading = true;
					}
				}
				return overrideUrlLoading;
			}
		});

	}

	public void onBackPressed()

	{

		// super.onBackPressed() is never called, so Back only opens this dialog, and only the
		// "Exit Now!" button calls finish().
		final AlertDialog dialog = new AlertDialog.Builder(Exit.this).create();

		dialog.setTitle(getResources().getString(R.string.app_name));

		dialog.setMessage("Would you Like to Rate This App??");

		dialog.setButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				Uri uri = Uri.parse("market://details?id=" + getPackageName());

				Intent i = new Intent(Intent.ACTION_VIEW, uri);

				try {

					startActivity(i);

				} catch (ActivityNotFoundException e) {

					Toast.makeText(Exit.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

				}

			}

		});

		dialog.setButton2("Exit Now!", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				finish();

			}

		});

		// "No" only dismisses the dialog, leaving the page on screen.
		dialog.setButton3("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}

		});

		dialog.show();

	}

}
