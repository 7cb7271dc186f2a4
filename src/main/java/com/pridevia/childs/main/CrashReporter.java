/*
 * Turns an uncaught exception into a plain-text report, hands it to BugReportActivity and then
 * ends the process. BaseActivity.onCreate installs it as the default handler, so it runs for
 * uncaught exceptions on any thread.
 */
package com.pridevia.childs.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.pridevia.childs.activities.BugReportActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final String lineSeparator;
    private final Activity activity;

    public CrashReporter(Activity activity1) {
        // A fixed "\n" separator, not the platform one, so the report's line breaks match those in
        // the header literals.
        lineSeparator = "\n";
        activity = activity1;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // The stack trace is captured as text by printing it into a StringWriter.
        StringWriter stringwriter = new StringWriter();
        ex.printStackTrace(new PrintWriter(stringwriter));
        String crashTrace = stringwriter.toString();
        String Brand = Build.BRAND;
        String Device = Build.DEVICE;
        String Model = Build.MODEL;
        String Id = Build.ID;
        String Product = Build.PRODUCT;
        String sdkVer = Build.VERSION.SDK;
        String osVer = Build.VERSION.RELEASE;
        String boardVer = Build.VERSION.INCREMENTAL;
        Intent intent = new Intent(activity, BugReportActivity.class);
        // The report has three blocks: the trace under a cause header, then Brand, Device, Model,
        // Id and Product, then SDK, Release and Incremental. Each entry is a "Label: value" line
        // ending in lineSeparator.
        StringBuilder message = new StringBuilder();
        message.append("************ CAUSE OF ERROR ************\n\n");
        message.append(crashTrace);
        message.append(lineSeparator);
        message.append("************ DEVICE INFORMATION ***********\n");
        message.append("Brand: ");
        message.append(Brand);
        message.append(lineSeparator);
        message.append("Device: ");
        message.append(Device);
        message.append(lineSeparator);
        message.append("Model: ");
        message.append(Model);
        message.append(lineSeparator);
        message.append("Id: ");
        message.append(Id);
        message.append(lineSeparator);
        message.append("Product: ");
        message.append(Product);
        message.append(lineSeparator);
        message.append(lineSeparator);
        message.append("************ FIRMWARE ************\n");
        message.append("SDK: ");
        message.append(sdkVer);
        message.append(lineSeparator);
        message.append("Release: ");
        message.append(osVer);
        message.append(lineSeparator);
        message.append("Incremental: ");
        message.append(boardVer);
        message.append(lineSeparator);
        // The report travels as the "error" extra, and the start request is issued before the
        // process is killed.
        intent.putExtra("error", message.toString());
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
