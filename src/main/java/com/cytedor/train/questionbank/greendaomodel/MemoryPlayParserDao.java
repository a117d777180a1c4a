/*
 * Maps MemoryPlayParser objects to the MEMORY_PLAY_PARSER table through greenDAO's AbstractDao.
 * Each row holds a Long _id key, an optional CLASS_ID text, a required MOBILE text and an int
 * POSITION. AbstractDao fills insert and update statements with bindValues and builds or refreshes
 * objects from query rows with readEntity. updateKeyAfterInsert writes the new row id back. Column
 * positions 0 to 3 agree across Properties, the schema, bind parameters 1 to 4 and the cursor
 * offsets.
 */
package com.cytedor.train.questionbank.greendaomodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** DAO for table "MEMORY_PLAY_PARSER". */
public class MemoryPlayParserDao extends AbstractDao<MemoryPlayParser, Long> {

    public static final String TABLENAME = "MEMORY_PLAY_PARSER";

    /** Properties of entity MemoryPlayParser.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable TEXT, while MOBILE is required; the two text columns follow different null
         * rules in every method below.
         */
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
    }


    public MemoryPlayParserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MemoryPlayParserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASS_ID may be NULL, but MOBILE and POSITION are NOT NULL, so an insert missing either
        // of them is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMORY_PLAY_PARSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_ID\" TEXT," + // 1: classId
                "\"MOBILE\" TEXT NOT NULL ," + // 2: mobile
                "\"POSITION\" INTEGER NOT NULL );"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMORY_PLAY_PARSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoryPlayParser entity) {
        // Clearing first keeps a skipped parameter NULL instead of holding a value from an earlier
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String classId = entity.getClassId();
        // A null classId leaves parameter 2 NULL, which the column allows.
        if (classId != null) {
            stmt.bindString(2, classId);
        }
        // mobile is bound without a null check, so it must be set before insert or update.
        stmt.bindString(3, entity.getMobile());
        stmt.bindLong(4, entity.getPosition());
    }

    /**
     * Mirrors the DatabaseStatement form for a raw SQLiteStatement; a change to one must be made
     * in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoryPlayParser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }
        stmt.bindString(3, entity.getMobile());
        stmt.bindLong(4, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MemoryPlayParser readEntity(Cursor cursor, int offset) {
        // Fields are read at offset plus their position. For example, position comes from column 3
        // when offset is 0 and from column 7 when offset is 4.
        MemoryPlayParser entity = new MemoryPlayParser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classId
            cursor.getString(offset + 2), // mobile
            cursor.getInt(offset + 3) // position
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MemoryPlayParser entity, int offset) {
        // Refreshes an existing object in place; a NULL CLASS_ID sets classId back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MemoryPlayParser entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so it is known to have a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MemoryPlayParser entity) {
        // A null entity yields null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MemoryPlayParser entity) {
        // True whenever id is non-null, including an id of 0.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
