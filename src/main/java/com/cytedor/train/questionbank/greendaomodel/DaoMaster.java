/*
 * Builds and tracks the greenDAO schema for five entity tables. Static helpers create or drop
 * every table, and the constructor registers each DAO class so that its config lands in
 * daoConfigMap. newSession hands that map to a DaoSession, which clones it. OpenHelper creates all
 * tables when a database is first created and leaves upgrades to subclasses; DevOpenHelper's
 * upgrade drops everything and creates it again.
 */
package com.cytedor.train.questionbank.greendaomodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Above 1: version 1 databases exist on devices, and GKOpenHelper's onUpgrade migrates their
     * MEDIA_TIMING rows.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO's createTable issues one CREATE TABLE; with ifNotExists false, a table that
        // already exists makes execSQL fail.
        AnswerBackRecordDao.createTable(db, ifNotExists);
        DownloadCacheInfoDao.createTable(db, ifNotExists);
        MediaTimingDao.createTable(db, ifNotExists);
        MemoryPlayParserDao.createTable(db, ifNotExists);
        PastExamAnswerBackRecodDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnswerBackRecordDao.dropTable(db, ifExists);
        DownloadCacheInfoDao.dropTable(db, ifExists);
        MediaTimingDao.dropTable(db, ifExists);
        MemoryPlayParserDao.dropTable(db, ifExists);
        PastExamAnswerBackRecodDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering a DAO class here puts its DaoConfig into daoConfigMap. DaoSession clones that
     * config by class, so a DAO left out here makes the session constructor throw a
     * NullPointerException.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnswerBackRecordDao.class);
        registerDaoClass(DownloadCacheInfoDao.class);
        registerDaoClass(MediaTimingDao.class);
        registerDaoClass(MemoryPlayParserDao.class);
        registerDaoClass(PastExamAnswerBackRecodDao.class);
    }

    /**
     * Session scope caches loaded entities per session, so loading the same key twice in one
     * session gives back the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; subclasses
     * decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only when the database is first created, before
            // any table exists.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop go through even when some table was never created in the
            // old version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
