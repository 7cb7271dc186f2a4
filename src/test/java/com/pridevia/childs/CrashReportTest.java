/*
 * Covers the uncaught-exception handler MainActivity installs. crash() hands that handler an
 * exception, blocks its exit call, checks that the process was killed and returns the
 * BugReportActivity intent it started. The tests then build that activity and press send, which
 * opens a mail chooser carrying the error text, or cancel, which only finishes the activity.
 */
package com.pridevia.childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Process;

import com.pridevia.childs.activities.BugReportActivity;
import com.pridevia.childs.main.MainActivity;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

/** An uncaught exception opens the bug report, which mails the trace or closes. */
public class CrashReportTest extends UserSteps {

    /**
     * ShadowProcess remembers killed pids across tests, so they are cleared after each test;
     * otherwise wasKilled could pass because of an earlier crash.
     */
    @After
    public void forgetKilledProcess() {
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void crashOpensReportWhoseSendMailsTheTrace() {
        Intent report = crash();
        String error = report.getStringExtra("error");
        assertTrue(error.contains("IllegalStateException: broken"));
        // The trace holds frames of this class because the exception is created inside crash().
        assertTrue(error.contains("at " + CrashReportTest.class.getName()));
        assertTrue(error.contains("Brand: ") && error.contains("Model: ") && error.contains("SDK: 35"));

        BugReportActivity bug = Robolectric.buildActivity(BugReportActivity.class, report).setup().get();
        bug.findViewById(R.id.report_ok).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // The mail body is exactly the error extra that the handler put on the report intent.
        assertEquals(error, email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(bug.isFinishing());
    }

    @Test
    public void cancelClosesTheReportSendingNothing() {
        BugReportActivity bug = Robolectric.buildActivity(BugReportActivity.class, crash()).setup().get();
        bug.findViewById(R.id.report_cancel).performClick();
        assertTrue(bug.isFinishing());
        assertNull(next());
    }

    /**
     * Starts the app and hands an exception to the handler it installed; its System.exit is
     * refused, so the test JVM lives on. Returns the activity the handler started.
     */
    private static Intent crash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is overridden as empty so every other permission check passes, including
        // setting the old manager back in finally. Only checkExit refuses, which turns System.exit
        // into a SecurityException the test catches.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
            fail("the handler returned");
        } catch (SecurityException exit) {
            // The handler exits with status 10 after killing the process; reaching the fail line
            // would mean it returned without exiting.
            assertEquals("exit 10", exit.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests run under the previous
            // manager.
            System.setSecurityManager(previous);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent report = next();
        assertEquals(BugReportActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }
}
