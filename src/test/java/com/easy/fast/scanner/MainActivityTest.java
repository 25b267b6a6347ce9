package com.easy.fast.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startListsDocumentsWithTheirFirstPage() throws Exception {
		Documents.make("Beta", "202403050000000000.jpg", "202301020304050607.jpg");
		Documents.make("alpha", "202501010000000000.jpg");
		new File(Documents.make("Notes"), "20230102030405060.jpg").createNewFile();
		MainActivity activity = Documents.start();

		assertTrue(new File(AppPaths.OUTPUT_DIR).isDirectory());
		assertEquals(2, MainActivity.folderItems.size());
		FolderItem beta = (FolderItem) MainActivity.folderItems.get(1);
		assertEquals("Beta", beta.getName());
		assertEquals("2023-01-02", beta.getDate());
		assertEquals(2, beta.getCount());
		assertEquals("202301020304050607.jpg", beta.getImageName());
		GridView grid = activity.findViewById(R.id.main_grid);
		View item = activity.gridAdapter.getView(1, null, grid);
		assertEquals("Beta", ((TextView) item.findViewById(R.id.item_name)).getText().toString());
		assertEquals(57, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.item_cover)).getDrawable()).getBitmap().getWidth());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void updateDialogClosesOrRatesTheApp() {
		MainActivity activity = Documents.start();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backKeyClosesSearchThenSelectModeThenExitsOnSecondPress() throws Exception {
		Documents.make("Doc", "202301020304050607.jpg");
		MainActivity activity = Documents.start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.findViewById(R.id.main_search).performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.searchMode);
		((GridView) activity.findViewById(R.id.main_grid)).getOnItemLongClickListener().onItemLongClick(activity.findViewById(R.id.main_grid), null, 0, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.selectMode);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}
}
