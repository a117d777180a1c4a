package com.cytedor.train.questionbank.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 数据库升级帮助类: rebuilds the tables of the given DAOs with their current schema and keeps the
 * rows. Each table is renamed to a temp table, created anew by its DAO, and the rows are copied
 * back column by column; a column the old table lacks gets its default (0 or '' when it is
 * NOT NULL, otherwise NULL), a column the new table lacks is dropped.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    /**
     * Runs inside onUpgrade's transaction: an exception leaves the database as it was.
     */
    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(database, daoClass).tablename);
        }

        // 1. move the old tables aside
        for (String table : tables) {
            String tempTable = table + TEMP_SUFFIX;
            database.execSQL("DROP TABLE IF EXISTS " + quote(tempTable));
            if (tableExists(database, table)) {
                database.execSQL("ALTER TABLE " + quote(table) + " RENAME TO " + quote(tempTable));
            }
        }

        // 2. create them with the DAOs' current schema
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            createTable(database, daoClass);
        }

        // 3. copy the rows back and drop the temp tables
        for (String table : tables) {
            String tempTable = table + TEMP_SUFFIX;
            if (!tableExists(database, tempTable)) {
                continue;
            }
            Map<String, ColumnInfo> oldColumns = readColumns(database, tempTable);
            List<String> targets = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            for (ColumnInfo column : readColumns(database, table).values()) {
                boolean inOld = oldColumns.containsKey(column.name);
                if (column.pk) {
                    // An old key keeps its value, so the rows keep their ids; otherwise SQLite
                    // assigns new ones.
                    if (inOld) {
                        targets.add(quote(column.name));
                        sources.add(quote(column.name));
                    }
                } else if (column.notNull) {
                    targets.add(quote(column.name));
                    String defaultValue = column.defaultLiteral();
                    sources.add(inOld ? "COALESCE(" + quote(column.name) + ", " + defaultValue + ")" : defaultValue);
                } else if (inOld) {
                    targets.add(quote(column.name));
                    sources.add(quote(column.name));
                }
            }
            if (!targets.isEmpty()) {
                database.execSQL("INSERT INTO " + quote(table) + " (" + join(targets) + ") SELECT "
                        + join(sources) + " FROM " + quote(tempTable));
            }
            database.execSQL("DROP TABLE " + quote(tempTable));
            Timber.i("数据库升级: 表 %s 迁移完成", table);
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("No static createTable in " + daoClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Creating the table of " + daoClass.getName() + " failed", e.getCause());
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** The columns of a table in their order, by name. */
    private static Map<String, ColumnInfo> readColumns(Database db, String table) {
        Map<String, ColumnInfo> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                ColumnInfo column = new ColumnInfo(cursor.getString(nameIndex), cursor.getString(typeIndex),
                        cursor.getInt(notNullIndex) != 0, cursor.getInt(pkIndex) != 0);
                columns.put(column.name, column);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(part);
        }
        return builder.toString();
    }

    private static final class ColumnInfo {
        final String name;
        final String type;
        final boolean notNull;
        final boolean pk;

        ColumnInfo(String name, String type, boolean notNull, boolean pk) {
            this.name = name;
            this.type = type == null ? "" : type.toUpperCase();
            this.notNull = notNull;
            this.pk = pk;
        }

        /** greenDAO stores numbers and booleans as INTEGER/REAL and strings as TEXT. */
        String defaultLiteral() {
            if (type.contains("INT") || type.contains("REAL") || type.contains("FLOA") || type.contains("DOUB")) {
                return "0";
            }
            return "''";
        }
    }
}
