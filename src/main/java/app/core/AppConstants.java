/*
 * Holds a single shared Boolean constant, defaultEnabled, set to true.
 */
package app.core;

public final class AppConstants {
    public static final Boolean defaultEnabled = true;
}
