/*
 * Maps DownloadCacheInfo objects to rows of the DOWNLOAD_CACHE_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by a Long. Properties, the CREATE TABLE column list, the bind
 * indices and the cursor offsets all follow one column order: the column at Property position n is
 * bound as parameter n+1 and read at offset+n. AbstractDao calls bindValues to fill insert and
 * update statements and readEntity or readKey to turn query rows back into objects. It calls
 * updateKeyAfterInsert to copy the new row id into the object. createTable must have run before
 * any of these touch the database, and dropTable removes the table together with all its rows.
 */
package com.cytedor.train.questionbank.greendaomodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** DAO for table "DOWNLOAD_CACHE_INFO". */
public class DownloadCacheInfoDao extends AbstractDao<DownloadCacheInfo, Long> {

    /**
     * Table name greenDAO uses when it builds statements; it must match the name quoted in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_CACHE_INFO";

    /** Properties of entity DownloadCacheInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * The first Property argument is the column's position, which must equal its place in the
         * CREATE TABLE list and its cursor offset. The fourth argument marks the primary key, and
         * the last is the SQL column name, here _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SoFarBytes = new Property(1, int.class, "soFarBytes", false, "SO_FAR_BYTES");
        public final static Property TotalBytes = new Property(2, int.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property DownloadId = new Property(3, int.class, "downloadId", false, "DOWNLOAD_ID");
        /**
         * Declared boolean but held in an INTEGER column as 1 or 0; bindValues and readEntity do
         * the conversion.
         */
        public final static Property IsPause = new Property(4, boolean.class, "isPause", false, "IS_PAUSE");
        public final static Property SignedUrl = new Property(5, String.class, "signedUrl", false, "SIGNED_URL");
        public final static Property AdvOptions = new Property(6, int.class, "advOptions", false, "ADV_OPTIONS");
        public final static Property AllowComment = new Property(7, int.class, "allowComment", false, "ALLOW_COMMENT");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
        public final static Property CourseId = new Property(9, int.class, "courseId", false, "COURSE_ID");
        public final static Property Over = new Property(10, String.class, "over", false, "OVER");
        public final static Property Desc = new Property(11, String.class, "desc", false, "DESC");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property ClassId = new Property(13, String.class, "classId", false, "CLASS_ID");
        public final static Property Length = new Property(14, String.class, "length", false, "LENGTH");
        public final static Property Objectives = new Property(15, String.class, "objectives", false, "OBJECTIVES");
        public final static Property ShareUrl = new Property(16, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Teacher = new Property(17, String.class, "teacher", false, "TEACHER");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(19, int.class, "type", false, "TYPE");
        public final static Property Url = new Property(20, String.class, "url", false, "URL");
        public final static Property Cover = new Property(21, String.class, "cover", false, "COVER");
        public final static Property Content = new Property(22, String.class, "content", false, "CONTENT");
        public final static Property DownLoad = new Property(23, int.class, "downLoad", false, "DOWN_LOAD");
        /**
         * This byte count is kept as TEXT, unlike the int SO_FAR_BYTES and TOTAL_BYTES columns, so
         * it can be null when unset rather than zero.
         */
        public final static Property FileTotalBytes = new Property(24, String.class, "fileTotalBytes", false, "FILE_TOTAL_BYTES");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public DownloadCacheInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Session form: the DaoSession is passed to AbstractDao together with the config.
     */
    public DownloadCacheInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL INTEGER columns and String fields get nullable TEXT. _id
        // is AUTOINCREMENT, so a row inserted with no bound id receives the next row id from
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_CACHE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SO_FAR_BYTES\" INTEGER NOT NULL ," + // 1: soFarBytes
                "\"TOTAL_BYTES\" INTEGER NOT NULL ," + // 2: totalBytes
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 3: downloadId
                "\"IS_PAUSE\" INTEGER NOT NULL ," + // 4: isPause
                "\"SIGNED_URL\" TEXT," + // 5: signedUrl
                "\"ADV_OPTIONS\" INTEGER NOT NULL ," + // 6: advOptions
                "\"ALLOW_COMMENT\" INTEGER NOT NULL ," + // 7: allowComment
                "\"COMMENT\" TEXT," + // 8: comment
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 9: courseId
                "\"OVER\" TEXT," + // 10: over
                "\"DESC\" TEXT," + // 11: desc
                "\"DESCRIPTION\" TEXT," + // 12: description
                "\"CLASS_ID\" TEXT," + // 13: classId
                "\"LENGTH\" TEXT," + // 14: length
                "\"OBJECTIVES\" TEXT," + // 15: objectives
                "\"SHARE_URL\" TEXT," + // 16: shareUrl
                "\"TEACHER\" TEXT," + // 17: teacher
                "\"TITLE\" TEXT," + // 18: title
                "\"TYPE\" INTEGER NOT NULL ," + // 19: type
                "\"URL\" TEXT," + // 20: url
                "\"COVER\" TEXT," + // 21: cover
                "\"CONTENT\" TEXT," + // 22: content
                "\"DOWN_LOAD\" INTEGER NOT NULL ," + // 23: downLoad
                "\"FILE_TOTAL_BYTES\" TEXT);"); // 24: fileTotalBytes
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_CACHE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement from the entity. Parameter numbers are the Property
     * positions plus one, since SQLite parameters start at 1; for example, fileTotalBytes at
     * position 24 goes to parameter 25.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCacheInfo entity) {
        // Clearing first matters when a statement is reused: every parameter skipped below for a
        // null value stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT key pick the row id; a
        // set id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSoFarBytes());
        stmt.bindLong(3, entity.getTotalBytes());
        stmt.bindLong(4, entity.getDownloadId());
        // The boolean is stored as 1 for true and 0 for false, which matches the getShort(...) !=
        // 0 read in readEntity.
        stmt.bindLong(5, entity.getIsPause() ? 1L: 0L);
 
        String signedUrl = entity.getSignedUrl();
        // Nullable TEXT columns are bound only when set, so a null string is stored as SQL NULL
        // rather than as text.
        if (signedUrl != null) {
            stmt.bindString(6, signedUrl);
        }
        stmt.bindLong(7, entity.getAdvOptions());
        stmt.bindLong(8, entity.getAllowComment());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
        stmt.bindLong(10, entity.getCourseId());
 
        String over = entity.getOver();
        if (over != null) {
            stmt.bindString(11, over);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(14, classId);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(15, length);
        }
 
        String objectives = entity.getObjectives();
        if (objectives != null) {
            stmt.bindString(16, objectives);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(17, shareUrl);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(18, teacher);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
        stmt.bindLong(20, entity.getType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(21, url);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(23, content);
        }
        // downLoad is a primitive int, so it is always bound, including when it is zero.
        stmt.bindLong(24, entity.getDownLoad());
 
        String fileTotalBytes = entity.getFileTotalBytes();
        if (fileTotalBytes != null) {
            stmt.bindString(25, fileTotalBytes);
        }
    }

    /**
     * Same bindings as the DatabaseStatement form, for a raw Android SQLiteStatement. A change to
     * any column's index or null rule has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCacheInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSoFarBytes());
        stmt.bindLong(3, entity.getTotalBytes());
        stmt.bindLong(4, entity.getDownloadId());
        stmt.bindLong(5, entity.getIsPause() ? 1L: 0L);
 
        String signedUrl = entity.getSignedUrl();
        if (signedUrl != null) {
            stmt.bindString(6, signedUrl);
        }
        stmt.bindLong(7, entity.getAdvOptions());
        stmt.bindLong(8, entity.getAllowComment());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
        stmt.bindLong(10, entity.getCourseId());
 
        String over = entity.getOver();
        if (over != null) {
            stmt.bindString(11, over);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(12, desc);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(14, classId);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(15, length);
        }
 
        String objectives = entity.getObjectives();
        if (objectives != null) {
            stmt.bindString(16, objectives);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(17, shareUrl);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(18, teacher);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
        stmt.bindLong(20, entity.getType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(21, url);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(23, content);
        }
        stmt.bindLong(24, entity.getDownLoad());
 
        String fileTotalBytes = entity.getFileTotalBytes();
        if (fileTotalBytes != null) {
            stmt.bindString(25, fileTotalBytes);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id gives null instead of depending on what
        // getLong does with a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadCacheInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's first column sits, and each field is
        // read at offset plus its Property position. For example, title comes from column 18 when
        // offset is 0 and from column 23 when offset is 5. Int columns skip the isNull check
        // because the schema declares them NOT NULL.
        DownloadCacheInfo entity = new DownloadCacheInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // soFarBytes
            cursor.getInt(offset + 2), // totalBytes
            cursor.getInt(offset + 3), // downloadId
            cursor.getShort(offset + 4) != 0, // isPause
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signedUrl
            cursor.getInt(offset + 6), // advOptions
            cursor.getInt(offset + 7), // allowComment
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment
            cursor.getInt(offset + 9), // courseId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // over
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // desc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // classId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // length
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // objectives
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shareUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // teacher
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
            cursor.getInt(offset + 19), // type
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cover
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // content
            cursor.getInt(offset + 23), // downLoad
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // fileTotalBytes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadCacheInfo entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // form. Every field is overwritten, so a NULL text column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoFarBytes(cursor.getInt(offset + 1));
        entity.setTotalBytes(cursor.getInt(offset + 2));
        entity.setDownloadId(cursor.getInt(offset + 3));
        // Any non-zero stored value reads back as true, not only 1.
        entity.setIsPause(cursor.getShort(offset + 4) != 0);
        entity.setSignedUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdvOptions(cursor.getInt(offset + 6));
        entity.setAllowComment(cursor.getInt(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseId(cursor.getInt(offset + 9));
        entity.setOver(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClassId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLength(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setObjectives(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShareUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTeacher(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setType(cursor.getInt(offset + 19));
        entity.setUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCover(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDownLoad(cursor.getInt(offset + 23));
        entity.setFileTotalBytes(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCacheInfo entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it in the entity makes hasKey
        // true, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadCacheInfo entity) {
        // A null entity yields null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadCacheInfo entity) {
        // A key counts as present whenever id is non-null, so an entity whose id is 0 still has a
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as updateable for AbstractDao, and the
        // setter-based readEntity above supports that.
        return true;
    }
    
}
