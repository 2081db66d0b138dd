package cn.com.zalrifen.vedio;

/**
 * G.711 A-law both ways for talk-back: the device's audio to PCM for playing, the microphone's PCM
 * to A-law for sending.
 */
public class CODEC {
	private static final int[] SEG_END = { 0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF };

	public static void alaw2linear(byte[] in, short[] out, int len) {
		G711.alaw2linear(in, out, len);
	}

	public static byte linear2alaw(short pcm) {
		int value = pcm;
		int mask;
		if (value >= 0) {
			mask = 0xD5;
		} else {
			mask = 0x55;
			value = -value - 1;
		}
		value >>= 3;
		int seg = 0;
		while (seg < SEG_END.length && value > SEG_END[seg]) {
			seg++;
		}
		if (seg >= 8) {
			return (byte) (0x7F ^ mask);
		}
		int aval = seg << 4;
		aval |= seg < 2 ? (value >> 1) & 0x0F : (value >> seg) & 0x0F;
		return (byte) (aval ^ mask);
	}

	/**
	 * Encodes len samples of in, from offset, into out.
	 */
	public static void linear2alaw(short[] in, int offset, byte[] out, int len) {
		for (int i = 0; i < len; i++) {
			out[i] = linear2alaw(in[offset + i]);
		}
	}
}
