/*
 * Tracks the tallest height it has had and treats any shortfall from it as the keyboard's height.
 * On each change it tells the listener one of two things. If the old or the new height is 0, the
 * keyboard appeared or went away; otherwise only its height changed.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Takes the keyboard's height as how far the keyboard has shrunk it from its tallest. */
public class KeyboardLayout extends FrameLayout {

    public static final int KEYBOARD_STATE_HIDE = 0;
    public static final int KEYBOARD_STATE_SHOW = 1;

    public interface OnKbdStateListener {
        void onKeyboardStateChanged(int type, int keyboardHeight);

        void onKeyboardHeightChanged(int keyboardHeight);
    }

    private OnKbdStateListener listener;
    private int fullHeight;
    private int keyboardHeight;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(OnKbdStateListener listener) {
        this.listener = listener;
    }

    /** Tells the listener after the layout pass, when its views have their new sizes. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first pass sets fullHeight, and any later taller size raises it. For example, 1800
        // followed by 1500 gives a keyboard of 300.
        fullHeight = Math.max(fullHeight, h);
        final int height = fullHeight - h;
        final int oldHeight = keyboardHeight;
        keyboardHeight = height;
        // Unchanged heights, such as changes of width alone, are not reported.
        if (listener == null || height == oldHeight) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // From 0 to 300 reports SHOW with 300, from 300 to 0 reports HIDE with 0, and from
                // 300 to 350 reports a height change.
                if (height == 0 || oldHeight == 0) {
                    listener.onKeyboardStateChanged(height == 0 ? KEYBOARD_STATE_HIDE : KEYBOARD_STATE_SHOW, height);
                } else {
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }
}
