/*
 * Shows a menu screen with six option rows and a back button, plus static helpers taking the
 * activity that send feedback by email, share the app, open its system settings page and show a
 * yes/no exit dialog. onCreate looks up every view, computes icon and text sizes from dimension
 * resources into fields, and attaches MnAOnTouchListener with indexes 0 to 5 to the rows and
 * MnADialogClickListener with index 2 to the back button. The exit dialog is kept in exitDialog so
 * onDestroy can dismiss it, and back handling moves at API 35 from onBackPressed to a registered
 * callback.
 */
package com.dalbeza.ganeshsongsangrah;

import transitions.WindowHelper;

import statusbar.StatusBarHelper;

import app.ui.compat.ViewCompatUtils;

import app.core.MnADialogClickListener;
import app.core.MnAOnTouchListener;
import app.core.BackInvokeCallback;
import app.core.BackCallbackHelper;
import app.core.CrashReporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import support.InsetsListener;

public class MnA extends Activity {

    public ImageView backButton;

    public Dialog exitDialog;

    public LinearLayout option1Layout, option2Layout, option3Layout, option4Layout, option5Layout, option6Layout;
    public ImageView option1Icon, option2Icon, option3Icon, option4Icon, option5Icon, option6Icon;
    public TextView option1Title, option2Title, option3Title, option4Title, option5Title, option6Title;

    public LinearLayout.LayoutParams largeIconParams;
    public LinearLayout.LayoutParams smallIconParams;
    public int largeIconPx;
    public int smallIconPx;

