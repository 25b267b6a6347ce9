/*
 * Shows the captured or picked bitmap and, on save, writes it as the first page of a new document
 * folder named after the current time, then adds that document to the shared list.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetectPDFActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detect_pdf);
		((ImageView) findViewById(R.id.detect_image)).setImageBitmap(MyApplication.currentBitmap);
		findViewById(R.id.detect_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Four S letters pad the milliseconds to four digits, giving the 18-digit page name
		// PdfConvertTask accepts; e.g. 2023-01-02 03:04:05.067 gives 202301020304050067.
		String page = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.US).format(new Date());
		// The folder takes the first 14 digits, down to the second, e.g. 20230102030405.
		File folder = new File(AppPaths.DOCUMENTS_DIR, page.substring(0, 14));
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, page + ".jpg"))) {
			MyApplication.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure nothing is added and the screen stays open.
			return;
		}
		// Builds yyyy-MM-dd from the name, e.g. 202301020304050067 gives 2023-01-02.
		String date = page.substring(0, 4) + "-" + page.substring(4, 6) + "-" + page.substring(6, 8);
		MainActivity.folderItems.add(new FolderItem(folder.getName(), date, 1, page + ".jpg", false));
		MyApplication.needsRefresh = true;
		finish();
	}
}
