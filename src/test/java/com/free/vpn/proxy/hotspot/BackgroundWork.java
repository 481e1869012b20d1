/*
 * Polls all live threads every 20 ms and gives up with an AssertionError after 20 seconds.
 * running() counts a thread named ad-config, or any stack holding an RxJava ScheduledRunnable, as
 * work still in flight. Tests call awaitEnd() from tearDown before stopping their servers.
 */
package com.free.vpn.proxy.hotspot;

import java.util.Map;

/**
 * Background work that a test leaves running (ad-list fetches, RxJava jobs of the config, account
 * and VPN code) hands its result to the main looper. Robolectric clears that looper when the test
 * ends, but a job that ends later would post into the next test: a test that starts such work
 * waits for it here before it ends.
 */
public final class BackgroundWork {

    private BackgroundWork() {
    }

    public static void awaitEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        // Two idle looks in a row, so a job that was just handed to a scheduler's thread is seen.
        for (int idle = 0; idle < 2; idle = running() ? 0 : idle + 1) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("background work still running");
            }
            // Example: the looks go busy, idle, busy, idle, idle, so the wait ends on the fifth
            // look after about 100 ms.
            Thread.sleep(20);
        }
    }

    private static boolean running() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Matched by exact name, so that thread counts as busy for as long as it exists, even
            // between tasks.
            if (thread.getKey().getName().equals("ad-config")) {
                return true;
            }
            for (StackTraceElement frame : thread.getValue()) {
                // This frame is on a stack only while an RxJava scheduler thread is running a
                // task; parked pool threads lack it.
                if (frame.getClassName().equals("io.reactivex.internal.schedulers.ScheduledRunnable")) {
                    return true;
                }
            }
        }
        return false;
    }
}
