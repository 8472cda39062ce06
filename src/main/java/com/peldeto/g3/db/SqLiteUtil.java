/*
 * Copies a bundled SQLite area database from raw resources into the app's data directory on first
 * use, then reads the area table into a map grouped by parent id. getInstall lazily creates one
 * shared instance. Its constructor either opens the existing file or starts MyCopyThread to copy
 * and open it. The copy thread and loadArea share mSdb. loadArea joins the copy thread before
 * querying, so its first call blocks until the copy ends.
 */
package com.peldeto.g3.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldeto.g3.R;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.vo.db.AreaVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  对sqlite数据库的操作
 */
public class SqLiteUtil {
	
	private static final String DB_NAME = "area.db";
	private static final String DB_PATH = "data/data/com.peldeto.g3/";
	/**
	 * Written by the copy thread and read by loadArea only after join, which makes the thread's
	 * write visible to the caller.
	 */
	private SQLiteDatabase mSdb = null;
	private static final String TABLE_AREA = "area";
	private static final String AREA_ID = "area_id";
	private static final String AREA_NAME = "area_name";
	private static final String AREA_PARENT = "area_parent";
	
	/**
	 * Created once by getInstall and returned on every later call.
	 */
	private static SqLiteUtil mSqLiteUtil;
	private Thread mCopyThread;
	/**
	 * Opens the database straight away only when the file already exists; otherwise the copy
	 * thread opens it, and loadArea waits for that copy to finish.
	 */
	private SqLiteUtil(Context context) {
		File file = new File(DB_PATH + DB_NAME);
		if(!file.exists()) {
			//如果数据库文件不存在
			mCopyThread = new MyCopyThread(file, context);
			mCopyThread.start();
		} else {
			mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
		}
	}
	/**
	 *  拷贝数据库文件到  data/data/com.peldeto.g3/ 下
	 */
	private class MyCopyThread extends Thread {
		private Context mContext;
		private File mFile;
		MyCopyThread(File file, Context context) {
			mFile = file;
			mContext = context;
		}
		@Override
		public void run() {
			InputStream is = mContext.getResources().openRawResource(R.raw.area);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(mFile);
				byte[] buffer = new byte[1024];
				int count = 0;
				// read returns -1 at end of stream, so the loop ends when count is not positive.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
				mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
			} catch (Exception e) {
				// On any failure the partial file is removed and mSdb stays null; loadArea then
				// tries to open the file itself.
				mFile.delete();
				LogUtil.printGlobalLog("拷贝错误 " + e.toString());
			}
		}
	}
	public static SqLiteUtil getInstall(Context context) {
		if(mSqLiteUtil == null) {
			// The application context is kept rather than the caller's, so the shared instance
			// does not hold on to an Activity.
			mSqLiteUtil = new SqLiteUtil(context.getApplicationContext());
		}
		return mSqLiteUtil;
	}

	/**
	 *  加载地区
	 *  hashMap 按key分类存
	 */
	public void loadArea(HashMap<Integer, ArrayList<AreaVO>> hashMap) {
		// mCopyThread stays set after the copy ends, but joining a finished thread returns at
		// once, so later calls do not wait.
		if(mCopyThread != null) {
			try {
				mCopyThread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and goes on with whatever mSdb holds, without
				// waiting further.
				Thread.currentThread().interrupt();
			}
		}
		if(mSdb == null) {
			// Reached when the copy failed; opens the file at the path, creating an empty database
			// if it is absent.
			mSdb = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
		}
		if(mSdb == null) return;
		// No selection or ordering, so every row of the table is read.
		Cursor cursor = mSdb.query(TABLE_AREA, new String[]{AREA_ID, AREA_NAME, AREA_PARENT}, null, null, null, null, null);
		if(cursor == null) return;
		int columnIndexId = cursor.getColumnIndex(AREA_ID);
		int columnIndexName = cursor.getColumnIndex(AREA_NAME);
		int columnIndexParent = cursor.getColumnIndex(AREA_PARENT);
		while (cursor.moveToNext()) {
			int areaId = cursor.getInt(columnIndexId);
			String areaName = cursor.getString(columnIndexName);
			int parent = cursor.getInt(columnIndexParent);
			AreaVO areaVo = new AreaVO();
			areaVo.setId(areaId);
			areaVo.setName(areaName);
			areaVo.setParentId(parent);
			// Rows are grouped under their parent id; for example rows (1,A,0), (2,B,0), (3,C,1)
			// give {0:[A,B], 1:[C]}, appending to any lists the map already had.
			ArrayList<AreaVO> arrayList = hashMap.get(parent);
			if(arrayList == null) {
				arrayList = new ArrayList<>();
				arrayList.add(areaVo);
				hashMap.put(parent, arrayList);
			} else {
				arrayList.add(areaVo);
			}
		}
		cursor.close();
	}
}
