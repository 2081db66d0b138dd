/*
 * A contacts provider for Robolectric tests. put() stores name and number pairs in a static list,
 * registers this class under the contacts authority and grants READ_CONTACTS. query() answers
 * every URI with one row per stored pair. The list is static, so every provider instance sees the
 * same pairs, and each put() replaces the earlier set. Writes change nothing.
 */
package com.jalnolin.application.company;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The phone's contacts for a test: a contacts provider holding the numbers the test puts in. */
public class PhoneContacts extends ContentProvider {
    private static final List<String[]> sContacts = new ArrayList<>();

    /** Puts the contacts (name, number pairs) on the phone and lets the app read them. */
    static void put(String... nameAndNumber) {
        sContacts.clear();
        // Pairs are read two at a time and an odd last argument is dropped: for put("A", "1", "B")
        // the loop adds ["A", "1"], then stops at i = 2 because 3 < 3 is false.
        for (int i = 0; i + 1 < nameAndNumber.length; i += 2) sContacts.add(new String[]{nameAndNumber[i], nameAndNumber[i + 1]});
        // The instance Robolectric creates reads the static list at query time, so it sees
        // whatever put() last stored.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The caller must pass a projection, because its columns set both the cursor's columns and
        // the row width.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] c : sContacts) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Selection, args and order are ignored. The NUMBER column gets the number and
                // every other requested column gets the name.
                row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? c[1] : c[0];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts return null, and delete and update report zero rows, so nothing the app writes
     * reaches the stored contacts.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
