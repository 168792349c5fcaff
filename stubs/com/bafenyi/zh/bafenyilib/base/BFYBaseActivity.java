package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the maker's base activity: runs the three set-up hooks in onCreate. */
public class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public void onPrepareCreate() {
    }

    public void initBaseView(Bundle savedInstanceState) {
    }

    public void initAnylayerShow() {
    }

    public int getBaseLayout() {
        return 0;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Swipe-back switch: only records the flag. */
    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
