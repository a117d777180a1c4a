package com.cytedor.train.questionbank.greendaomodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** DAO for table "ANSWER_BACK_RECORD". */
public class AnswerBackRecordDao extends AbstractDao<AnswerBackRecord, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ANSWER_BACK_RECORD";

    /** Properties of entity AnswerBackRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DataJsonObject = new Property(1, String.class, "dataJsonObject", false, "DATA_JSON_OBJECT");
        public final static Property MaterialsType = new Property(2, int.class, "materialsType", false, "MATERIALS_TYPE");
    }


    public AnswerBackRecordDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public AnswerBackRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL: a stored session always has its JSON and its materials type,
        // so readEntity reads them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_BACK_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_JSON_OBJECT\" TEXT NOT NULL ," + // 1: dataJsonObject
                "\"MATERIALS_TYPE\" INTEGER NOT NULL );"); // 2: materialsType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_BACK_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerBackRecord entity) {
        // Same indexes as the SQLiteStatement overload; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getDataJsonObject());
        stmt.bindLong(3, entity.getMaterialsType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerBackRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so AUTOINCREMENT assigns the row id on insert.
            stmt.bindLong(1, id);
        }
        // No null check: bindString throws IllegalArgumentException on null, so dataJsonObject
        // must be set before an insert or update, matching its NOT NULL column.
        stmt.bindString(2, entity.getDataJsonObject());
        stmt.bindLong(3, entity.getMaterialsType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnswerBackRecord readEntity(Cursor cursor, int offset) {
        AnswerBackRecord entity = new AnswerBackRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // dataJsonObject
            cursor.getInt(offset + 2) // materialsType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnswerBackRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataJsonObject(cursor.getString(offset + 1));
        entity.setMaterialsType(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AnswerBackRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnswerBackRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AnswerBackRecord entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
