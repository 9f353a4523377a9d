/*
 * Home screen that sends the user to the index screen, the PDF reader or a side-menu action.
 * onCreate loads the shared preferences through Constants1 first, because the resume tile reads
 * the saved "lastread" page from them. It then wires one click listener per tile and calls
 * initSideMenu, which assigns the drawer that the menu button opens. Every tile opens
 * IndexScreenActivity and differs only in its "TYPE" extra, while resume and Go to Page open
 * PDFViewActivity with a 1-based "position" extra. initSideMenu also turns the INDEX_SUBAHD table
 * into JSON and appends it to a text file through saveToFile.
 */
package com.soldaro.momimkahatyaar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.soldaro.fonts.DinBold;
import com.soldaro.utils.Constants1;
import com.soldaro.utils.NavDrawerItem;
import com.soldaro.utils.NavDrawerListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Assigned only in initSideMenu and null before that, so the menu button and the drawer item
	 * clicks depend on onCreate having called it.
	 */
	DrawerLayout drawer_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must run before any tile can be clicked, since the resume listener reads Constants1.sp.
		Constants1.initSharePreferences(this);

		findViewById(R.id.img_mominKaHatyaar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, IndexScreenActivity.class);
				// All tiles share this target, and the "TYPE" string ("0", "3", "4", "5" or
				// "favourite") is the only thing that differs between them.
				intent.putExtra("TYPE", "0");
				startActivity(intent);
			}
		});

		findViewById(R.id.layout_allahkipanah).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, IndexScreenActivity.class);
				intent.putExtra("TYPE", "3");
				startActivity(intent);
			}
		});
		findViewById(R.id.layout_aasaandua).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, IndexScreenActivity.class);
				intent.putExtra("TYPE", "4");
				startActivity(intent);
			}
		});
		findViewById(R.id.layout_hajumrah).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, IndexScreenActivity.class);
				intent.putExtra("TYPE", "5");
				startActivity(intent);
			}
		});
		findViewById(R.id.layout_fav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, IndexScreenActivity.class);
				intent.putExtra("TYPE", "favourite");
				startActivity(intent);
			}
		});

		findViewById(R.id.layout_resum).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(MainActivity.this, PDFViewActivity.class);
				// PDFViewActivity.onPageChanged stores lastread 1-based, and the reader subtracts
				// one again to get its zero-based start page; 0 is used when nothing has been
				// stored yet.
				intent.putExtra("position", Constants1.sp.getInt("lastread", 0));
				startActivityForResult(intent, 100);

			}
		});
		// Must come before the menu button's first click, because it assigns drawer_layout.
		initSideMenu();
		findViewById(R.id.img_sidemenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer_layout.openDrawer(Gravity.START);
			}
		});

	}

	public void initSideMenu() {

		drawer_layout = findViewById(R.id.drawer_layout);
		ListView list_slidermenu = findViewById(R.id.list_slidermenu);

		// Titles also serve as command keys, because the click handler below matches them by
		// string. An entry renamed here without changing its branch only closes the drawer.
		ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();

		navDrawerItems.add(new NavDrawerItem("Visit Website", R.drawable.resume_bottomicon));
		navDrawerItems.add(new NavDrawerItem("Share App", R.drawable.resume_bottomicon));
		navDrawerItems.add(new NavDrawerItem("Rate App", R.drawable.resume_bottomicon));
		navDrawerItems.add(new NavDrawerItem("About Developer", R.drawable.resume_bottomicon));
		navDrawerItems.add(new NavDrawerItem("Go to Page", R.drawable.resume_bottomicon));
		navDrawerItems.add(new NavDrawerItem("Exit", R.drawable.resume_bottomicon));
		list_slidermenu.setAdapter(new NavDrawerListAdapter(getApplicationContext(), navDrawerItems));
		list_slidermenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int position, long id) {

				// Looks up the clicked row by position in the same list that was handed to the
				// adapter.
				String menu_name = navDrawerItems.get(position).title;

				if (menu_name.equalsIgnoreCase("About Developer")) {
					showAboutDeveloper(MainActivity.this);
				} else if (menu_name.equalsIgnoreCase("Visit Website")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setClass(MainActivity.this, VisitWebsite.class);
					startActivityForResult(intent, 100);
				} else if (menu_name.equalsIgnoreCase("Share App")) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, Constants1.share_data);
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				} else if (menu_name.equalsIgnoreCase("Rate App")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants1.RATE_ID)));
					} catch (ActivityNotFoundException exp) {
						// no store app installed, open the store page in a browser
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Constants1.RATE_ID)));
					}
				} else if (menu_name.equalsIgnoreCase("Go to Page")) {
					gotoPage();
				} else if (menu_name.equalsIgnoreCase("Exit")) {
					finish();
				}
				// Runs after every branch, Exit included, because finish() only requests that the
				// activity close and returns at once.
				drawer_layout.closeDrawer(Gravity.START);
			}
		});

		// Builds one JSON object per INDEX_SUBAHD row, taking title, index and type from columns
		// 0, 1 and 2 and adding a 1-based id. For example, row 0 becomes id 1.
		JSONArray jsonArray = new JSONArray();
		// Any exception in this block is swallowed, so a failed dump never stops the activity from
		// starting.
		try {
			for (int i = 0; i < Constants1.INDEX_SUBAHD.length; i++) {
				JSONObject jsob = new JSONObject();
				jsob.put("id", i + 1);
				jsob.put("title", Constants1.INDEX_SUBAHD[i][0]);
				jsob.put("index", Constants1.INDEX_SUBAHD[i][1]);
				jsob.put("type", Constants1.INDEX_SUBAHD[i][2]);
				jsonArray.put(jsob);
			}
			System.out.print(jsonArray.toString());
			// The file is opened for appending, so each onCreate adds another copy of the array as
			// a new line.
			saveToFile(jsonArray.toString());
		} catch (Exception ex) {
		}

	}

	/**
	 * Appends data plus the platform line separator to a fixed path, creating the file first if it
	 * is absent. Returns true on success, and false after logging a FileNotFoundException or
	 * IOException.
	 */
	public static boolean saveToFile(String data)
	{
		String filename = "/sdcard/test.txt";
		try {
			File myFile = new File(filename);
			if (!myFile.exists()) {
				myFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(myFile, true);
			String message = data + System.getProperty("line.separator");
			try {
				fos.write(message.getBytes());
			} finally {
				// The finally block closes the stream even when write throws. That IOException
				// then reaches the outer catch and the method returns false.
				fos.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			Log.d("ContentValues", e.getMessage());
			return false;
		} catch (IOException e) {
			Log.d("ContentValues", e.getMessage());
			return false;
		}
	}


	/**
	 * Opens a title-less dialog from layout about_new. The title and about_credits views must be
	 * DinBold, or their lookups throw ClassCastException.
	 */
	public void showAboutDeveloper(Context activity_link) {
		final Dialog dialog = new Dialog(activity_link);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.about_new);

		DinBold title = dialog.findViewById(R.id.title);

		DinBold about_credits = dialog.findViewById(R.id.about_credits);
		title.setText(Html.fromHtml("<b><u>About Developer</u></b>"));
		about_credits.setText(Html.fromHtml("<b><u>Name</u></b><br>" + "Northwind Studio" + "<br><br><b><u>Email</u></b><br> contact@northwind.example<br><br> Contact the developer on above mentioned email address<br>"));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void gotoPage() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Enter Page No.");

		// The numeric input type limits the keyboard to digits, but a long digit string still
		// reaches parseInt and is caught below.
		final EditText input = new EditText(MainActivity.this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setView(input);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String page_number = input.getText().toString();
				// toString never returns null here, so only blank or whitespace-only input falls
				// through to the "Please enter page no." toast.
				if (page_number != null && page_number.trim().length() > 0) {
					try {
						// Accepts 1 to 362 inclusive. "12" opens the reader with position 12,
						// which the reader turns into zero-based page 11, while "0" or "400" shows
						// the range toast.
						if (Integer.parseInt(page_number) > 0 && Integer.parseInt(page_number) <= 362) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setClass(MainActivity.this, PDFViewActivity.class);
							intent.putExtra("position", Integer.parseInt(page_number));
							startActivityForResult(intent, 100);
						} else {
							Toast.makeText(getApplicationContext(), "Please enter page no from 1 to 362 only.", Toast.LENGTH_SHORT).show();
						}
					} catch (NumberFormatException e) {
						// More digits than an int holds: out of range too.
						Toast.makeText(getApplicationContext(), "Please enter page no from 1 to 362 only.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Please enter page no.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Dismisses the dialog without opening anything.
				dialog.cancel();
			}
		});

		alert.show();

	}
}
