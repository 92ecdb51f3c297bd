/*
 * Abstract SQLite helper. Subclasses supply createTables and upgradeTables, which run from
 * onCreate and onUpgrade when the database is first made or its version rises. getCursor,
 * queryString and getCount build on each other to run raw SQL. They catch failures and return
 * null, an empty string or 0 instead.
 */
package data.db;

import ads.adsense.Logger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbHelper extends SQLiteOpenHelper {

	protected final Context context;

	public DbHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		Logger.logDebug("FIDBHelper: Haciendo DB_CREATE");
		
		createTables(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int currentVersion) {
		
		Logger.logDebug("FIDBHelper: Haciendo DB_UPGRADE");
		
		upgradeTables(database, oldVersion, currentVersion);
	}

	@Override
	protected void finalize() {
		try {
			// Closes the database when the helper is garbage-collected; errors are logged, and
			// Object.finalize still runs.
			close();
		}
		catch (Exception ex) {
			Logger.logError("FIDBHelper.finalize", ex);
		}
		finally {
			try {
				super.finalize();
			} 
			catch (Throwable t) {}
		}
	}

	protected int getCount(String selectCountSql) {

		// The argument is whatever follows FROM, such as a table name plus an optional WHERE
		// clause. A failed or empty query yields an empty string, whose parse fails and leaves
		// count at 0.
		String result = queryString("SELECT COUNT(*) AS count FROM " + selectCountSql);
		int count = 0;

		try {
			count = Integer.parseInt(result);
		} 
		catch (Exception ex) {
			Logger.logError("FIDBHelper.getCount", ex);
		}

		return count;
	}

	protected abstract void createTables(SQLiteDatabase database);

	protected abstract void upgradeTables(SQLiteDatabase database, int oldVersion, int currentVersion);

	protected Cursor getCursor(String sql) {

		Cursor cursor = null;

		Logger.logDebug("getCursor: " + sql);

		try {

			SQLiteDatabase database = this.getReadableDatabase();

			try {
				// The caller owns a returned cursor and must close it; null means the query
				// failed.
				cursor = database.rawQuery(sql, null);
			}
			catch (Exception ex) {
				Logger.logError("FIDBHelper.getCursor.1", ex);
			}
		}
		catch (Exception ex) {
			Logger.logError("FIDBHelper.getCursor.2", ex);
		}
		
		return cursor;
	}

	protected String queryString(String sql) {

		Cursor cursor = getCursor(sql);
		String value = "";

		if (cursor != null) {

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				value = cursor.getString(0);
			}
			cursor.close();
		}

		return value;
	}
}
