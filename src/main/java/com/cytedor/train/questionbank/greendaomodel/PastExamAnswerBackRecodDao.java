/*
 * Maps PastExamAnswerBackRecod entities to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. bindValues writes
 * an entity into a prepared statement by position, and readKey and readEntity read one back from a
 * cursor starting at a given offset. After an insert, updateKeyAfterInsert copies the generated
 * row id into the entity. Column order must agree everywhere: Properties ordinals 0 to 3, the
 * CREATE TABLE order, the bind positions 1 to 4 (SQL bindings are 1-based) and the cursor offsets.
 */
package com.cytedor.train.questionbank.greendaomodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PAST_EXAM_ANSWER_BACK_RECOD".
 */
public class PastExamAnswerBackRecodDao extends AbstractDao<PastExamAnswerBackRecod, Long> {

    public static final String TABLENAME = "PAST_EXAM_ANSWER_BACK_RECOD";

    /**
     * Properties of entity PastExamAnswerBackRecod.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key and mapped to the "_id" column rather than an upper-cased
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backs the only NOT NULL column, so readers and writers below skip the null checks used
         * for the other fields.
         */
        public final static Property DataJsonObject = new Property(1, String.class, "dataJsonObject", false, "DATA_JSON_OBJECT");
        public final static Property ExamineId = new Property(2, String.class, "examineId", false, "EXAMINE_ID");
        public final static Property PId = new Property(3, String.class, "pId", false, "P_ID");
    }


    public PastExamAnswerBackRecodDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PastExamAnswerBackRecodDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement succeeds even when the table already exists instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAST_EXAM_ANSWER_BACK_RECOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_JSON_OBJECT\" TEXT NOT NULL ," + // 1: dataJsonObject
                "\"EXAMINE_ID\" TEXT," + // 2: examineId
                "\"P_ID\" TEXT);"); // 3: pId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAST_EXAM_ANSWER_BACK_RECOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PastExamAnswerBackRecod entity) {
        // Null fields are left unbound rather than bound as null, so clearing first keeps a reused
        // statement from carrying over the previous entity's values; an unbound parameter is NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so the AUTOINCREMENT column lets SQLite assign the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, matching the NOT NULL constraint on DATA_JSON_OBJECT.
        stmt.bindString(2, entity.getDataJsonObject());
 
        String examineId = entity.getExamineId();
        if (examineId != null) {
            stmt.bindString(3, examineId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(4, pId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PastExamAnswerBackRecod entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getDataJsonObject());
 
        String examineId = entity.getExamineId();
        if (examineId != null) {
            stmt.bindString(3, examineId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(4, pId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns begin partway through a row; with offset 2 the id
        // is read from cursor column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PastExamAnswerBackRecod readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3 in Properties order, turning SQL NULL into Java null
        // for every column except dataJsonObject.
        PastExamAnswerBackRecod entity = new PastExamAnswerBackRecod(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // dataJsonObject
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // examineId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PastExamAnswerBackRecod entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, using the same column
        // order as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataJsonObject(cursor.getString(offset + 1));
        entity.setExamineId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PastExamAnswerBackRecod entity, long rowId) {
        // Storing the SQLite row id on the entity lets later update or delete calls find this row
        // by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PastExamAnswerBackRecod entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PastExamAnswerBackRecod entity) {
        // False means no id has been assigned yet, for example before the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations on this table.
        return true;
    }
    
}
