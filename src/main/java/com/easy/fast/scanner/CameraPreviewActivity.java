/*
 * Shows a live camera preview and, on the shutter, passes the captured JPEG as a bitmap to
 * DetectPDFActivity through MyApplication.currentBitmap. The camera is opened in onResume and
 * released in onPause, so it is held only while this screen is in front.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.easy.fast.scanner.model.MyApplication;
import com.lartistapp.scanner.document.R;

import java.io.IOException;

public class CameraPreviewActivity extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback {
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_preview);
		((SurfaceView) findViewById(R.id.camera_surface)).getHolder().addCallback(this);
		// The third callback of takePicture receives the compressed JPEG bytes, which
		// onPictureTaken decodes.
		findViewById(R.id.camera_shutter).setOnClickListener(v -> camera.takePicture(null, null, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		camera.stopPreview();
		camera.release();
		// Cleared after release; the next onResume opens a fresh camera.
		camera = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			// Relies on the camera opened in onResume; the preview can only start once the surface
			// exists.
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Decodes the full-size picture into the shared field that DetectPDFActivity reads.
		MyApplication.currentBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		startActivity(new Intent(this, DetectPDFActivity.class));
		// Finishing removes the preview from the back stack, so leaving DetectPDFActivity skips
		// it.
		finish();
	}
}
