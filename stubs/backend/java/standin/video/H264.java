// Stand-in relay's H.264 frames: Annex B NAL units with a real sequence parameter set (baseline profile) for the
// channel's picture size; the slices carry the frame number, not a coded picture.
package standin.video;

import java.io.ByteArrayOutputStream;

final class H264 {
    private H264() {
    }

    /** Sequence parameter set: profile 66, level 3.0, POC type 2, one reference frame, the size in macroblocks. */
    static byte[] sps(int width, int height) {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xC0).u(8, 30);
        b.ue(0).ue(0).ue(2).ue(1).u(1, 0);
        b.ue(Math.max(1, (width + 15) / 16) - 1).ue(Math.max(1, (height + 15) / 16) - 1);
        b.u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return nal(0x67, b.rbsp());
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0);
        return nal(0x68, b.rbsp());
    }

    /** An IDR (key) or non-IDR slice NAL unit holding the frame number. */
    static byte[] slice(boolean idr, long frame) {
        Bits b = new Bits();
        b.ue(0).ue(idr ? 7 : 5).ue(0).u(4, (int) (frame % 16));
        // These 32 bits take the place of the macroblock data a real slice carries, so a decoder
        // gets no picture from this frame.
        b.u(32, (int) frame);
        return nal(idr ? 0x65 : 0x41, b.rbsp());
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** Start code, NAL header, payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static final class Bits {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
        private int mCur;
        private int mCount;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                mCur = (mCur << 1) | ((value >>> i) & 1);
                if (++mCount == 8) {
                    mOut.write(mCur);
                    mCur = 0;
                    mCount = 0;
                }
            }
            return this;
        }

        /** Unsigned Exp-Golomb code. */
        Bits ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            u(len - 1, 0);
            return u(len, v);
        }

        /** The stop bit and the zero bits up to the byte's end. */
        byte[] rbsp() {
            u(1, 1);
            while (mCount != 0) u(1, 0);
            return mOut.toByteArray();
        }
    }
}
