/*
 * Caches camera records in a SQLite table keyed by id. insertCameras writes each CCTV with
 * replace-on-conflict, and findCamerasByRefIds reads them back one id at a time, rebuilding
 * cameraKey from camid and id. Both methods use the public database field, which must hold an open
 * SQLiteDatabase (for example one from dbHelper) before either is called. The stream flag is
 * stored as 1 or 0.
 */
package hlt.tvis.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hlt.tvis.model.CCTV;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite cache of the traffic cameras, one row per camera id.
 */
public class TrafficCameraDataSource {

    public static class Helper extends SQLiteOpenHelper {
        public Helper(Context context) {
            // Passes the database file name and schema version 1 to SQLiteOpenHelper; onCreate
            // runs when the file does not exist yet.
            super(context, "trafficcams.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Because id is the primary key, the replace strategy in insertCameras overwrites an
            // existing camera instead of adding a second row. cameraKey has no column and is
            // derived on read.
            db.execSQL("CREATE TABLE trafficcams (id TEXT PRIMARY KEY, camid TEXT, name TEXT, thumbnail TEXT,"
                    + " image TEXT, source TEXT, stream INTEGER, latitude REAL, longitude REAL, refreshjpg TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public final Helper dbHelper;
    /**
     * The constructor does not set this, so callers assign it before inserting or querying.
     */
    public SQLiteDatabase database;

    public TrafficCameraDataSource(Context context) {
        dbHelper = new Helper(context);
    }

    /**
     * Stores each camera, replacing the row of the same id.
     */
    public final void insertCameras(List cameras) {
        for (Object item : cameras) {
            // Each element must be a CCTV; otherwise the cast throws partway through, and the
            // cameras before it are already written.
            CCTV cctv = (CCTV) item;
            ContentValues values = new ContentValues();
            values.put("id", cctv.id);
            values.put("camid", cctv.camId);
            values.put("name", cctv.name);
            values.put("thumbnail", cctv.thumbnailUrl);
            values.put("image", cctv.imageUrl);
            values.put("source", cctv.source);
            values.put("stream", cctv.stream ? 1 : 0);
            values.put("latitude", cctv.latitude);
            values.put("longitude", cctv.longitude);
            values.put("refreshjpg", cctv.refreshJpgUrl);
            // With CONFLICT_REPLACE, inserting id "5" twice leaves one row holding the second
            // camera's values.
            database.insertWithOnConflict("trafficcams", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The cached cameras whose ids are among the given ones, in their order.
     */
    public final List findCamerasByRefIds(List aliveIds) {
        ArrayList<CCTV> result = new ArrayList<>();
        // Ids are looked up in the order given: an id with no row is skipped, and a repeated id
        // yields its camera twice.
        for (Object id : aliveIds) {
            // String.valueOf turns any id object into text, so the number 5 matches a row stored
            // with id "5".
            Cursor cursor = database.query("trafficcams", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            try {
                // The primary key allows at most one matching row, so reading the first row is
                // enough.
                if (cursor.moveToFirst()) {
                    CCTV cctv = new CCTV();
                    cctv.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    cctv.camId = cursor.getString(cursor.getColumnIndexOrThrow("camid"));
                    cctv.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    // For example, camid "12" and id "5" give cameraKey "12_5".
                    cctv.cameraKey = cctv.camId + "_" + cctv.id;
                    cctv.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                    cctv.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    cctv.source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
                    cctv.stream = cursor.getInt(cursor.getColumnIndexOrThrow("stream")) == 1;
                    cctv.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                    cctv.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                    cctv.refreshJpgUrl = cursor.getString(cursor.getColumnIndexOrThrow("refreshjpg"));
                    result.add(cctv);
                }
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow finds no
                // such column.
                cursor.close();
            }
        }
        return result;
    }
}
