/*
 * Test helpers that write document folders of small JPEG pages, start MainActivity under
 * Robolectric and drive clicks, menus and dialogs, running queued main-thread work after each
 * action.
 */
package com.easy.fast.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.lartistapp.scanner.document.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

// Documents on disk (a page is 50 plus its last digit wide), MainActivity and a user's clicks.
class Documents {
	/**
	 * A valid 18-digit page name dated 2023-01-02, drawn 57 pixels wide.
	 */
	static final String PAGE = "202301020304050607.jpg";

	static File make(String name, String... pages) throws IOException {
		// Paths are set up here, so documents can be written before MainActivity starts.
		AppPaths.init(RuntimeEnvironment.getApplication());
		File folder = new File(AppPaths.DOCUMENTS_DIR, name);
		folder.mkdirs();
		for (String page : pages) {
			// Character 17 is the last digit, e.g. PAGE ends in 7, giving 57 pixels.
			jpeg(new File(folder, page), 50 + page.charAt(17) - '0');
		}
		return folder;
	}

	static File jpeg(File file, int width) throws IOException {
		ImageIO.write(new BufferedImage(width, 60, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View menu(MainActivity activity, int id) {
		// Opens the popup menu with main_setlist so its options can be found.
		click(activity, R.id.main_setlist);
		return activity.popupWindow.getContentView().findViewById(id);
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Runs the work the button click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void longPress(MainActivity activity, int position) {
		// listType 0 shows the grid, any other value the list.
		AdapterView<?> view = activity.findViewById(activity.listType == 0 ? R.id.main_grid : R.id.main_list);
		// Calls the listener directly, with the position as id and no view.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	static String names() {
		StringBuilder names = new StringBuilder();
		for (Object item : MainActivity.folderItems) {
			names.append(((FolderItem) item).getName()).append(' ');
		}
		// Names in displayed order, separated by spaces.
		return names.toString().trim();
	}
}
