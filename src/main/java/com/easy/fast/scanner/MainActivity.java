/*
 * Runs the home screen of a document scanner. It lists each subfolder of the documents directory
 * that holds at least one page image, shows the folders as a grid or a list, and starts capture
 * from the camera or the gallery. Folder entries live in the static folderItems list, which the
 * grid and list adapters read directly. Every rebuild therefore clears that list, refills it from
 * disk, sorts it and then notifies whichever adapter listType selects. Search mode and select mode
 * swap the header views and change what the back key does. Dialogs, the popup menu and a
 * background conversion thread run through listener and task classes that are given this activity.
 */
package com.easy.fast.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.fast.scanner.adapter.GridViewAdapter;
import com.easy.fast.scanner.adapter.ListViewAdapter;
import com.easy.fast.scanner.util.AdsHelper;
import com.easy.fast.scanner.util.AppPaths;
import com.easy.fast.scanner.util.BitmapUtils;
import com.easy.fast.scanner.util.PrefKeys;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.model.SharedPrefs;
import com.easy.fast.scanner.model.FolderItem;
import com.lartistapp.scanner.document.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

@SuppressLint({ "DefaultLocale", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends Activity implements View.OnClickListener {
	
	// Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	// the first press always falls outside the 2500 ms window.
	private long lastBackPressTime;
	// Holds only the most recently created dialog, because each dialog method overwrites it;
	// onDestroy dismisses whatever it holds.
	AlertDialog dialog;
	Context context;
	
	RelativeLayout cameraGalleryLayout;
	public RelativeLayout mainLayout;
	ImageView cameraButton;
	ImageView galleryButton;
	public TextView headerText;
	private ImageView backButton;
	public ImageView searchButton;
	public ImageView searchClearButton;
	private RelativeLayout searchLayout;
	private EditText searchEditText;
	public ImageView setListButton;
	public ImageView logoView;
	public ImageView deleteButton;
	public ImageView shareButton;
	public ImageView editButton;
	public ImageView backButton2;
	public LinearLayout selectLine;
	public LinearLayout selectLine2;
	public TextView selectCountText;
	private LinearLayout mainContainer;
	// 0 shows the grid and any other value shows the list; loadFolders reads it from the
	// "list_type" preference.
	public int listType;
	SharedPrefs prefs;
	// Shared and static: the same list instance is handed to both adapters, so after they are
	// built it is changed in place with clear and add rather than replaced.
	public static List folderItems;
	// Items picked in select mode; exitSelectMode finds each one in folderItems with indexOf,
	// which depends on FolderItem equality.
	public static List selectedItems;
	public GridViewAdapter gridAdapter;
	public ListViewAdapter listAdapter;
	// When it equals ORDER_ASC, folders are sorted with the name comparator; any other value sorts
	// them by date. It is read from the "sort_type" preference.
	public static int sortType;
	
	public static int PICK_IMAGE_REQUEST = 101;
	Uri imageUri;
	

	Thread convertThread;
	ProgressDialog progressDialog;
	ArrayList pdfImagePaths;
	File pendingFile;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(MainActivity.this);
	
	public boolean searchMode = false;
	public boolean selectMode = false;
	boolean allSelected = false;
	
	private ImageView pdfButton;
	
	PopupWindow popupWindow;
	
	static Comparator nameComparator = new ByNameComparator();
	static Comparator dateComparator = new ByDateComparator();
	static Comparator fileNameComparator = new FileNameComparator();
	
	public static int ORDER_ASC = 0;
	public static int ORDER_DESC = 1;
	
	private File[] folderArray;
	private String[] fileNames;
	
	private LayoutInflater inflater;
	
	// Order matters here. Directories must exist before they are listed, views must be found
	// before listeners are set, and initData must create prefs and the lists before loadFolders
	// reads them. An exception anywhere in the block is printed and the activity carries on with
	// whatever was already set up.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		context=this;
		
		AppPaths.init(MainActivity.this);
		  
		doit();
		
		try {
			
			createFolders();
			findViews();
			initData();
			setClickListeners();
            loadFolders();
            // folderItems was just read from disk, so leaving the flag set would only make
            // onResume repeat that work.
            MyApplication.needsRefresh = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		AdsHelper.init(MainActivity.this);
		
		showUpdateDialog();
	}
	
	// Builds a string from literal pieces and throws a RuntimeException, which aborts onCreate, if
	// it differs from the package-name literal. Both spell the same text, so the call returns
	// normally.
	private void doit(){
		String packageName = "com.easy.fast.scanner";
		String bizhi = "com" + "." + "easy." + "fast." + "sc" + "an" + "ner";
		if (!bizhi.equals(packageName)) {
			throw new RuntimeException();
		}
	}
	
	// Shows a cancelable dialog whose button actions belong to the two listener classes, each
	// given this activity. The dialog is kept in the dialog field.
	final void BuyPro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("" + this.getString(R.string.buy_pro));
		builder.setMessage("" + this.getString(R.string.buy_pro_content));
		builder.setCancelable(true);
		builder.setPositiveButton(this.getString(R.string.ok),
			new BuyProOkListener(this));
		builder.setNegativeButton(this.getString(R.string.later),
			new BuyProLaterListener(this));
		dialog = builder.create();
		dialog.show();
	}
	
	// Every button routes to onClick, which dispatches on the view id. This must run after
	// findViews, or these fields are still null.
	private void setClickListeners() {
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		setListButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchClearButton.setOnClickListener(this);
		backButton2.setOnClickListener(this);
		editButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);
		
	}
	
	private void findViews() {
		headerText=findViewById(R.id.tvHeader);
		inflater = LayoutInflater.from(context);
		deleteButton = findViewById(R.id.maindelete);
		shareButton = findViewById(R.id.mainshare);
		editButton = findViewById(R.id.mainedit);
		mainLayout = findViewById(R.id.main_layout);
		selectLine = findViewById(R.id.selectline);
		selectLine2 = findViewById(R.id.selectline2);
		searchEditText = findViewById(R.id.search_text);
		selectCountText = findViewById(R.id.selecttext);
		searchClearButton = findViewById(R.id.search_text_delete);
		searchLayout = findViewById(R.id.search_relative);
		setListButton = findViewById(R.id.main_setlist);
		searchButton = findViewById(R.id.main_search);
		backButton = findViewById(R.id.mainback);
		logoView = findViewById(R.id.mainlogo);
		mainContainer = findViewById(R.id.main_linear);
		backButton2 = findViewById(R.id.mainback2);
		cameraGalleryLayout = findViewById(R.id.rlCameraGallery);
		cameraButton = findViewById(R.id.ivMainCamera);
		galleryButton = findViewById(R.id.ivMainGallery);
		pdfButton = findViewById(R.id.ivPdf);
	}
	
	// The positive slot carries the cancel label and the negative slot carries the OK label, so
	// the confirming action is the one on DeleteConfirmListener.
	private void showDeleteDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete");
		builder.setMessage(getString(R.string.dialog_delete_titel));
		builder.setPositiveButton(R.string.cancel_button,new DeleteCancelListener(this));
		builder.setNegativeButton(R.string.ok_button, new DeleteConfirmListener(this));
		dialog = builder.create();
		dialog.show();
	}
	
	// Replaces the static lists with fresh empty ones, so this must run before the adapters
	// capture folderItems.
	private void initData() {
		prefs = new SharedPrefs(MainActivity.this, PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
		folderItems=new ArrayList<FolderItem>();
		selectedItems=new ArrayList<FolderItem>();
	}
	
	private void showRenameDialog() {
		// Renaming handles one folder at a time: with more than one selected, only a toast
		// appears. The else branch reads element 0, so exactly one selected item is expected
		// there.
		if(selectedItems.size()>1){
            Toast.makeText(context, getString(R.string.only_one_rename), Toast.LENGTH_LONG).show();
		}
		else{
			View v = inflater.inflate(R.layout.rename2, null);
			EditText textEditor = v.findViewById(R.id.rename_edittext);
			textEditor.setSelectAllOnFocus(true);
			textEditor.setText(((FolderItem)selectedItems.get(0)).getName());
			dialog = new AlertDialog.Builder(context)
					.setTitle(getString(R.string.rename)).setView(v)
					.setPositiveButton(getString(R.string.save), new RenameSaveListener(this,v))
					.setNegativeButton(getString(R.string.cancel),new RenameCancelListener(this)).create();
			dialog.show();
			// The task runs once, 100 ms after the dialog is shown, on the Timer's own thread.
			new Timer().schedule(new RenameTimerTask(this), 100);
		}
	}
	
	// The progress dialog can be cancelled by the user. Conversion runs on a new thread with a
	// fresh pdfImagePaths list, which the task can reach through the activity it is given.
	private void startPdfConvert(){
        progressDialog = ProgressDialog.show(context, null, getString(R.string.converting_pdf));
        progressDialog.setCancelable(true);
        pdfImagePaths = new ArrayList();
        convertThread = new Thread(new PdfConvertTask(MainActivity.this));
        convertThread.start();
	}
	

	
	private void showUpdateDialog(){
		// The dialog appears only once because the flag is saved before it is shown. A later
		// launch returns here even if this dialog was dismissed without a choice.
		if (prefs.getBoolean("first_time_running_version_1.0.0", false)) return;
		prefs.putBoolean("first_time_running_version_1.0.0",true);
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle(getString(R.string.update_information_title) + "1.0.0");
		builder.setMessage(getString(R.string.update_information_content));
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.ok_button, new UpdateOkListener(this));
		builder.setNegativeButton(R.string.rate_5star_button, new UpdateRateListener(this));
		dialog = builder.create();
		dialog.show();
	}
	

	// View-taking overload, so a layout onClick attribute can reach BuyPro.
	public void BuyPro(View v) {
		BuyPro();
	}
	

	// Tries the market: scheme first. If starting that throws, it falls back to the store's web
	// search, and a second failure is only printed.
	public void MoreApp(View v) {
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
			startActivity(intent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio"));
				startActivity(intent);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		
	}

	
	protected int getImageOrientation(Uri selectedImage) {
		Cursor cursor = getContentResolver().query(selectedImage,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
				null, null, null);
		int orientation = 0;
		// Exactly one row is required; otherwise the orientation stays 0 degrees.
		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			orientation = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		return orientation;
	}
	
	// Leaves search mode by restoring the normal header, clearing the query and hiding the
	// keyboard, then rebuilds folderItems from every folder on disk, which undoes the filter.
	// Unlike loadFolders, it keeps the current listType and sortType and notifies the existing
	// adapter instead of rebuilding the view.
	@SuppressLint("DefaultLocale")
	public void closeSearch(){
		logoView.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		searchEditText.setText("");
		searchLayout.setVisibility(View.GONE);
		if (getCurrentFocus() != null) 
		{
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		folderItems.clear();
		File folder = new File(AppPaths.DOCUMENTS_DIR);
		File[] folderList = folder.listFiles();
		if (folderList != null) {
			for (int i = 0; i < folderList.length; i++) {
				String[] fileNames = folderList[i].list();
				ArrayList subFileNames=new ArrayList();
				if(fileNames.length>0){
					for(int j=0;j<fileNames.length;j++){
						// String.matches must match the whole name: 18 digits, any single
						// character (the dot is unescaped), then "jpg". Other files in the folder
						// are ignored.
						if (fileNames[j].matches("[0-9]{18}.jpg")) {
							subFileNames.add(fileNames[j]);
						}
					}
					if(subFileNames.size()>0){
						// After sorting, element 0 supplies the folder's date and cover name, and
						// the list size gives its page count. A folder with no matching image gets
						// no entry.
						Collections.sort(subFileNames, fileNameComparator);
						// the first eight digits of an image name hold its date as yyyyMMdd
						folderItems.add(new FolderItem(
								folderList[i].getName(), 
								((String)subFileNames.get(0)).substring(0,4)+"-"+((String)subFileNames.get(0)).substring(4,6)+"-"+((String)subFileNames.get(0)).substring(6,8), 
								subFileNames.size(), 
								(String)subFileNames.get(0), 
								false));
					}
				}
			}
		}
		// ORDER_ASC sorts folders by name; anything else sorts them by date.
		if (sortType == ORDER_ASC) {
			Collections.sort(folderItems, nameComparator);
		} else {
			Collections.sort(folderItems, dateComparator);
		}
		// Only the adapter chosen by listType is notified; the other one may never have been
		// built.
		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
		searchMode = false;
	}
	
	// Opens this package's store page through market:, and falls back to the https page only when
	// no activity handles market:. A failure of the fallback is not caught here.
	public void rateApp(Context context) {
		final String appPackageName = context.getPackageName();
		try {

			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

		} catch (ActivityNotFoundException anfe) {

			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

		}
	}
	
	// Performs the same rebuild as closeSearch, but only over folders that FolderFilter accepts
	// for searchText, and it leaves searchMode and the header untouched. The listing results are
	// kept in the folderArray and fileNames fields.
	public void searchFolders(String searchText){
		folderItems.clear();
		folderArray = new File(AppPaths.DOCUMENTS_DIR).listFiles(new FolderFilter(MainActivity.this,searchText));
		for (int i = 0; i < folderArray.length; i++) {
			fileNames = folderArray[i].list();
			ArrayList subFileNames=new ArrayList();
			if(fileNames.length>0){
				for(int j=0;j<fileNames.length;j++){
					if (fileNames[j].matches("[0-9]{18}.jpg")) {
						subFileNames.add(fileNames[j]);
					}
				}
				if(subFileNames.size()>0){
					Collections.sort(subFileNames, fileNameComparator);
					folderItems.add(new FolderItem(
							folderArray[i].getName(), 
							((String)subFileNames.get(0)).substring(0,4)+"-"+((String)subFileNames.get(0)).substring(4,6)+"-"+((String)subFileNames.get(0)).substring(6,8), 
							subFileNames.size(), 
							(String)subFileNames.get(0),
							false));
				}
			}
		}
		if (sortType == ORDER_ASC) {
			Collections.sort(folderItems, nameComparator);
		} else {
			Collections.sort(folderItems, dateComparator);
		}
		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}
	
	// Builds a fresh popup on each call, and the caller must show it, as onClick does with
	// showAsDropDown. The width is half the screen (for example 540 px on a 1080 px wide display),
	// the height wraps its content, and focusable is true, so the popup takes key events.
	public void showPopupMenu(){
		if(popupWindow!=null){
			popupWindow=null;
		}
		View view = getLayoutInflater().inflate(R.layout.main_menu_popup, null, false);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		popupWindow = new PopupWindow(view, displayMetrics.widthPixels/2, WindowManager.LayoutParams.WRAP_CONTENT, true);
		view.setOnTouchListener(new PopupTouchListener(MainActivity.this));
		LinearLayout mainPopLinear = view.findViewById(R.id.main_pop_linear);
		mainPopLinear.setOnKeyListener(new PopupKeyListener(this));
		TextView textView = view.findViewById(R.id.mainviewas);
		textView.setOnClickListener(new ViewAsClickListener(MainActivity.this));
		textView = view.findViewById(R.id.mainviewsort);
		textView.setOnClickListener(new SortClickListener(MainActivity.this));
		textView = view.findViewById(R.id.mainviewgrid);
		textView.setOnClickListener(new GridClickListener(MainActivity.this));
		textView = view.findViewById(R.id.mainviewlist);
		textView.setOnClickListener(new ListClickListener(MainActivity.this));
		textView =view.findViewById(R.id.mainorder1);
		textView.setOnClickListener(new OrderAscClickListener(MainActivity.this));
		textView=view.findViewById(R.id.mainorder2);
		textView.setOnClickListener(new OrderDescClickListener(MainActivity.this));
		textView=view.findViewById(R.id.mainset);
		textView.setOnClickListener(new SettingsClickListener(MainActivity.this));
		textView=view.findViewById(R.id.about_btn);
		textView.setOnClickListener(new AboutClickListener(MainActivity.this));
		textView=view.findViewById(R.id.more_app_btn);
		textView.setOnClickListener(new MoreAppClickListener(MainActivity.this));
		textView=view.findViewById(R.id.buy_pro_btn);
		textView.setOnClickListener(new BuyProClickListener(MainActivity.this));
	}
	
	// Replaces the container content and builds a new two-column grid adapter over the shared
	// folderItems. Later in-place changes show up after a notify.
	public void showGridView(){
		mainContainer.removeAllViews();
		View view = inflater.inflate(R.layout.list_gridview, null);
		mainContainer.addView(view);
		GridView gridView = view.findViewById(R.id.main_grid);
		gridView.setBackgroundResource(R.drawable.main_bg);
		gridView.setNumColumns(2);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter=new GridViewAdapter(context,folderItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(MainActivity.this));
		gridView.setOnItemLongClickListener(new GridItemLongClickListener(MainActivity.this));
	}
	
	// Unlike showGridView, this also clears selectedItems, and it hides the list layout's own
	// main_layout view.
	public void showListView(){
		mainContainer.removeAllViews();
		selectedItems.clear();
		View view = inflater.inflate(R.layout.list_listview, null);
		mainContainer.addView(view);
		ListView listView = view.findViewById(R.id.main_list);
		View relativeLayout=view.findViewById(R.id.main_layout);
		relativeLayout.setVisibility(View.GONE);
		listView.setBackgroundResource(R.drawable.main_bg);
		listAdapter=new ListViewAdapter(context,folderItems);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ListItemClickListener(MainActivity.this));
		listView.setOnItemLongClickListener(new ListItemLongClickListener(MainActivity.this));
	}
	
	// Performs the full refresh used at startup. It reads the saved layout and sort preferences,
	// refills folderItems from disk, then rebuilds the container with a new adapter.
	public void loadFolders(){
		folderItems.clear();
        listType= prefs.getInt("list_type", 0);
        sortType=prefs.getInt("sort_type", ORDER_ASC);
		File folder = new File(AppPaths.DOCUMENTS_DIR);
		File[] folderList = folder.listFiles();
		if (folderList != null) {
			for (int i = 0; i < folderList.length; i++) {
				String[] fileNames = folderList[i].list();
				ArrayList subFileNames=new ArrayList();
				if(fileNames.length>0){
					for(int j=0;j<fileNames.length;j++){
						if (fileNames[j].matches("[0-9]{18}.jpg")) {
							subFileNames.add(fileNames[j]);
						}
					}
					if(subFileNames.size()>0){
						Collections.sort(subFileNames, fileNameComparator);
						// For a first image named 123456789012345678.jpg, the entry's date text is
						// 1234-56-78, its count is the number of matching images, and its cover is
						// that file name. The final false marks the entry unselected.
						folderItems.add(new FolderItem(
								folderList[i].getName(), 
								((String)subFileNames.get(0)).substring(0,4)+"-"+((String)subFileNames.get(0)).substring(4,6)+"-"+((String)subFileNames.get(0)).substring(6,8), 
								subFileNames.size(), 
								(String)subFileNames.get(0), 
								false));
					}
				}
			}
		}
		if (sortType == ORDER_ASC) {
			Collections.sort(folderItems, nameComparator);
		} else {
			Collections.sort(folderItems, dateComparator);
		}
		
		if (listType == 0) {
			showGridView();
		} else {
			showListView();
		}
	}
	
	// Creates the root, documents and output directories if they are absent; mkdirs also creates
	// any missing parent directories.
	public void createFolders(){
		File file=new File(AppPaths.ROOT_DIR);
		if(!file.exists()){
			file.mkdirs();
		}
		file=new File(AppPaths.DOCUMENTS_DIR);
		if(!file.exists()){
			file.mkdirs();
		}
		file=new File(AppPaths.OUTPUT_DIR);
		if(!file.exists()){
			file.mkdirs();
		}
	}
	
	// Hides the normal header, shows the search bar, focuses the query field and toggles the soft
	// keyboard. SearchTextWatcher, which is given this activity, receives the typed text.
	public void openSearch(){
		searchMode=true;
		logoView.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		searchEditText.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		searchEditText.addTextChangedListener(new SearchTextWatcher(MainActivity.this));
	}

	// Shows the selection toolbar with selectedItems.size() as its text, and hides the header
	// along with the camera and gallery buttons.
	public void enterSelectMode(){
		selectMode=true;
		logoView.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		backButton2.setVisibility(View.VISIBLE);
		selectCountText.setVisibility(View.VISIBLE);
		selectCountText.setText(""+selectedItems.size());
		cameraGalleryLayout.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);
		selectLine.setVisibility(View.VISIBLE);
		selectLine2.setVisibility(View.VISIBLE);
	}
	
	// Clears each selected item's flag in folderItems before emptying selectedItems; this order
	// matters because the lookup needs the selected entries. It then restores the normal header
	// and hides the action buttons.
	public void exitSelectMode(){
		selectMode=false;
		allSelected=false;
		for(int i=0;i<selectedItems.size();i++){
			((FolderItem)folderItems.get(folderItems.indexOf(selectedItems.get(i)))).setSelected(false);
			if(listType == 0){
				gridAdapter.notifyDataSetChanged();
          	}
			else{
				listAdapter.notifyDataSetChanged();
			}
		}
		selectedItems.clear();
		logoView.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		backButton2.setVisibility(View.GONE);
		selectCountText.setText("");
		selectCountText.setVisibility(View.GONE);
		selectLine.setVisibility(View.GONE);
		selectLine2.setVisibility(View.GONE);
		cameraGalleryLayout.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
	}
	
	// Acts on any returned Intent, whatever the request and result codes are. It frees the
	// previous shared bitmap, decodes the picked image into MyApplication.currentBitmap, and then
	// opens DetectPDFActivity.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null)
		{
			imageUri = data.getData();
			if(MyApplication.currentBitmap!=null)
			{
				if(!MyApplication.currentBitmap.isRecycled())
				{
					// Recycling releases the old pixels before the new decode, and the isRecycled
					// check stops a second recycle.
					MyApplication.currentBitmap.recycle();
				}
				MyApplication.currentBitmap=null;
			}

			MyApplication.currentBitmap=BitmapUtils.decodeUri(this, data.getData());
			try{
				float rotation = getImageOrientation(imageUri);
				// The stored orientation is applied only when the image is wider than it is tall.
				// For example, 4000x3000 with orientation 90 becomes 3000x4000, while a portrait
				// image is left unrotated.
				if(MyApplication.currentBitmap.getWidth()>MyApplication.currentBitmap.getHeight())
				{
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					MyApplication.currentBitmap = Bitmap.createBitmap(MyApplication.currentBitmap,0,0,MyApplication.currentBitmap.getWidth(),MyApplication.currentBitmap.getHeight(),matrix, true);
				}	
				Intent intent = new Intent(context, DetectPDFActivity.class);
	            startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Dispatches on the clicked view's id. The camera and gallery cases both set
	// MyApplication.addingPages to false before starting capture.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivMainCamera:
			MyApplication.addingPages = false;
			Intent intent = new Intent(context, CameraPreviewActivity.class);
			startActivity(intent);
			break;
		case R.id.ivMainGallery:
			MyApplication.addingPages = false;
			// Tries ACTION_PICK first and falls back to ACTION_GET_CONTENT if starting it throws.
			// Both return through onActivityResult with PICK_IMAGE_REQUEST.
			try {
				intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE_REQUEST);
			} catch (Exception e) {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE_REQUEST);
			}
			break;
		case R.id.main_setlist:
			showPopupMenu();
			// showPopupMenu must run first, because it is what creates popupWindow.
			popupWindow.showAsDropDown(v, 0, 0);
			break;
		case R.id.main_search:
			openSearch();
			break;
		case R.id.mainback:
			closeSearch();
			break;
		case R.id.mainback2:
			exitSelectMode();
			break;
		case R.id.search_text_delete:
			searchEditText.setText("");
			break;
		case R.id.maindelete:
			showDeleteDialog();
			break;
		case R.id.mainedit:
			showRenameDialog();
			break;
		case R.id.mainshare:
			// The share button starts the background conversion through startPdfConvert.
			startPdfConvert();
			break;
		case R.id.ivPdf:
			Intent i = new Intent(MainActivity.this, ListPdfActivity.class);
			startActivity(i);
		}
	}
	
	// Back-key priority: leave search first, otherwise leave select mode, otherwise require a
	// double press to exit. If the first press comes at 10000 ms, a toast appears. A second press
	// at 11500 (1500 ≤ 2500) finishes the activity, while one at 13000 (3000 > 2500) shows the
	// toast again and restarts the window. The key is consumed by returning true.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(searchMode){
				closeSearch();
			}
			else{
				if(selectMode){
					exitSelectMode();
				}
				else{
					if(System.currentTimeMillis() - lastBackPressTime > 2500){
						Toast.makeText(MainActivity.this, getString(R.string.press_again_to_exit), Toast.LENGTH_LONG).show();
						lastBackPressTime = System.currentTimeMillis();
					} else{
						finish();
					}
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Only the dialog held in the field is dismissed, which is the last one shown.
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	// When another screen sets needsRefresh, search mode is closed (which rereads the disk) and
	// the live adapter is notified. Outside search, the list is only redrawn here, not reread. The
	// null checks cover adapters not yet built, and resetting the flag makes the next resume skip
	// this block.
	@Override
	protected void onResume() {
		super.onResume();
        if(MyApplication.needsRefresh){
        	if(searchMode){
        		closeSearch();
            	searchMode=false;
        	}
        	if(listType==0){
        		if(gridAdapter!=null){
            		gridAdapter.notifyDataSetChanged();
            	}
        	}else{
        		if(listAdapter!=null){
            		listAdapter.notifyDataSetChanged();
            	}
        	}
        	MyApplication.needsRefresh=false;
        }
	}
}
