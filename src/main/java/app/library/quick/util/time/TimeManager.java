package app.library.quick.util.time;

/**
 * The server's clock: the device clock corrected by the offset last seen from the server.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private volatile long offset;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    /** Records the server's time of now (ms), e.g. from a reply's Date header. */
    public void setServerTime(long serverMillis) {
        offset = serverMillis - System.currentTimeMillis();
    }

    /** Now on the server's clock, in ms. */
    public long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis();
    }

    public long getCurrentTime() {
        return currentTimeMillis();
    }

    /** As its callers use it: now on the server's clock, in ms. */
    public long getOffset() {
        return currentTimeMillis();
    }
}
