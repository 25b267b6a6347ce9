package com.easy.fast.scanner;

import com.easy.fast.scanner.util.AppPaths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

// Test helper: documents on disk as the app stores them (each page's width ends in its last digit),
// and MainActivity started over them.
class Documents {
	static File make(String name, String... pages) throws IOException {
		AppPaths.init(RuntimeEnvironment.getApplication());
		File folder = new File(AppPaths.DOCUMENTS_DIR, name);
		folder.mkdirs();
		for (String page : pages) {
			jpeg(new File(folder, page), 50 + page.charAt(17) - '0', 60);
		}
		return folder;
	}

	static void jpeg(File file, int width, int height) throws IOException {
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
}
