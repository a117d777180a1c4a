/*
 * Maps MediaTiming objects to the MEDIA_TIMING table through greenDAO's AbstractDao, using a Long
 * _id key, a required CLASS_ID text and an int TIMES count. AbstractDao writes rows with
 * bindValues and reads them at a cursor offset with readEntity and readKey. updateKeyAfterInsert
 * stores each new row id. Positions 0 to 2 line up across Properties, the schema, bind parameters
 * 1 to 3 and the cursor offsets.
 */
package com.cytedor.train.questionbank.greendaomodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** DAO for table "MEDIA_TIMING". */
public class MediaTimingDao extends AbstractDao<MediaTiming, Long> {

    public static final String TABLENAME = "MEDIA_TIMING";

    /** Properties of entity MediaTiming.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Position 1, so it is bound as parameter 2 and read at offset + 1.
         */
        public final static Property ClassID = new Property(1, String.class, "classID", false, "CLASS_ID");
        public final static Property Times = new Property(2, int.class, "times", false, "TIMES");
    }


    public MediaTimingDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MediaTimingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASS_ID is NOT NULL, so every row must carry a class id; TIMES is also required.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_TIMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_ID\" TEXT NOT NULL ," + // 1: classID
                "\"TIMES\" INTEGER NOT NULL );"); // 2: times
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_TIMING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaTiming entity) {
        // Clearing first leaves parameter 1 NULL when id is null, so SQLite's AUTOINCREMENT
        // chooses the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, so the entity must hold a non-null classID before insert or
        // update, as the NOT NULL column also requires.
        stmt.bindString(2, entity.getClassID());
        stmt.bindLong(3, entity.getTimes());
    }

    /**
     * Mirrors the DatabaseStatement form for a raw SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaTiming entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getClassID());
        stmt.bindLong(3, entity.getTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaTiming readEntity(Cursor cursor, int offset) {
        // classID is read without an isNull check because the column cannot hold NULL; times comes
        // from offset + 2.
        MediaTiming entity = new MediaTiming( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // classID
            cursor.getInt(offset + 2) // times
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaTiming entity, int offset) {
        // Overwrites all three fields of an existing object from the row at the given offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassID(cursor.getString(offset + 1));
        entity.setTimes(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MediaTiming entity, long rowId) {
        // Stores the assigned row id in the entity, so hasKey becomes true after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaTiming entity) {
        // A null entity yields null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MediaTiming entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
