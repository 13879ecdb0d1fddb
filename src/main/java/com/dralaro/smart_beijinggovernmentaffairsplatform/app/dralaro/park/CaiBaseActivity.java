/*
 * Runs every subclass's setup in a fixed order. findView comes after setContentView, so
 * findViewById works, and init comes after the views are found.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.park;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets layoutResID()'s layout, then calls findView() and init().
 */
public abstract class CaiBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set before any hook runs, so subclasses can use it inside findView and init.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(layoutResID());
        findView();
        init();
    }

    public abstract int layoutResID();

    public abstract void findView();

    public abstract void init();
}
