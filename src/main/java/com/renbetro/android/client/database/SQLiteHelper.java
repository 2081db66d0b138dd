/*
 * Keeps a local SQLite table of DasInfoVo rows in a database named "Library" and turns them into
 * TDasInfoVo objects. Each of insert, update and delete opens its own writable handle and closes
 * it before returning. By contrast, select and the query overloads run on a handle the caller
 * supplies, usually from getSQLiteDb, and return an open Cursor that store converts into a list.
 * Every column value is passed in as a String, and SQLite's column affinity converts it.
 */
package com.renbetro.android.client.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbetro.android.client.common.GlobalParam;
import com.renbetro.android.vo.TDasInfoVo;

import java.util.LinkedList;

public class SQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "Library";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "DasInfoVo";

	/**
	 * getReadableDatabase creates the file and runs onCreate on first use. The explicit onCreate
	 * call that follows is harmless because the statement uses IF NOT EXISTS, and it makes sure
	 * the table exists when the file is already present.
	 */
	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		SQLiteDatabase database = this.getReadableDatabase();
		this.onCreate(database);
		database.close();
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ "(_id INTEGER PRIMARY KEY, "
				+ "name VARCHAR(255), workspace INTEGER,"
				+ "containername VARCHAR(100), mcuinfoid INTEGER,"
				+ "anatype INTEGER,"
				+ "dastype INTEGER," + "realValue float, "
				+ "unitName VARCHAR(20)," + "mcuname VARCHAR(200),"
				+ "substationinfoid INTEGER)";
		sqLiteDatabase.execSQL(sql);
	}

	/**
	 * Any version change throws away all stored rows, because the table is dropped and recreated
	 * empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		this.onCreate(db);
	}

	public Cursor select(SQLiteDatabase db) {
		Cursor cursor = db
				.query(TABLE_NAME, null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * Reads columns by position, so indexes 0 to 9 must follow the column order in onCreate;
	 * substationinfoid at index 10 is not copied. Rows whose _id reads as an empty string are
	 * skipped. A null or empty cursor gives an empty list.
	 */
	public LinkedList<TDasInfoVo> store(Cursor cursor) {
		LinkedList<TDasInfoVo> tDasList = new LinkedList<TDasInfoVo>();
	
		if (cursor == null || cursor.getCount() == 0) {
			return tDasList;
		}
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			if (!cursor.getString(0).equals("")) {
				TDasInfoVo das = new TDasInfoVo();
				das.setId(Long.valueOf(cursor.getString(0)));
				das.setName(cursor.getString(1));
				das.setWorkspace(Long.valueOf(cursor.getString(2)));
				das.setContainername(cursor.getString(3));
				das.setMcuinfoid(Long.valueOf(cursor.getString(4)));
				das.setAnatype(Long.valueOf(cursor.getString(5)));
				das.setDastype(Long.valueOf(cursor.getString(6)));
				// A missing realValue, including one stored as the text "null", becomes 0.0;
				// otherwise a value such as "12.5" parses to 12.5.
				if (cursor.getString(7) == null
						|| cursor.getString(7).equals("")
						|| cursor.getString(7).equals("null")) {
					das.setRealValue(0.0);
				} else {
					das.setRealValue(Double.parseDouble(cursor.getString(7)));
				}
				das.setUnitName(cursor.getString(8));
				das.setMcuname(cursor.getString(9));
				tDasList.add(das);
			}
		}
		return tDasList;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row, for example because of a
	 * duplicate _id.
	 */
	public long insert(String id, String name, String workspace,
			String containername, String mcuinfoid, String anatype,
			String dastype, String realValue, String unitName, String mcuname,
			String substationinfoid) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("_id", id);
		contentValues.put("name", name);
		contentValues.put("workspace", workspace);
		contentValues.put("containername", containername);
		contentValues.put("mcuinfoid", mcuinfoid);
		contentValues.put("anatype", anatype);
		contentValues.put("dastype", dastype);
		contentValues.put("realValue", realValue);
		contentValues.put("unitName", unitName);
		contentValues.put("mcuname", mcuname);
		contentValues.put("substationinfoid", substationinfoid);
		long rowId = database.insert(TABLE_NAME, null, contentValues);
		database.close();
		return rowId;
	}

	/**
	 * The returned handle stays open; the caller passes it to select or query and must close it
	 * afterwards.
	 */
	public SQLiteDatabase getSQLiteDb() {

		SQLiteDatabase database = this.getReadableDatabase();

		return database;

	}

	/**
	 * args must hold two strings, the _id first and then the dastype. Without % or _ in them, LIKE
	 * works as an equality test that ignores ASCII case.
	 */
	public Cursor query(SQLiteDatabase db, String[] args) {

		Cursor cursor = db.rawQuery(
				"SELECT * FROM DasInfoVo WHERE _id LIKE ?  AND dastype LIKE ? ",
				args);
		return cursor;
	}

	/**
	 * Filters by the substation id held in GlobalParam at call time, so that value must be set
	 * first; an id of 7 becomes the argument "7".
	 */
	public Cursor query(SQLiteDatabase db) {
		String[] selectionArgs = { Integer
				.toString(GlobalParam.substationInfoid.intValue()) };
		Cursor cursor = db
				.rawQuery(
						"SELECT * FROM DasInfoVo WHERE substationinfoid LIKE ?",
						selectionArgs);

		return cursor;
	}

	/**
	 * Returns the number of rows removed, which is 0 when none match.
	 */
	public int delete(int id, int dastype) {
		SQLiteDatabase database = this.getWritableDatabase();
		String whereClause = "_id = ? AND dastype LIKE ? ";
		String[] whereValue = { Integer.toString(id), Integer.toString(dastype) };
		int count = database.delete(TABLE_NAME, whereClause, whereValue);
		database.close();
		return count;

	}

	/**
	 * Matches on _id alone and rewrites every other column, including substationinfoid; _id itself
	 * is never changed. The number of updated rows is returned widened to a Long.
	 */
	public Long update(String id, String name, String workspace,
			String containername, String mcuinfoid, String anatype,
			String dastype, String realValue, String unitName, String mcuname,
			String substationinfoid) {
		SQLiteDatabase database = this.getWritableDatabase();
		String whereClause = "_id = ?";
		String[] whereValue = { id };
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("workspace", workspace);
		contentValues.put("containername", containername);
		contentValues.put("mcuinfoid", mcuinfoid);
		contentValues.put("anatype", anatype);
		contentValues.put("dastype", dastype);
		contentValues.put("realValue", realValue);
		contentValues.put("unitName", unitName);
		contentValues.put("mcuname", mcuname);
		contentValues.put("substationinfoid", substationinfoid);
		int ncount = database.update(TABLE_NAME, contentValues, whereClause,
				whereValue);
		database.close();
		return (long) ncount;
	}

}
