/*
 * Shows a short message in a PopupWindow near the bottom of an Activity's window. The popup
 * dismisses itself after 2 seconds or earlier on a mainly horizontal fling. Non-Activity contexts
 * and activities that are finishing or destroyed are skipped, so there is no window that could
 * reject the popup.
 */
package com.britelor.gheteyab.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.R;

public class CustomToast {

    /**
     * Precondition: context must be an Activity whose window is still alive. Otherwise the call
     * logs or returns without showing anything.
     */
    public static void showCustomToast(Context context, String message) {
        // تبدیل Context به Activity
        if (!(context instanceof Activity)) {
            Log.e("CustomToast", "Context is not an instance of Activity");
            return; // جلوگیری از اجرای کد
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return; // جلوگیری از اجرای کد
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_toast_layout, null);

        MaterialButton toastMessage = layout.findViewById(R.id.toastmsg);
        toastMessage.setText(message);

        // Full width and wrap-content height. Not focusable, so the keyboard and input focus stay
        // with the activity underneath.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false); // فوکوس نداشته باشد

        try {
            // Anchored to the decor view 200 pixels above the bottom. A BadTokenException here
            // means the window could not host the popup, so no timer or swipe handling is set up.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 200); // فاصله از پایین
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            return;
        }

        // حذف خودکار بعد از ۲ ثانیه
        new Handler(Looper.getMainLooper()).postDelayed(popupWindow::dismiss, 2000);

        // قابلیت swipe برای بستن سریع
        layout.setOnTouchListener(new View.OnTouchListener() {
            private final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only a mainly horizontal fling dismisses the popup, e.g. vx=800 and vy=300
                    // closes it. A vertical fling returns false and leaves it shown.
                    if (Math.abs(velocityX) > Math.abs(velocityY)) { // تشخیص swipe افقی
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}
