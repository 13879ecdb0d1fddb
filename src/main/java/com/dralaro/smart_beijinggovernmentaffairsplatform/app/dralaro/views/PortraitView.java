/*
 * An ImageView subclass with only the inflation constructor, so it can be declared in layout XML
 * and otherwise acts as a plain ImageView.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像
 */
public class PortraitView extends ImageView {
    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
