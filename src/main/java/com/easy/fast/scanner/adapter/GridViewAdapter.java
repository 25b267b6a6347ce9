/*
 * Binds each document to a cell: cover thumbnail, name, date with page count, and a check mark
 * while selected. The list is held by reference, so changes to it show after notifyDataSetChanged.
 * ListViewAdapter reuses all of this with another layout.
 */
package com.easy.fast.scanner.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppPaths;
import com.easy.fast.scanner.util.BitmapUtils;
import com.lartistapp.scanner.document.R;

import java.io.File;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	/**
	 * Covers are decoded so neither side exceeds 256 pixels.
	 */
	private static final int THUMBNAIL_SIZE = 256;
	private final Context context;
	/**
	 * Raw list of FolderItem, read by cast in getView.
	 */
	private final List items;
	private final int layout;

	public GridViewAdapter(Context context, List items) {
		this(context, items, R.layout.grid_item);
	}

	protected GridViewAdapter(Context context, List items, int layout) {
		this.context = context;
		this.items = items;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no view to recycle; every field below is rebound either way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		FolderItem item = (FolderItem) items.get(position);
		// The cover is the page named in the item, inside the document's folder.
		File cover = new File(AppPaths.DOCUMENTS_DIR, item.getName() + "/" + item.getImageName());
		((ImageView) convertView.findViewById(R.id.item_cover)).setImageBitmap(BitmapUtils.decodeUri(context, Uri.fromFile(cover), THUMBNAIL_SIZE));
		((TextView) convertView.findViewById(R.id.item_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.item_info)).setText(context.getString(R.string.item_info, item.getDate(), item.getCount()));
		// Set for both states, so a recycled view never keeps a stale check mark.
		convertView.findViewById(R.id.item_check).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
