package cn.com.zalrifen.vedio;

import java.util.Arrays;

/**
 * Byte helpers for the binary stream requests; numbers are written little-endian, the order in
 * which the server's reply header is read back (CommonFunc.bytesToInt).
 */
public class UtilsChat {

	/**
	 * Low byte first: 0x12345678 gives 78 56 34 12.
	 */
	public static byte[] int2Byte(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/**
	 * Writes value into the first two bytes of b and returns b.
	 */
	public static byte[] putShort(byte[] b, short value) {
		// Low byte first. b needs at least two bytes.
		b[0] = (byte) value;
		b[1] = (byte) (value >> 8);
		return b;
	}

	/**
	 * The parts one after another.
	 */
	public static byte[] completeAllbyte(byte[]... parts) {
		// A null part throws. No parts gives an empty array.
		int length = 0;
		for (byte[] part : parts) {
			length += part.length;
		}
		byte[] all = new byte[length];
		int offset = 0;
		for (byte[] part : parts) {
			System.arraycopy(part, 0, all, offset, part.length);
			offset += part.length;
		}
		return all;
	}

	/**
	 * Clears the request buffers once sent, so the verify code does not stay in memory.
	 */
	public static void setByteToNull(byte[]... arrays) {
		// Null entries are skipped. The others are zeroed in place.
		for (byte[] array : arrays) {
			if (array != null) {
				Arrays.fill(array, (byte) 0);
			}
		}
	}
}
