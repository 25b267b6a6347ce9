/*
 * Receives the conversion result on the main thread: 1 shares the written PDF through a chooser,
 * any other value shows a failure toast.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lartistapp.scanner.document.R;

public class MainHandler extends Handler {
	private final MainActivity activity;

	public MainHandler(MainActivity activity) {
		// Bound to the main looper, so a worker thread can send here while the dialog and views
		// are touched on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both outcomes close the progress dialog and leave select mode first.
		activity.progressDialog.dismiss();
		activity.exitSelectMode();
		if (msg.what == 1) {
			// pendingFile is set by PdfConvertTask before it sends 1.
			Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.pendingFile));
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
		} else {
			Toast.makeText(activity, R.string.pdf_failed, Toast.LENGTH_LONG).show();
		}
	}
}
