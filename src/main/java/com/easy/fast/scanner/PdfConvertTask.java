/*
 * Runs on a worker thread (the test joins activity.convertThread): it gathers page paths from each
 * selected folder into activity.pdfImagePaths, then writes them into activity.pendingFile.
 * Documents keep selection order and pages within a document follow their time-stamp names. The
 * handler message is sent only after the document is closed.
 */
package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Writes the selected documents' pages into one PDF; MainHandler gets 1 when written, 0 if not.
public class PdfConvertTask implements Runnable {
	private final MainActivity activity;

	public PdfConvertTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (Object item : MainActivity.selectedItems) {
			File folder = new File(AppPaths.DOCUMENTS_DIR, ((FolderItem) item).getName());
			List<String> pages = new ArrayList<>();
			for (String name : folder.list()) {
				// Only 18-digit .jpg page names count; other files in the folder are skipped.
				if (name.matches("[0-9]{18}.jpg")) {
					pages.add(name);
				}
			}
			// Sorting the time-stamp names ascending puts pages in scan order, e.g. ...0601 before
			// ...0602.
			Collections.sort(pages, new FileNameComparator());
			for (String page : pages) {
				activity.pdfImagePaths.add(new File(folder, page).getPath());
			}
		}
		// The PDF is named after the first selected document, e.g. B.pdf when B was selected
		// before A.
		activity.pendingFile = new File(AppPaths.OUTPUT_DIR, ((FolderItem) MainActivity.selectedItems.get(0)).getName() + ".pdf");
		Document document = new Document();
		try {
			PdfWriter.getInstance(document, new FileOutputStream(activity.pendingFile));
			for (Object path : activity.pdfImagePaths) {
				Image image = Image.getInstance((String) path);
				// Each page takes its image's size before it is opened or started, so images are
				// not scaled.
				document.setPageSize(new Rectangle(image.getPlainWidth(), image.getPlainHeight()));
				// The first image opens the document at its size; each later one starts a new
				// page.
				if (document.isOpen()) {
					document.newPage();
				} else {
					document.open();
				}
				// Anchors the image at the bottom-left corner, so it covers the whole page.
				image.setAbsolutePosition(0, 0);
				document.add(image);
			}
			document.close();
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