    public float titleTextSize;
    public float subtitleTextSize;

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate and before the layout is inflated.
        if (Build.VERSION.SDK_INT >= 36) {
            setTheme(R.style.Theme_e_from_google);
        }
        super.onCreate(bundle);

        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(MnA.this));

        setContentView(R.layout.activity_menu);

        // On API 36 the window draws edge to edge, and InsetsListener with argument 10 is attached
        // to the root layout.
        if (Build.VERSION.SDK_INT >= 36) {
            StatusBarHelper.setDecorFits(getWindow(), false);
            final View menuLayout = findViewById(R.id.menuLayout);

            menuLayout.requestLayout();

            ViewCompatUtils.setInsetsListener(menuLayout, new InsetsListener(10));
        }

        if (Build.VERSION.SDK_INT >= 34) {
            WindowHelper.applyOpenTransition(this);
        }

        backButton = findViewById(R.id.backButton);
        option1Layout = findViewById(R.id.option1Layout);
        option1Icon = findViewById(R.id.option1Icon);
        option1Title = findViewById(R.id.option1Title);
        option2Layout = findViewById(R.id.option2Layout);
        option2Icon = findViewById(R.id.option2Icon);
        option2Title = findViewById(R.id.option2Title);
        option3Layout = findViewById(R.id.option3Layout);
        option3Icon = findViewById(R.id.option3Icon);
        option3Title = findViewById(R.id.option3Title);
        option4Layout = findViewById(R.id.option4Layout);
        option4Icon = findViewById(R.id.option4Icon);
        option4Title = findViewById(R.id.option4Title);
        option5Layout = findViewById(R.id.option5Layout);
        option5Icon = findViewById(R.id.option5Icon);
        option5Title = findViewById(R.id.option5Title);
        option6Layout = findViewById(R.id.option6Layout);
        option6Icon = findViewById(R.id.option6Icon);
        option6Title = findViewById(R.id.option6Title);

        // getDimension returns pixels already scaled for the screen and the cast truncates, so
        // 47.25 px becomes 47; both sizes get square layout params.
        smallIconPx = (int) getResources().getDimension(R.dimen.AppIconSize);
        smallIconParams = new LinearLayout.LayoutParams(smallIconPx, smallIconPx);

        largeIconPx = (int) getResources().getDimension(R.dimen.AppIconSize2);
        largeIconParams = new LinearLayout.LayoutParams(largeIconPx, largeIconPx);

        // Divides the pixel value by density: a dimension resolving to 36 px at density 2.0 yields
        // 18.0.
        titleTextSize = getResources().getDimension(R.dimen.TitleTextSize) / getResources().getDisplayMetrics().density;
        subtitleTextSize = getResources().getDimension(R.dimen.SubTitleTextSize) / getResources().getDisplayMetrics().density;

        // From API 35 back gestures reach BackInvokeCallback with mode 2, registered through
        // registerBackCallbackForDialog; onBackPressed then does nothing.
        if (Build.VERSION.SDK_INT >= 35) {
            BackCallbackHelper.registerBackCallbackForDialog(
                    getOnBackInvokedDispatcher(),
                    new BackInvokeCallback(MnA.this, 2)
            );
        }

        final View.OnClickListener onBackClick = new MnADialogClickListener(MnA.this, 2);
        backButton.setOnClickListener(onBackClick);

        // Rows respond to touch events rather than clicks; each listener gets its row's index, 0
        // for option1 up to 5 for option6.
        final View.OnTouchListener option1LayoutClick = new MnAOnTouchListener(MnA.this, 0);
        option1Layout.setOnTouchListener(option1LayoutClick);

        final View.OnTouchListener option2LayoutClick = new MnAOnTouchListener(MnA.this, 1);
        option2Layout.setOnTouchListener(option2LayoutClick);

        final View.OnTouchListener option3LayoutClick = new MnAOnTouchListener(MnA.this, 2);
        option3Layout.setOnTouchListener(option3LayoutClick);

        final View.OnTouchListener option4LayoutClick = new MnAOnTouchListener(MnA.this, 3);
        option4Layout.setOnTouchListener(option4LayoutClick);

        final View.OnTouchListener option5LayoutClick = new MnAOnTouchListener(MnA.this, 4);
        option5Layout.setOnTouchListener(option5LayoutClick);

        final View.OnTouchListener option6LayoutClick = new MnAOnTouchListener(MnA.this, 5);
        option6Layout.setOnTouchListener(option6LayoutClick);
    }

    @Override
    public final void onBackPressed() {
        // Only API 34 and below act here, closing through the superclass first and then animating:
        // WindowHelper's close transition on 34, the slide animations below it.
        if (Build.VERSION.SDK_INT <= 34) {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT == 34) {
                WindowHelper.applyCloseTransition(this);
            } else {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here; the field is null until showRatingDialog has run.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds an ACTION_SENDTO intent with a bare mailto: URI so only email apps match, filling
     * recipient, a subject with the app name and placeholder body text, then shows a chooser.
     */
    public static void sendFeedbackEmail(MnA activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + activity.getString(R.string.app_name_1) +" App");
            intent.putExtra(Intent.EXTRA_TEXT, "Please write here.....");
            // An ActivityNotFoundException from startActivity becomes a short toast; the outer
            // catch only logs a NullPointerException.
            try {
                activity.startActivity(Intent.createChooser(intent, "Send email..."));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(activity, "There are no Email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    /**
     * Shares plain text made of the app name and a store link built from this package name through
     * a chooser; any exception is logged and the call returns normally.
     */
    public static void shareApp(MnA activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name_1) + " App\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Please, share this to friends..."));
        } catch (Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    /**
     * Opens the system app-details page for this package via the package: URI; the flags start it
     * in a new task kept out of history and the recents list.
     */
    public static void openAppSettings(MnA activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    /**
     * Builds and shows the exit dialog, replacing any earlier one in exitDialog: themed by API
     * level, untitled, with a transparent window background, the exit_layout content and the Fade
     * window animation.
     */
    public static void showRatingDialog(MnA activity) {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                activity.exitDialog = new Dialog(activity, R.style.dialog_theme);
            } else {
                activity.exitDialog = new Dialog(activity, R.style.Theme_Transparent);
            }
            activity.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.exitDialog.setContentView(R.layout.exit_layout);
            activity.exitDialog.setTitle("");
            // Neither outside taps nor back cancel it, so the user must pick one of the two
            // buttons.
            activity.exitDialog.setCanceledOnTouchOutside(false);
            activity.exitDialog.setCancelable(false);
            activity.exitDialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
            activity.exitDialog.show();

            // Buttons are wired after show; findViewById works because setContentView already
            // inflated exit_layout. Yes gets index 0 and No index 1 of the listener type the back
            // button uses.
            final View.OnClickListener dialogYesClick = new MnADialogClickListener(activity, 0);
            final Button dialogYes = activity.exitDialog.findViewById(R.id.dialogYes);
            dialogYes.setOnClickListener(dialogYesClick);

            final View.OnClickListener dialogNoClick = new MnADialogClickListener(activity, 1);
            final Button dialogNo = activity.exitDialog.findViewById(R.id.dialogNo);
            dialogNo.setOnClickListener(dialogNoClick);
        } catch (NullPointerException e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    /**
     * Closes the screen through Activity.onBackPressed, skipping this class's override, as
     * MPA.performBackPressed does.
     */
    public static void handleBack(MnA activity) {
        activity.callSuperBackPressed();
    }

    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
