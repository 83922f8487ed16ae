/*
 * Provides null-check helpers that throw IllegalStateException, IllegalArgumentException or
 * KotlinNullPointerException. Each throwing method builds its exception, passes it through
 * sanitizeStackTrace and then throws it. This removes the frames that come from this class, so the
 * trace begins at the calling code.
 */
package nullchecks;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;

public class NullChecks {
    public static boolean areEqual(Object first, Object second) {
        return (first == null) ? (second == null) : first.equals(second);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(message + 
                    " must not be null");
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static void checkNotNullParameter(Object value, String parameterName) {
        if (value == null) {
            throwParameterIsNull(parameterName);
            // This line is never reached, because throwParameterIsNull always throws; it lets the
            // compiler treat this path as ending.
            throw null;
        }
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        trimStackTrace(throwable, NullChecks.class.getName());
        return throwable;
    }

    /**
     * Removes all frames up to and including the last one that comes from the given class
     * and returns the trimmed throwable.
     */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        // If no frame matches, this stays -1 and the copy starts at 0, keeping the whole trace.
        // Example: frames [NullChecks, NullChecks, Caller] give index 1, leaving only [Caller].
        int newStartIndex = -1;
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int i = 0;
        int size = stackTrace.length;
        while (i < size) {
            StackTraceElement frame = stackTrace[i];
            if (className.equals(frame.getClassName())) {
                newStartIndex = i;
            }
            i++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, newStartIndex + 1, 
                size));
        return throwable;
    }

    public static void throwNpe() {
        KotlinNullPointerException exception = new KotlinNullPointerException();
        sanitizeStackTrace(exception);
        throw exception;
    }

    public static void throwParameterIsNull(String parameterName) {
        IllegalArgumentException exception;
        // On a standard JVM, index 3 skips Thread.getStackTrace, this method and
        // checkNotNullParameter, which reaches the method that passed null. A different call path
        // shifts which method gets named.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName);
        sanitizeStackTrace(exception);
        throw exception;
    }
}
