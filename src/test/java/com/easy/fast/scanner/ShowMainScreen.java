/*
 * Renders the main layout off-device under Robolectric with native graphics: visible views are
 * printed depth-first by resource id, with text for text views, then the layout is drawn into a
 * bitmap and written as a PNG.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lartistapp.scanner.document.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start (README): opens MainActivity, prints the views it shows and saves target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {
	@Test
	public void show() throws Exception {
		View root = Documents.start().findViewById(R.id.main_layout);
		print(root);
		// The bitmap uses the laid-out root size; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
	}

	private void print(View view) {
		// A hidden or gone view is skipped with its whole subtree.
		if (view.getVisibility() == View.VISIBLE) {
			if (view.getId() != View.NO_ID) {
				System.out.println(view.getResources().getResourceEntryName(view.getId()) + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
			}
			// Children of a view without an id are still printed.
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
