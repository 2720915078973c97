/*
 * Serves as an uncaught-exception handler that turns a crash into a text report and hands it to
 * AnA. It writes the throwable's stack trace into a string, appends brand, device, model, id,
 * product, SDK and release fields from Build, and passes the combined text as the "error" extra
 * when it starts AnA. It then finishes the bound activity and ends the process.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.dalbeza.ganeshsongsangrah.AnA;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public final Activity activity;

    public CrashReporter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Printing into a StringWriter captures the whole trace, including any causes, as one
        // string.
        throwable.printStackTrace(printWriter);
        String errorReport = stringWriter.toString();

        String deviceInfo = "\n************ DEVICE INFORMATION ***********\n" +
                "Brand: " +
                Build.BRAND +
                "\n" +
                "Device: " +
                Build.DEVICE +
                "\n" +
                "Model: " +
                Build.MODEL +
                "\n" +
                "Id: " +
                Build.ID +
                "\n" +
                "Product: " +
                Build.PRODUCT +
                "\n\n************ FIRMWARE ************\n" +
                "SDK: " +
                Build.VERSION.SDK +
                "\n" +
                "Release: " +
                Build.VERSION.RELEASE +
                "\n" +
                "Incremental: " +
                Build.VERSION.INCREMENTAL +
                "\n";

        final Intent intent = new Intent(activity, AnA.class);
        intent.putExtra(
                "error",
                "************ CAUSE OF ERROR ************\n\n" +
                        errorReport +
                        deviceInfo
        );

        activity.startActivity(intent);
        activity.finish();

        // The process is killed and then exited with code 10, so the crashed state never resumes.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
