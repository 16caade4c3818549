/*
 * Creates the SQLite schema for transfer history: five tables, one per content kind, each with an
 * autoincrement id, two columns naming the item, a Type code, a Date string and a Statu flag.
 * onCreate runs the five create statements once, when the helper first creates the database file.
 */
package com.elnoren.libtransport.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Columns without a declared type, such as FileName or Date, are allowed by SQLite. The column
     * order matters: TransportData.getHistoryList reads rows by index 0 to 5.
     */
    public static final String CREATE_MUSIC = "create table music (" +
            "id integer primary key autoincrement," +
            "FileName," +
            "FilePath," +
            "Type integer," +
            "Date," +
            "Statu integer)";
    public static final String CREATE_PHOTO = "create table photo (" +
            "id integer primary key autoincrement," +
            "FileName," +
            "FilePath," +
            "Type integer," +
            "Date," +
            "Statu integer)";
    public static final String CREATE_VIDEO = "create table video (" +
            "id integer primary key autoincrement," +
            "FileName," +
            "FilePath," +
            "Type integer," +
            "Date," +
            "Statu integer)";
    /**
     * Same layout as the media tables, but with Lable and Pkg as the two name columns;
     * TransportData.insertAppInfo writes these exact names.
     */
    public static final String CREATE_APP = "create table app (" +
            "id integer primary key autoincrement," +
            "Lable," +
            "Pkg," +
            "Type integer," +
            "Date," +
            "Statu integer)";
    /**
     * Holds a contact's Title and Number where the media tables hold a file name and path.
     */
    public static final String CREATE_CONTACT = "create table contact (" +
            "id integer primary key autoincrement," +
            "Title," +
            "Number," +
            "Type nteger," +
            "Date," +
            "Statu integer)";


    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database is first created, so editing these statements does not
        // change the tables in a database that already exists.
        db.execSQL(CREATE_MUSIC);
        db.execSQL(CREATE_PHOTO);
        db.execSQL(CREATE_VIDEO);
        db.execSQL(CREATE_APP);
        db.execSQL(CREATE_CONTACT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
