package com.cytedor.train.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 下载表Dao
 */
public class DownloadDao {
	private static final String TAG = "DownloadDao";

	/**
	 * Shared singleton helper, so every DownloadDao instance opens the same database file.
	 */
	private DownloadOpenHelper helper;
	
	/**
	 * Cached handle: null until the first query and null again after closedb, which makes the next
	 * call reopen it.
	 */
	private SQLiteDatabase db;
	
	public DownloadDao (Context context) {
		helper = DownloadOpenHelper.getHelper(context);
	}
	
	/**
	 * Opens the database lazily on first use, so constructing the DAO does no disk work; calls
	 * after closedb get a fresh handle.
	 */
	private SQLiteDatabase getWritableDatabase() {
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		
		return db;
	}

	/**
	 * 关闭DataBase
	 */
	public void closedb(){
		// The guard makes closing twice, or closing before any query, do nothing; resetting db to
		// null lets getWritableDatabase reopen later.
		if (db != null && db.isOpen()) {
			db.close();
			db = null;
		}
	}
	
	/**
	 * 下载完成
	 * @param id
	 * @return
	 */
	public int completeById(long id) {
		ContentValues values = new ContentValues();
		// Setting isok to 1 moves the row from getItemsByIsOK(0) to getItemsByIsOK(1).
		values.put("isok", 1);
		// The id is passed as a string selection argument; if no row has that id, the result is 0
		// and nothing changes.
		return getWritableDatabase().update("download", values, "id=?", new String[]{id + ""});
	}
	
	/**
	 * 添加下载
	 * @param model
	 * @return
	 */
	public long addDownload(DownloadModel model) {
		// A blank url is rejected before any write, because the url is needed later to build the
		// downloaded file's name.
		if(StringUtil.isBlank(model.getUrl())){
			throw new RuntimeException("url not empty!");
		}
		ContentValues values = new ContentValues();
		values.put("type", model.getType());
		values.put("pluginid", model.getPluginid());
		values.put("title", model.getTitle());
		values.put("author", model.getAuthor());
		values.put("cover", model.getCover());
		values.put("url", model.getUrl());
		values.put("filename", model.getFilename());
		values.put("isok", model.getIsok());
		values.put("taskid", model.getTaskid());
		values.put("length", model.getLength());
		values.put("downloadstate", model.getDownloadstate());
		values.put("percent", model.getPercent());
		values.put("downloadedlength", model.getDownloadedlength());
		values.put("filesize", model.getFilesize());
		// The id column is left out, so SQLite assigns the next autoincrement value, which is
		// returned; insertOrThrow raises SQLException on failure instead of returning -1.
		return getWritableDatabase().insertOrThrow("download", null, values);
	}
	
	/**
	 * 查询个数
	 * @return
	 */
	public int getCount() {
		int count = 0;
		// count(*) always yields exactly one row, so an empty table gives 0 rather than no row.
		Cursor cursor = getWritableDatabase().rawQuery("select count(*) from download", null);
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * getItemsByIsOK
	 * @param isok 1: 已下载 0:未下载
	 * @return
	 */
	public List<DownloadModel> getItemsByIsOK(int isok) {
		List<DownloadModel> list = new ArrayList<DownloadModel>();
		// Passing null for the columns selects every column, which DownloadModel(Cursor) reads; if
		// no row matches, the list is empty.
		Cursor cursor = getWritableDatabase().query("download", null, "isok=?", new String[]{isok + ""}, null, null, null, null);
		while(cursor.moveToNext()){
			DownloadModel model = new DownloadModel(cursor);
			list.add(model);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 通过ID获得Download
	 * @param id
	 * @return
	 */
	public DownloadModel getById(long id) {
		// Because id is the primary key, at most one row can match.
		Cursor cursor = getWritableDatabase().query("download", null, "id=?", new String[]{id + ""}, null, null, null, null);
		if (cursor.moveToNext()) {
			DownloadModel model = new DownloadModel(cursor);
			cursor.close();
			return model;
		}
		cursor.close();
		
		return null;
	}
	
	/**
	 * 通过pluginid和type获得Download
	 * @param pluginid
	 * @param type
	 * @return
	 */
	public DownloadModel getByPluginidByType(int pluginid, String type) {
		// The schema does not make pluginid plus type unique, so the cursor's first matching row
		// is returned; the result is null when none match, and the cursor is closed on both paths.
		Cursor cursor = getWritableDatabase().query("download", null, "pluginid=? and type=?", new String[]{pluginid + "", type}, null, null, null, null);
		if (cursor.moveToNext()) {
			DownloadModel model = new DownloadModel(cursor);
			cursor.close();
			return model;
		}
		cursor.close();
		
		return null;
	}
	
	/**
	 * 通过type获得Download
	 * @param type
	 * @return
	 */
	public List<DownloadModel> getByType(String type) {
		List<DownloadModel> list = new ArrayList<DownloadModel>();
		// Returns every row of one type, such as "audio", in the table's natural order.
		Cursor cursor = getWritableDatabase().query("download", null, "type=?", new String[]{type}, null, null, null, null);
		while(cursor.moveToNext()){
			DownloadModel model = new DownloadModel(cursor);
			list.add(model);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 更新taskid
	 * @param taskid
	 * @param id
	 * @return
	 */
	public int updateTaskidById(int taskid, long id) {
		ContentValues values = new ContentValues();
		values.put("taskid", taskid);
		return getWritableDatabase().update("download", values, "id=?", new String[]{id + ""});
	}
	
	/**
	 * 更新downloadstate
	 * @param downloadstate
	 * @param id
	 * @return
	 */
	public int updateDownloadstateById(int downloadstate, long id) {
		ContentValues values = new ContentValues();
		values.put("downloadstate", downloadstate);
		return getWritableDatabase().update("download", values, "id=?", new String[]{id + ""});
	}
	
	/**
	 * 更新下载的进度
	 * @param percent
	 * @param downloadedlength
	 * @param filesize
	 * @param id
	 * @return
	 */
	public int updateProgressById(int percent, int downloadedlength, int filesize, long id) {
		// percent is computed by the caller, within 0 to 100; all three progress columns are
		// written in one update.
		ContentValues values = new ContentValues();
		values.put("percent", percent);
		values.put("downloadedlength", downloadedlength);
		values.put("filesize", filesize);
		return getWritableDatabase().update("download", values, "id=?", new String[]{id + ""});
	}
	
	/**
	 * 更新文件的总大小
	 * @param totalBytes
	 * @param id
	 * @return
	 */
	public int updateFileSizeById(int totalBytes, long id) {
		ContentValues values = new ContentValues();
		values.put("filesize", totalBytes);
		return getWritableDatabase().update("download", values, "id=?", new String[]{id + ""});
	}
}
