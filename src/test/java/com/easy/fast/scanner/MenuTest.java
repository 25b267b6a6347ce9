package com.easy.fast.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.easy.fast.scanner.model.FolderItem;
import com.lartistapp.scanner.document.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private View menu(MainActivity activity, int id) {
		activity.findViewById(R.id.main_setlist).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.popupWindow.isShowing());
		return activity.popupWindow.getContentView().findViewById(id);
	}

	private String names() {
		StringBuilder names = new StringBuilder();
		for (Object item : MainActivity.folderItems) {
			names.append(((FolderItem) item).getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void listLayoutIsKeptOverARestart() throws Exception {
		Documents.make("Doc", "202301020304050607.jpg");
		MainActivity activity = Documents.start();
		View list = menu(activity, R.id.mainviewlist);
		assertEquals(View.GONE, list.getVisibility());
		menu(activity, R.id.mainviewas).performClick();
		list = activity.popupWindow.getContentView().findViewById(R.id.mainviewlist);
		assertEquals(View.VISIBLE, list.getVisibility());
		list.performClick();
		assertFalse(activity.popupWindow.isShowing());
		assertNotNull(activity.findViewById(R.id.main_list));
		assertNotNull(Documents.start().findViewById(R.id.main_list));
		menu(activity, R.id.mainviewgrid).performClick();
		assertNotNull(activity.findViewById(R.id.main_grid));
	}

	@Test
	public void sortsByNameOrNewestFirstAndKeepsTheOrder() throws Exception {
		Documents.make("b", "202001010000000000.jpg");
		Documents.make("A", "202401010000000000.jpg");
		Documents.make("c", "202201010000000000.jpg");
		MainActivity activity = Documents.start();
		assertEquals("A b c", names());
		menu(activity, R.id.mainviewsort).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.mainorder2).performClick();
		assertEquals(MainActivity.ORDER_DESC, MainActivity.sortType);
		assertEquals("A c b", names());
		Documents.start();
		assertEquals("A c b", names());
		activity.searchFolders("");
		assertEquals("A c b", names());
		menu(activity, R.id.mainorder1).performClick();
		assertEquals("A b c", names());
	}

	@Test
	public void menuEntriesOpenTheirScreensAndDialogs() {
		MainActivity activity = Documents.start();
		menu(activity, R.id.mainset).performClick();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		menu(activity, R.id.about_btn).performClick();
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals("Version 1.0.0", message.getText().toString());
		menu(activity, R.id.more_app_btn).performClick();
		assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
		menu(activity, R.id.buy_pro_btn).performClick();
		AlertDialog buyPro = (AlertDialog) ShadowDialog.getLatestDialog();
		buyPro.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(buyPro.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		buyPro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void touchOutsideOrMenuKeyClosesThePopup() {
		MainActivity activity = Documents.start();
		View content = menu(activity, R.id.main_pop_linear);
		long now = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -10, -10, 0));
		assertFalse(activity.popupWindow.isShowing());
		content = menu(activity, R.id.main_pop_linear);
		content.requestFocus();
		content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(activity.popupWindow.isShowing());
	}
}
