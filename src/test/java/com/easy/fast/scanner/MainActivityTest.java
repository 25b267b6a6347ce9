/*
 * Robolectric tests that drive MainActivity and the screens it opens as a user would, then check
 * the folders, PDFs, intents, dialogs and toasts that result. Documents are written to disk with
 * Documents.make, whose page widths let a test tell pages apart in covers and PDFs.
 * MainActivity.folderItems is static, so names() reads what the most recently loaded activity put
 * there. Saved preferences carry over into activities started later in the same test.
 */
package com.easy.fast.scanner;

import static com.easy.fast.scanner.Documents.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startListsDocumentsWithTheirFirstPage() throws Exception {
		// Beta's pages sort with PAGE first, so its cover is PAGE, 57 pixels wide, and its date is
		// 2023-01-02.
		make("Beta", "202403050000000000.jpg", PAGE);
		make("alpha", "202501010000000000.jpg");
		// Seventeen digits do not form a page name, so Notes has no pages and is not listed.
		new File(make("Notes"), "20230102030405060.jpg").createNewFile();
		MainActivity activity = start();
		// Starting the activity creates the output folder.
		assertTrue(new File(AppPaths.OUTPUT_DIR).isDirectory());
		// Names sort ignoring case, so alpha comes before Beta.
		assertEquals("alpha Beta", names());
		FolderItem beta = (FolderItem) MainActivity.folderItems.get(1);
		assertEquals("2023-01-02", beta.getDate());
		assertEquals(2, beta.getCount());
		View item = activity.gridAdapter.getView(1, null, activity.findViewById(R.id.main_grid));
		assertEquals("Beta", ((TextView) item.findViewById(R.id.item_name)).getText().toString());
		assertEquals(57, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.item_cover)).getDrawable()).getBitmap().getWidth());
		// A dialog shown at start: its positive button closes it, and its negative button opens
		// the store page for this package.
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void listLayoutIsKeptOverARestart() throws Exception {
		make("Doc", PAGE);
		MainActivity activity = start();
		// The list option starts hidden under its header, and clicking mainviewas shows it.
		View list = menu(activity, R.id.mainviewlist);
		assertEquals(View.GONE, list.getVisibility());
		activity.popupWindow.getContentView().findViewById(R.id.mainviewas).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		list.performClick();
		// Choosing a layout closes the popup.
		assertFalse(activity.popupWindow.isShowing());
		// longPress now finds main_list, since listType changed.
		longPress(activity, 0);
		assertTrue(activity.selectMode);
		// A fresh activity opens in the list layout, so the choice was saved in preferences.
		assertNotNull(start().findViewById(R.id.main_list));
		// Back on the first activity, choosing the grid brings main_grid back.
		menu(activity, R.id.mainviewgrid).performClick();
		assertNotNull(activity.findViewById(R.id.main_grid));
	}

	@Test
	public void sortsByNameOrNewestFirstAndKeepsTheOrder() throws Exception {
		// Scan years: b 2020, A 2024, c 2022.
		make("b", "202001010000000000.jpg");
		make("A", "202401010000000000.jpg");
		make("c", "202201010000000000.jpg");
		MainActivity activity = start();
		assertEquals("A b c", names());
		menu(activity, R.id.mainviewsort).performClick();
		// mainorder2 sorts newest first: A 2024, c 2022, b 2020.
		activity.popupWindow.getContentView().findViewById(R.id.mainorder2).performClick();
		assertEquals("A c b", names());
		// A new activity keeps newest first, even when searching with empty text.
		start().searchFolders("");
		assertEquals("A c b", names());
		// mainorder1 returns to name order.
		menu(activity, R.id.mainorder1).performClick();
		assertEquals("A b c", names());
	}

	@Test
	public void menuEntriesOpenTheirScreensAndDialogsAndTheMenuCloses() {
		MainActivity activity = start();
		// Each entry closes the popup and starts its target, so menu() reopens it every time.
		menu(activity, R.id.mainset).performClick();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		menu(activity, R.id.about_btn).performClick();
		// The About dialog shows the version string read from the package.
		assertEquals("Version 1.0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		menu(activity, R.id.more_app_btn).performClick();
		assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
		// In the buy-pro dialog the negative button only closes it, while the positive one opens
		// the same store search as more_app_btn.
		menu(activity, R.id.buy_pro_btn).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
		// A touch at (-10, -10) lies outside the menu and closes it.
		menu(activity, R.id.main_pop_linear).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));
		assertFalse(activity.popupWindow.isShowing());
		View menu = menu(activity, R.id.main_pop_linear);
		// The menu view needs focus to receive the key event.
		menu.requestFocus();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(activity.popupWindow.isShowing());
	}

	@Test
	public void searchFiltersByNameIgnoringCase() throws Exception {
		make("Invoice March", PAGE);
		make("invoice april", PAGE);
		make("Receipt", PAGE);
		MainActivity activity = start();
		click(activity, R.id.main_search);
		EditText text = activity.findViewById(R.id.search_text);
		// Matching ignores case, and results stay in name order.
		text.setText("INVOICE");
		assertEquals("invoice april Invoice March", names());
		text.setText("zzz");
		assertEquals(0, activity.gridAdapter.getCount());
		// Clearing the field shows all three documents again.
		click(activity, R.id.search_text_delete);
		assertEquals(3, activity.gridAdapter.getCount());
		text.setText("rec");
		// Leaving search restores the full list, even with text still typed.
		click(activity, R.id.mainback);
		assertEquals(3, MainActivity.folderItems.size());
		assertFalse(activity.searchMode);
	}

	@Test
	public void backKeyClosesSearchThenSelectModeThenExitsOnSecondPress() throws Exception {
		make("Doc", PAGE);
		MainActivity activity = start();
		click(activity, R.id.main_search);
		// Back closes search first, then select mode.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(activity.searchMode);
		longPress(activity, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(activity.selectMode);
		// The first plain back press does not finish the activity; the second one does.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapOpensTheCoverOrTogglesSelection() throws Exception {
		make("A", PAGE);
		make("B", PAGE);
		MainActivity activity = start();
		GridView grid = activity.findViewById(R.id.main_grid);
		// Outside select mode a tap opens the first page as a JPEG image.
		grid.performItemClick(null, 0, 0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/jpeg", view.getType());
		assertEquals(Uri.fromFile(new File(AppPaths.DOCUMENTS_DIR, "A/" + PAGE)), view.getData());
		longPress(activity, 0);
		// After a long press on A, tapping B selects it too, so two are counted and B shows its
		// check mark.
		grid.performItemClick(null, 1, 1);
		assertEquals("2", activity.selectCountText.getText().toString());
		assertEquals(View.VISIBLE, activity.gridAdapter.getView(1, null, grid).findViewById(R.id.item_check).getVisibility());
		// Unselecting A leaves B selected, so select mode stays; unselecting B too ends it.
		grid.performItemClick(null, 0, 0);
		assertTrue(activity.selectMode);
		grid.performItemClick(null, 1, 1);
		assertFalse(activity.selectMode);
	}

	@Test
	public void deleteRemovesTheSelectedFoldersOnlyWhenConfirmed() throws Exception {
		File a = make("A", PAGE);
		make("B", PAGE);
		MainActivity activity = start();
		longPress(activity, 0);
		click(activity, R.id.maindelete);
		// The positive button cancels and the negative one deletes, so A is first kept, then
		// removed.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.exists());
		click(activity, R.id.maindelete);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.exists());
		assertEquals("B", names());
		assertFalse(activity.selectMode);
	}

	@Test
	public void renameNeedsOneSelectedAndAFreeName() throws Exception {
		make("A", PAGE);
		make("B", PAGE);
		MainActivity activity = start();
		longPress(activity, 0);
		longPress(activity, 1);
		// With two selected, rename only shows a toast.
		click(activity, R.id.mainedit);
		assertEquals(activity.getString(R.string.only_one_rename), ShadowToast.getTextOfLatestToast());
		((GridView) activity.findViewById(R.id.main_grid)).performItemClick(null, 1, 1);
		for (String name : new String[] { "B", " C " }) {
			click(activity, R.id.mainedit);
			EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.rename_edittext);
			assertEquals("A", text.getText().toString());
			// Waits for the delayed keyboard task, then runs it on the main looper.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
			text.setText(name);
			// Renaming to B fails because that name is taken; " C " is trimmed and succeeds.
			press(DialogInterface.BUTTON_POSITIVE);
		}
		// The failure toast comes from the first try, since the second succeeds without one.
		assertEquals(activity.getString(R.string.rename_failed), ShadowToast.getTextOfLatestToast());
		assertEquals("B C", names());
		assertFalse(activity.selectMode);
	}

	@Test
	public void shareWritesOnePdfOfAllSelectedPages() throws Exception {
		// Page widths: A 51 and 52, B 53.
		make("A", "202301020304050601.jpg", "202301020304050602.jpg");
		make("B", "202201020304050603.jpg");
		MainActivity activity = start();
		// B is selected before A, so the PDF is named B.pdf and B's page comes first.
		longPress(activity, 1);
		longPress(activity, 0);
		click(activity, R.id.mainshare);
		// Waits for the conversion thread, then lets the handler message run.
		activity.convertThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", share.getType());
		assertEquals(Uri.fromFile(new File(AppPaths.OUTPUT_DIR, "B.pdf")), share.getParcelableExtra(Intent.EXTRA_STREAM));
		PdfReader pdf = new PdfReader(AppPaths.OUTPUT_DIR + "/B.pdf");
		// Three pages: 53 from B, then 51 and 52 from A in name order.
		assertEquals(3, pdf.getNumberOfPages());
		assertEquals(53, pdf.getPageSize(1).getWidth(), 0);
		assertEquals(52, pdf.getPageSize(3).getWidth(), 0);
		assertFalse(activity.selectMode);
	}

	/**
	 * Saves the shown bitmap in DetectPDFActivity, then checks that the main screen lists one new
	 * document dated today, also after a fresh start.
	 */
	private void save(ActivityController<MainActivity> main, Intent detect) {
		Activity activity = Robolectric.buildActivity(DetectPDFActivity.class, detect).setup().get();
		click(activity, R.id.detect_save);
		assertTrue(activity.isFinishing());
		// Pausing and resuming lets the main activity pick up the saved document.
		main.pause().resume();
		assertEquals(1, main.get().gridAdapter.getCount());
		FolderItem item = (FolderItem) MainActivity.folderItems.get(0);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), item.getDate());
		start();
		assertEquals(item.getName(), names());
	}

	/**
	 * Native graphics mode makes Robolectric really decode and compress the JPEG.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPictureBecomesANewDocument() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.ivMainCamera);
		CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		// Feeds an 80-pixel-wide JPEG as the captured picture, without a real camera.
		camera.onPictureTaken(Files.readAllBytes(jpeg(new File(AppPaths.ROOT_DIR, "p.jpg"), 80).toPath()), null);
		assertTrue(camera.isFinishing());
		// The camera screen's next intent opens DetectPDFActivity, which save() drives.
		save(main, shadowOf(camera).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPictureBecomesANewDocument() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.ivMainGallery);
		Uri picture = Uri.fromFile(jpeg(new File(AppPaths.ROOT_DIR, "p.jpg"), 80));
		// Returns a picked file for the gallery request; MainActivity then starts the screen that
		// save() drives.
		shadowOf(main.get()).receiveResult(shadowOf(main.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
		save(main, shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void pdfListOpensAPdfOrSaysThereIsNone() throws Exception {
		MainActivity main = start();
		click(main, R.id.ivPdf);
		Intent list = shadowOf(main).getNextStartedActivity();
		Robolectric.buildActivity(ListPdfActivity.class, list).setup();
		// With an empty output folder, the list screen shows the no_pdf toast.
		assertEquals(main.getString(R.string.no_pdf), ShadowToast.getTextOfLatestToast());
		new File(AppPaths.OUTPUT_DIR, "Doc.pdf").createNewFile();
		ListPdfActivity activity = Robolectric.buildActivity(ListPdfActivity.class, list).setup().get();
		// Tapping the entry opens the file as application/pdf.
		activity.getListView().performItemClick(null, 0, 0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(new File(AppPaths.OUTPUT_DIR, "Doc.pdf")), view.getData());
	}
}
