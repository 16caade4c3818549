/*
 * Writes and reads rows in the tables that DBOpenHelper creates, using an open SQLiteDatabase and
 * a table name from the caller. The three insert methods differ only in the column names they
 * fill, and each stamps the row with the current time from getNowDate. queryAllInfo turns every
 * row of a table into a TransportListBean. The delete methods remove one row by id, or all rows.
 */
package com.nortenex.quickbackups.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortenex.quickbackups.bean.TransportListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * FileName: DatabaseOperate
 * Description: 数据库操作
 */

public class DatabaseOperate {

    /**
     * Only the music, photo and video tables have FileName and FilePath columns, so table must be
     * one of those. The row id that insert returns is dropped.
     */
    public static void insertMediaInfo(SQLiteDatabase db, String table, String fileName, String filePath, int fileType, int status) {
        ContentValues values = new ContentValues();
        values.put("FileName", fileName);
        values.put("FilePath", filePath);
        values.put("Type", fileType);
        values.put("Date", getNowDate());
        values.put("Statu", status);
        db.insert(table, null, values);
    }

    public static void insertAppInfo(SQLiteDatabase db, String table, String label, String pkg, int fileType, int status) {
        ContentValues values = new ContentValues();
        values.put("Lable", label);
        values.put("Pkg", pkg);
        values.put("Type", fileType);
        values.put("Date", getNowDate());
        values.put("Statu", status);
        db.insert(table, null, values);
    }

    public static void insertContactInfo(SQLiteDatabase db, String table, String title, String number, int fileType, int status) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("Number", number);
        values.put("Type", fileType);
        values.put("Date", getNowDate());
        values.put("Statu", status);
        db.insert(table, null, values);
    }

    // 删除条目
    public static void deleteItem(SQLiteDatabase db, String table, int id) {
        db.delete(table, "id=?", new String[]{String.valueOf(id)});
    }

    // 清空数据库
    public static void deleteAll(SQLiteDatabase db, String table) {
        db.delete(table, null, null);
    }

    // 查询所有数据
    public static ArrayList<TransportListBean> queryAllInfo(SQLiteDatabase db, String table) {
        ArrayList<TransportListBean> transList = new ArrayList<>();
        // Null columns select every column in table order, which is why the reads below use fixed
        // indexes: 0 is id, 1 and 2 are the text fields, 3 is Type, 4 is Date and 5 is Statu. An
        // empty table gives an empty list.
        Cursor cursor = db.query(table, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TransportListBean bean = new TransportListBean(
                    cursor.getInt(0),
                    cursor.getInt(3),
                    cursor.getInt(5),
                    cursor.getString(1),
                    cursor.getString(4),
                    cursor.getString(2)
            );
            transList.add(bean);
        }
        cursor.close();
        return transList;
    }

    // 获取当前时间
    private static String getNowDate(){
        Date date = new Date();
        // A new formatter is built on each call, so no formatter object is shared between calls.
        // The text uses 24-hour time in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
