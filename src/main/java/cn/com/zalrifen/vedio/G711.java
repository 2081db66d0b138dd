package cn.com.zalrifen.vedio;

/**
 * G.711 A-law decoding of the stream's audio frames into 16-bit PCM.
 */
public class G711 {

	public static short alaw2linear(byte alaw) {
		// Undoes A-law's inversion of the even bits. Afterwards bit 7 set means a positive sample.
		int a = (alaw & 0xFF) ^ 0x55;
		int t = (a & 0x0F) << 4;
		int seg = (a & 0x70) >> 4;
		switch (seg) {
		case 0:
			t += 8;
			break;
		case 1:
			t += 0x108;
			break;
		default:
			t += 0x108;
			t <<= seg - 1;
			break;
		}
		return (short) ((a & 0x80) != 0 ? t : -t);
	}

	/**
	 * Decodes len A-law bytes of in into out.
	 */
	public static void alaw2linear(byte[] in, short[] out, int len) {
		for (int i = 0; i < len; i++) {
			out[i] = alaw2linear(in[i]);
		}
	}
}
