// Part of the SQLCipher stand-in: presents an Android SQLite cursor as SQLCipher's Cursor.
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
