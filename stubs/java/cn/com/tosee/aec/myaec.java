// Stand-in for the native echo canceller cn.com.tosee.aec.myaec (native library not available): passes the microphone audio through unchanged.
package cn.com.tosee.aec;

public class myaec {

    private static final myaec INSTANCE = new myaec();

    private int mRefCount;

    public static myaec getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
    }

    public synchronized void addref() {
        mRefCount++;
    }

    public synchronized void release() {
        if (mRefCount > 0) {
            mRefCount--;
        }
    }

    /** The far-end (speaker) signal an echo canceller would subtract; nothing is subtracted here. */
    public void PutFarend(short[] farend) {
    }

    /** Copies the near-end samples to the output. */
    public void AudioProcess(short[] nearend, short[] out) {
        System.arraycopy(nearend, 0, out, 0, Math.min(nearend.length, out.length));
    }
}
