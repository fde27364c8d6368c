/*
 * Copies a prebuilt SQLite file, bundled as the asset named story, into the app's database
 * directory when it is missing, opens that file directly, and reads titles and texts from a table
 * whose name the caller passes in. createDatabase and then openDatabase must run before any
 * getter, since only openDatabase sets vDatabase. getText and getSingleTitle share the text field,
 * so a query with no matching row returns the last value it held, null before any match.
 */
package mantra.buddhakahaniyainhindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper
{
	private static final int VERSION = 1;
	private static String DB_NAME = "story";
	private String DB_PATH = "";
	Context c;
	SQLiteDatabase vDatabase;
	Cursor cursor;
	String tName;
	ArrayList<String> AR;
	String text;
	String data;
	
	public DBHelper(Context context) 
	{
		super(context, DB_NAME, null, VERSION);
		c = context;
		// DB_PATH ends in a slash so that DB_PATH + DB_NAME names the same file that
		// SQLiteOpenHelper manages for story.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// When the stored version is lower, an existing file is deleted and replaced with a fresh
		// copy of the asset; any error from the copy is ignored.
		final String file = DB_PATH + DB_NAME;

		if (oldVersion < newVersion)
		{
			File f1 = new File(file);
			if (f1.exists())
			{
				f1.delete();
				try 
				{
					copyDatabase();
				} 
				catch (Exception e) 
				{
				}
			}
		}
	}
	public void copyDatabase() throws IOException {

		String file = DB_PATH + DB_NAME;
		InputStream IS = c.getResources().getAssets().open("story");
		OutputStream OS = new FileOutputStream(file);

		byte[] buffer = new byte[1048];
		int len = 0;

		while ((len = IS.read(buffer)) > 0) {
			OS.write(buffer, 0, len);
		}
		OS.flush();
		OS.close();
		IS.close();

	}

	public boolean checkDatabase() {
		String myPath = DB_PATH + DB_NAME;
		File file = new File(myPath);
		return file.exists();
	}

	public void openDatabase() {
		String myPath = DB_PATH + DB_NAME;
		vDatabase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	public void createDatabase() throws IOException {

		if (!checkDatabase()) {

			// Opening and closing once makes the helper create the databases directory, so the
			// FileOutputStream in copyDatabase can write there. An existing file is never copied
			// again by this method.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabase();
			} catch (Exception e) {

			}
		}
	}
	
	public ArrayList<String> getTitle(String tname) {
		tName = tname;
		AR = new ArrayList<String>();
		String que = "select title from " + tName;
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		int i = 0;
		if (c != null && c.moveToFirst()) {
			do {
				i++;
				String title = c.getString(0);
				// Titles are numbered from 1 in cursor order, so rows A and B give "1. A" and "2.
				// B"; an empty table gives an empty list.
				AR.add(i + ". " + title);
			} while (c.moveToNext());
		}
		if (c != null) c.close();
		return AR;
	}
	
	public String getText(String tname, int no) {
		String que = "select text from " + tname+ " where id = "+no;
		
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			text = c.getString(0);
		}
		if (c != null) c.close();
		return text;
	}
	
	public String getSingleTitle(String tname,int no)
	{
		String que = "select title from " + tname+ " where id = " + no;

		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) 
		{
			text = c.getString(0);
		} 
		if (c != null) c.close();
		return text;
	}
}
