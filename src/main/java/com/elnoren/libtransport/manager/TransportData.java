/*
 * Reads and writes transfer history rows through the shared handle TransportApp.sqLiteDatabase,
 * and getEnumTxt picks the table from a TransportType. Three insert methods fill the column set of
 * the media, app or contact table and stamp each row with the current local time. The delete
 * methods remove one row by id or every row of a table, and getHistoryList turns every row of a
 * table into a TransportListBean. TransportApp.sqLiteDatabase must be set before any of these
 * methods is called.
 */
package com.elnoren.libtransport.manager;

import android.content.ContentValues;
import android.database.Cursor;

import com.elnoren.libtransport.TransportApp;
import com.elnoren.libtransport.bean.TransportListBean;
import com.elnoren.libtransport.bean.TransportType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransportData {
    /**
     * Type and state are stored as given: TransportManager passes state 1 for a received item and
     * 0 for a sent one.
     */
    protected static void insertMediaInfo(TransportType transportType, String name, String path, int type, int state) {
        ContentValues values = new ContentValues();
        values.put("FileName", name);
        values.put("FilePath", path);
        values.put("Type", type);
        // This zero-padded format makes the stored text sort in time order.
        values.put("Date", getNowDate("yyyy-MM-dd HH:mm:ss"));
        values.put("Statu", state);
        TransportApp.sqLiteDatabase.insert(getEnumTxt(transportType), null, values);
    }
    protected static void insertAppInfo(TransportType transportType, String lable, String pkg, int type, int state) {
        ContentValues values = new ContentValues();
        values.put("Lable", lable);
        values.put("Pkg", pkg);
        values.put("Type", type);
        values.put("Date", getNowDate("yyyy-MM-dd HH:mm:ss"));
        values.put("Statu", state);
        TransportApp.sqLiteDatabase.insert(getEnumTxt(transportType), null, values);
    }
    protected static void insertContactInfo(TransportType transportType, String title, String number, int type, int state) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("Number", number);
        values.put("Type", type);
        values.put("Date", getNowDate("yyyy-MM-dd HH:mm:ss"));
        values.put("Statu", state);
        TransportApp.sqLiteDatabase.insert(getEnumTxt(transportType), null, values);
    }
    public static void deleteItem(TransportType transportType, int item) {
        // Matches the autoincrement primary key, with the number passed as a bound string
        // argument.
        TransportApp.sqLiteDatabase.delete(getEnumTxt(transportType),"id=?", new String[]{String.valueOf(item)});
    }
    public static void deleteAll(TransportType transportType) {
        // A null where clause removes every row but keeps the table.
        TransportApp.sqLiteDatabase.delete(getEnumTxt(transportType), null, null);
    }
    public static List<TransportListBean> getHistoryList(TransportType transportType) {
        List<TransportListBean> list = new ArrayList<>();
        // No selection and no ORDER BY, so every row comes back in whatever order SQLite returns.
        Cursor cursor = TransportApp.sqLiteDatabase.query(getEnumTxt(transportType),null,null,null,null,null,null);
        while (cursor.moveToNext()) {
            // The indexes follow the create statements: 0 id, 1 name/Lable/Title, 2
            // path/Pkg/Number, 3 Type, 4 Date, 5 Statu. The bean therefore gets (id, Type, Statu,
            // first text column, Date, second text column).
            list.add(new TransportListBean(cursor.getInt(0), cursor.getInt(3), cursor.getInt(5), cursor.getString(1), cursor.getString(4), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between the send and
     * receive threads. It uses the device's default time zone and locale.
     */
    public static String getNowDate(String format){
        Date d=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        return sdf.format(d);
    }

    /**
     * Maps each TransportType to its table name in DBOpenHelper; APK maps to the "app" table.
     */
    private static String getEnumTxt(TransportType table){
        String enumTxt;
        switch (table){
            case MUSIC:
                enumTxt = "music";
                break;
            case PHOTO:
                enumTxt = "photo";
                break;
            case VIDEO:
                enumTxt = "video";
                break;
            case APK:
                enumTxt = "app";
                break;
            case CONTACT:
                enumTxt = "contact";
                break;
            default:
                enumTxt = "";
                break;
        }
        return enumTxt;
    }
}
