/*
 * Holds process-wide mutable state as public static fields: feature switches, UI visibility
 * toggles, counters, atomic progress flags and timestamps. Each timestamp pair records a
 * wall-clock time from System.currentTimeMillis and a monotonic time from
 * SystemClock.uptimeMillis, all captured when the class is first initialized. The class has no
 * methods, so the code that touches these fields decides any order between readers and writers.
 */
package fenronia;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FenroNiaConstants {
    /**
     * Among the plain fields, only uptimeAtStart is volatile, so a write to any of the others
     * carries no visibility guarantee for another thread, unlike the Atomic fields below.
     */
    public static boolean isInitialized = false;
    public static boolean isLoading = false;

    // 运营商信息
    public static String operatorName = "Unknown_Operator";

    public static String accountInitUrlV3 = "https://sy.cl2009.com//flash/accountInit/v3";
    public static String accountInitUrlV4 = "https://sy.cl2009.com//flash/accountInit/v4";

    /**
     * Wall-clock values can jump when the device time changes, but the uptime values beside them
     * cannot, so intervals measured from the uptime fields are unaffected by clock changes.
     */
    public static long lastInitTime = System.currentTimeMillis();

    public static boolean enabled = true;
    public static int retryCount;
    public static int timeoutSeconds = 4;

    public static long startTime = System.currentTimeMillis();
    public static volatile long uptimeAtStart = SystemClock.uptimeMillis();

    public static long lastAuthTime = System.currentTimeMillis();
    public static long uptimeAtAuth = SystemClock.uptimeMillis();

    public static long preLoginTime = System.currentTimeMillis();
    public static long uptimePreLogin = SystemClock.uptimeMillis();

    public static long uptimeFlow = SystemClock.uptimeMillis();
    public static int errorCount = 0;

    public static boolean debugMode = false;

    /**
     * initFlag is the only flag that starts true; the other five start false.
     */
    public static AtomicBoolean initFlag = new AtomicBoolean(true);
    public static AtomicBoolean preLoginDone = new AtomicBoolean(false);
    public static AtomicBoolean loginInProgress = new AtomicBoolean(false);
    public static AtomicBoolean phoneNumberDone = new AtomicBoolean(false);
    public static AtomicBoolean authDone = new AtomicBoolean(false);
    public static AtomicBoolean logoutDone = new AtomicBoolean(false);

    /**
     * Being an AtomicInteger, it loses no counts under concurrent increments.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(0);

    public static boolean sdkEnabled = true;
    public static boolean checkboxEnabled = true;
    public static boolean autoFinish = true;
    public static boolean showLogo = true;
    public static boolean showSlogan = true;
    public static boolean showSwitch = true;
    public static boolean showPrivacy = true;
    public static boolean clickable = true;


    /**
     * ArrayList is unsynchronized, so concurrent access needs outside locking.
     */
    public static ArrayList<String> pendingTasks = new ArrayList<>();
}
