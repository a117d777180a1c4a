/*
 * Opens the database "cytedor" at schema version 1 through a single process-wide helper, and
 * creates the download table the first time the file is created. onUpgrade is empty, so raising
 * the version would keep the existing table unchanged.
 */
package com.cytedor.train.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description: 使用SQLiteOpenHelper管理版本
 */
public class DownloadOpenHelper extends SQLiteOpenHelper {

	// 单例
	private static DownloadOpenHelper helper;

	/**
	 * Double-checked creation inside the class lock builds the helper only once; calls after the
	 * first ignore the context they pass.
	 */
	public static DownloadOpenHelper getHelper(Context context) {
		if (helper == null) {
			synchronized (DownloadOpenHelper.class) {
				if (helper == null) {
					helper = new DownloadOpenHelper(context);
				}
			}
		}
		return helper;
	}

	// 构造方法
	private DownloadOpenHelper(Context context) {
		// Database "cytedor", schema version 1.
		super(context, "cytedor", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These column names must match the keys DownloadDao writes and the columns
		// DownloadModel(Cursor) reads.
		db.execSQL("create table if not exists download(id integer primary key autoincrement, type varchar(50), pluginid integer, title varchar(50), author varchar(50), cover varchar(100), url varchar(100), filename varchar(50), isok integer, " +
				"taskid integer, length integer, downloadstate integer, percent integer, downloadedlength integer, filesize integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
