/*
 * Reads every phone number row from the contacts provider as type 4 items and writes new contacts
 * as one batch. getAllContact gives the name and number of each row. addContact inserts a raw
 * contact plus its name and phone rows in a single applyBatch.
 */
package com.nortenex.quickbackups.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.nortenex.quickbackups.bean.SendFileInfoBean;

import java.util.ArrayList;

/**
 * Reads and writes the address book. Contacts travel as type 4 SendFileInfoBean items: a name and
 * one phone number.
 */
public class ContactOperateUtil {

    /**
     * One item per phone number row, in the provider's order by display name.
     */
    public static ArrayList<SendFileInfoBean> getAllContact(Context context) {
        ArrayList<SendFileInfoBean> contacts = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 is the name and 1 the number. A
        // contact with two numbers yields two items with the same name.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // The provider can return a null cursor; the caller then gets an empty list rather than an
        // error.
        if (cursor == null) return contacts;
        while (cursor.moveToNext()) {
            contacts.add(new SendFileInfoBean(4, cursor.getString(0), cursor.getString(1)));
        }
        // Closed after the loop; the list already holds the copied strings.
        cursor.close();
        return contacts;
    }

    /**
     * Adds one contact with a name and a mobile number as a new raw contact.
     */
    public static void addContact(Context context, String name, String phone) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Operation 0 creates the raw contact with no account type or name; both data rows below
        // depend on its id.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        // Any failure, such as a missing contacts write permission, is only printed; the method
        // returns normally and the caller cannot tell.
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
