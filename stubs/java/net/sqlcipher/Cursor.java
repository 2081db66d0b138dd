// Stand-in for SQLCipher's Cursor (native library not loadable in a JVM): an Android cursor under SQLCipher's name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
