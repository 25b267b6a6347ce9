/*
 * Lists the PDF files in the output folder and opens a tapped one in a PDF viewer.
 */
package com.easy.fast.scanner;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;

import java.io.File;

public class ListPdfActivity extends ListActivity {
	private String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extension is matched ignoring case, so "Doc.PDF" is listed too.
		names = new File(AppPaths.OUTPUT_DIR).list((dir, name) -> name.toLowerCase().endsWith(".pdf"));
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		// With no PDF the list stays empty and a toast says so.
		if (names.length == 0) {
			Toast.makeText(this, R.string.no_pdf, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// names[position] fits because the adapter shows this same array in the same order.
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(AppPaths.OUTPUT_DIR, names[position])), "application/pdf"));
	}
}
