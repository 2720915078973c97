/*
 * Touch listener shared by six MnA menu rows and by a popup list, with the target object and an
 * action code fixed at construction. Codes 0 to 5 each drive one option row: a press enlarges that
 * row's title and icon and shows the pressed background, and the release restores them and runs
 * the row's action. Any other code treats the target as a PopupList and arms a delayed resize
 * while a press stays inside the showing popup. The code must match the target's type or the cast
 * throws ClassCastException.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalbeza.ganeshsongsangrah.MnA;
import com.dalbeza.ganeshsongsangrah.R;

import popup.PopupList;
import popup.ResizePopupRunnable;
import resources.DrawableLoader;

public final class MnAOnTouchListener implements View.OnTouchListener {
    public final int action;
    /**
     * Holds either an MnA or a PopupList, depending on action, and onTouch casts it without a type
     * check.
     */
    public final Object target;

    public MnAOnTouchListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (action) {
            case 0:
                // The cast sits outside the try, so a wrong target type is not caught by the
                // handler below.
                MnA menuActivity = (MnA) target;
                try {
                    // Returning true consumes ACTION_DOWN, so the release of the
                    // same gesture reaches this listener.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // subtitleTextSize with largeIconParams gives the pressed look, and
                        // titleTextSize with smallIconParams restores the normal look on release.
                        menuActivity.option1Title.setTextSize(menuActivity.subtitleTextSize);
                        menuActivity.option1Icon.setLayoutParams(menuActivity.largeIconParams);
                        menuActivity.option1Layout.setBackground(DrawableLoader.getDrawable(menuActivity, R.drawable.menu_row_pressed));
                        return true;
                    }
                    // On ACTION_UP, size and background are restored before the action
                    // runs.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity.option1Title.setTextSize(menuActivity.titleTextSize);
                        menuActivity.option1Icon.setLayoutParams(menuActivity.smallIconParams);
                        menuActivity.option1Layout.setBackground(DrawableLoader.getDrawable(menuActivity, R.drawable.menu_row_normal));
                        // The row is back to its normal look before showRatingDialog runs.
                        MnA.showRatingDialog(menuActivity);
                        return true;
                    }
                    // Any other event, including ACTION_MOVE and ACTION_CANCEL, returns false and
                    // changes nothing on the row.
                    return false;
                } catch (Exception e) {
                    // Failures such as a null view field or a failed drawable load are logged, and
                    // the event is reported as not consumed.
                    Log.e("MnA", String.valueOf(e));
                    return false;
                }
            // Rows two to six repeat the structure of case 0, and only the fields and the release
            // action differ.
            case 1:
                MnA menuActivity2 = (MnA) target;
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        menuActivity2.option2Title.setTextSize(menuActivity2.subtitleTextSize);
                        menuActivity2.option2Icon.setLayoutParams(menuActivity2.largeIconParams);
                        menuActivity2.option2Layout.setBackground(DrawableLoader.getDrawable(menuActivity2, R.drawable.menu_row_pressed));
                        return true;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity2.option2Title.setTextSize(menuActivity2.titleTextSize);
                        menuActivity2.option2Icon.setLayoutParams(menuActivity2.smallIconParams);
                        menuActivity2.option2Layout.setBackground(DrawableLoader.getDrawable(menuActivity2, R.drawable.menu_row_normal));
                        // Release on the second row calls shareApp.
                        MnA.shareApp(menuActivity2);
                        return true;
                    }
                    return false;
                } catch (Exception e2) {
                    Log.e("MnA", String.valueOf(e2));
                    return false;
                }
            case 2:
                MnA menuActivity3 = (MnA) target;
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        menuActivity3.option3Title.setTextSize(menuActivity3.subtitleTextSize);
                        menuActivity3.option3Icon.setLayoutParams(menuActivity3.largeIconParams);
                        menuActivity3.option3Layout.setBackground(DrawableLoader.getDrawable(menuActivity3, R.drawable.menu_row_pressed));
                        return true;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity3.option3Title.setTextSize(menuActivity3.titleTextSize);
                        menuActivity3.option3Icon.setLayoutParams(menuActivity3.smallIconParams);
                        menuActivity3.option3Layout.setBackground(DrawableLoader.getDrawable(menuActivity3, R.drawable.menu_row_normal));
                        // Release on the third row calls sendFeedbackEmail.
                        MnA.sendFeedbackEmail(menuActivity3);
                        return true;
                    }
                    return false;
                } catch (Exception e3) {
                    Log.e("MnA", String.valueOf(e3));
                    return false;
                }
            case 3:
                MnA menuActivity4 = (MnA) target;
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        menuActivity4.option4Title.setTextSize(menuActivity4.subtitleTextSize);
                        menuActivity4.option4Icon.setLayoutParams(menuActivity4.largeIconParams);
                        menuActivity4.option4Layout.setBackground(DrawableLoader.getDrawable(menuActivity4, R.drawable.menu_row_pressed));
                        return true;
                    }
                    // Release on the fourth row restores the row and opens a store developer page
                    // through an ACTION_VIEW intent.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity4.option4Title.setTextSize(menuActivity4.titleTextSize);
                        menuActivity4.option4Icon.setLayoutParams(menuActivity4.smallIconParams);
                        menuActivity4.option4Layout.setBackground(DrawableLoader.getDrawable(menuActivity4, R.drawable.menu_row_normal));
                        // The launch has its own try, so a failure to start the intent is logged
                        // and the release still counts as consumed.
                        try {
                            menuActivity4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")));
                            return true;
                        } catch (Exception e4) {
                            Log.e("MnA", String.valueOf(e4));
                            return true;
                        }
                    }
                    return false;
                } catch (Exception e5) {
                    Log.e("MnA", String.valueOf(e5));
                    return false;
                }
            case 4:
                MnA menuActivity5 = (MnA) target;
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        menuActivity5.option5Title.setTextSize(menuActivity5.subtitleTextSize);
                        menuActivity5.option5Icon.setLayoutParams(menuActivity5.largeIconParams);
                        menuActivity5.option5Layout.setBackground(DrawableLoader.getDrawable(menuActivity5, R.drawable.menu_row_pressed));
                        return true;
                    }
                    // Release on the fifth row restores the row and opens a fixed policy page
                    // through an ACTION_VIEW intent, with the same inner try as the fourth row.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity5.option5Title.setTextSize(menuActivity5.titleTextSize);
                        menuActivity5.option5Icon.setLayoutParams(menuActivity5.smallIconParams);
                        menuActivity5.option5Layout.setBackground(DrawableLoader.getDrawable(menuActivity5, R.drawable.menu_row_normal));
                        try {
                            menuActivity5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/p/privacy-policy.html")));
                            return true;
                        } catch (Exception e6) {
                            Log.e("MnA", String.valueOf(e6));
                            return true;
                        }
                    }
                    return false;
                } catch (Exception e7) {
                    Log.e("MnA", String.valueOf(e7));
                    return false;
                }
            case 5:
                MnA menuActivity6 = (MnA) target;
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        menuActivity6.option6Title.setTextSize(menuActivity6.subtitleTextSize);
                        menuActivity6.option6Icon.setLayoutParams(menuActivity6.largeIconParams);
                        menuActivity6.option6Layout.setBackground(DrawableLoader.getDrawable(menuActivity6, R.drawable.menu_row_pressed));
                        return true;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        menuActivity6.option6Title.setTextSize(menuActivity6.titleTextSize);
                        menuActivity6.option6Icon.setLayoutParams(menuActivity6.smallIconParams);
                        menuActivity6.option6Layout.setBackground(DrawableLoader.getDrawable(menuActivity6, R.drawable.menu_row_normal));
                        // Release on the sixth row calls openAppSettings.
                        MnA.openAppSettings(menuActivity6);
                        return true;
                    }
                    return false;
                } catch (Exception e8) {
                    Log.e("MnA", String.valueOf(e8));
                    return false;
                }
            default:
                PopupList popupList = (PopupList) target;
                // The runnable and handler are read from the popup list on each event, so the
                // instance removed on release is the same one that was posted.
                ResizePopupRunnable resizeRunnable = popupList.resizePopupRunnable;
                Handler handler = popupList.handler;
                // getX and getY are relative to the touched view, so the bounds test below treats
                // that view's origin as the popup's top-left corner.
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // A press inside the showing popup schedules a resize
                if (action == MotionEvent.ACTION_DOWN) {
                    PopupWindow popup = popupList.popup;
                    // The null check comes first so isShowing is never called on an unset popup,
                    // and a press outside the width and height falls through without scheduling
                    // anything.
                    if (popup != null && popup.isShowing() && x >= 0 && x < popupList.popup.getWidth() && y >= 0 && y < popupList.popup.getHeight()) {
                        // Holding the press for 250 ms runs the resize, and releasing earlier
                        // removes it below.
                        handler.postDelayed(resizeRunnable, 250L);
                        // Every path returns false, so the touched view's own handling still
                        // receives each event.
                        return false;
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    // removeCallbacks does nothing when no resize is pending, so each release
                    // calls it without a check.
                    handler.removeCallbacks(resizeRunnable);
                }
                return false;
        }
    }
}
