/*
 * Opens the greenDAO database file "greendao.db" and hands out one DaoMaster and a lazily built
 * DaoSession over it. When the schema version goes up, only the MediaTimingDao table is passed to
 * MigrationHelper. mDaoMaster is static, so every GKOpenHelper instance reuses the first master
 * created. mDaoSession belongs to each instance, and each instance opens its session from that
 * shared master.
 */
package com.cytedor.train.questionbank.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cytedor.train.questionbank.greendaomodel.DaoMaster;
import com.cytedor.train.questionbank.greendaomodel.DaoSession;
import com.cytedor.train.questionbank.greendaomodel.MediaTimingDao;

/**
 * 自定义数据库helper, 重写升级方法
 */

public class GKOpenHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "greendao.db";
    private final Context mContext;
    /**
     * Static and shared across all instances: whichever helper calls getDaoMaster first fixes the
     * database every later helper gets.
     */
    private static DaoMaster mDaoMaster;
    /**
     * Per-instance cache, so two helpers hold two sessions over the same master.
     */
    private DaoSession mDaoSession;

    public GKOpenHelper(Context context) {
        super(context, DB_NAME, null);
        this.mContext = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only on an upgrade, and only MediaTimingDao is handed to MigrationHelper, so other
        // tables are not passed to it here.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, MediaTimingDao.class);
        }
    }

    /**
     * Opens the database once, through this helper so its upgrade migration applies, and keeps
     * the result for all later calls.
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            mDaoMaster = new DaoMaster(getWritableDatabase());
        }
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            // Built once per helper; later calls return the same session.
            mDaoSession = mDaoMaster.newSession();
        }

        return mDaoSession;
    }
}
