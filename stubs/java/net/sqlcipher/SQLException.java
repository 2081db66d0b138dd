// Stand-in for SQLCipher's SQLException (native library not loadable in a JVM): the error Android's SQLite reports, under SQLCipher's name.
package net.sqlcipher;

public class SQLException extends android.database.SQLException {

    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}
