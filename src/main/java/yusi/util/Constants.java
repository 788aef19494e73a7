/*
 * Shared numeric constants; here, the number of milliseconds in one second.
 */
package yusi.util;

public class Constants {

    public static final int MILLIS_PER_SECOND = 1000;
}
