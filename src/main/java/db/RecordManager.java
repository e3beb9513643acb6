/*
 * Maps Record subclasses onto SQLite tables by reflection. db() lazily builds one shared helper
 * whose first open creates the tables. find turns each cursor row into a new instance, and save
 * and delete turn a record back into an insert or a delete by ID. Both directions use columns to
 * pick fields and name to derive table and column names, so they stay in step.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.AppContext;

/**
 * Keeps the push records in the app's SQLite database. A record class is stored in the table of
 * its name and its long, int and String fields in the columns of theirs, in upper snake case
 * (PushMsgData.pubId -> PUSH_MSG_DATA.PUB_ID).
 */
public final class RecordManager {
    /**
     * onCreate runs these once when the file is first made; a Record class whose table is not
     * listed here fails on its first query or insert.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE PUSH_MSG_DATA (ID INTEGER PRIMARY KEY AUTOINCREMENT, PUB_ID INTEGER,"
                    + " MSG_TYPE INTEGER, START_TIME TEXT, END_TIME TEXT)",
            "CREATE TABLE PUSH_MSG_NOTIFICATION (ID INTEGER PRIMARY KEY AUTOINCREMENT, MSG_ID INTEGER,"
                    + " TITLE TEXT, SUB_TITLE TEXT, PUB_ICON TEXT, PUB_IMG_1 TEXT, IMG2 TEXT, IMG3 TEXT,"
                    + " IMG4 TEXT, IMG5 TEXT, REMIND_RING INTEGER)",
            "CREATE TABLE PUSH_MSG_CONTENT_SMART_CROSS_LIST (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " MSG_ID INTEGER, PKGNAME TEXT, URL TEXT)"};

    private static Context dbContext;
    private static SQLiteOpenHelper helper;

    /**
     * Synchronized so concurrent callers share one helper, which is rebuilt only when AppContext
     * returns a different Context than before; getWritableDatabase creates the file on first use.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = AppContext.getInstance().getContext();
        if (helper == null || dbContext != context) {
            dbContext = context;
            helper = new SQLiteOpenHelper(context, "smartcross.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String sql : SCHEMA) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static <T extends Record> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        List<T> records = new ArrayList<>();
        try (Cursor cursor = db().query(name(type.getSimpleName()), null, whereClause, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor that reflection can call; otherwise the failure
                // surfaces as IllegalStateException.
                T record = type.getDeclaredConstructor().newInstance();
                // ID is read here because id lives on Record, and columns sees only the subclass's
                // own fields.
                record.id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
                for (Field field : columns(type)) {
                    // Throws IllegalArgumentException when the table lacks the derived column.
                    int index = cursor.getColumnIndexOrThrow(name(field.getName()));
                    if (field.getType() == String.class) {
                        field.set(record, cursor.getString(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(record, cursor.getLong(index));
                    } else {
                        field.setInt(record, cursor.getInt(index));
                    }
                }
                records.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return records;
    }

    public static <T extends Record> List<T> listAll(Class<T> type) {
        // A null where clause with no arguments matches every row.
        return find(type, null);
    }

    static long save(Record record) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(record.getClass())) {
                Object value = field.get(record);
                if (value instanceof Number) {
                    // int and long fields both arrive boxed as Number and go in as long, e.g.
                    // msgType 3 is stored as 3L.
                    values.put(name(field.getName()), ((Number) value).longValue());
                } else {
                    values.put(name(field.getName()), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // insertOrThrow throws instead of returning -1, so Record.save only ever keeps a real row
        // ID.
        return db().insertOrThrow(name(record.getClass().getSimpleName()), null, values);
    }

    static void delete(Record record) {
        db().delete(name(record.getClass().getSimpleName()), "ID = ?", new String[]{String.valueOf(record.id)});
    }

    // The stored fields of a record class: its own long, int and String fields
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            // Static fields and other types are skipped; setAccessible lets private fields be read
            // and set.
            if (!Modifier.isStatic(field.getModifiers()) && (t == String.class || t == long.class || t == int.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    // pubId -> PUB_ID, PushMsgData -> PUSH_MSG_DATA
    private static String name(String camelCase) {
        // An underscore goes only between a lowercase letter or digit and the capital after it, so
        // runs of capitals stay joined: msgId becomes MSG_ID and imageURL becomes IMAGE_URL.
        return camelCase.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.US);
    }
}
