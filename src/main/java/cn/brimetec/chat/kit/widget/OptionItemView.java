/*
 * A settings row built in code from the XML attributes title and desc: the title sits on the left
 * and takes all spare width, and the description sits on the right in a lighter grey.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.beihui.R;

/**
 * 设置项：左边标题，右边描述
 */
public class OptionItemView extends LinearLayout {
    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.OptionItemView_title));
        title.setTextColor(0xff222222);
        // Width 0 with weight 1 makes the title absorb the spare space, which pushes desc to the
        // right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView desc = new TextView(context);
        desc.setText(a.getString(R.styleable.OptionItemView_desc));
        desc.setTextColor(0xff888888);
        addView(desc);
        // The TypedArray is recycled only after both strings are read.
        a.recycle();
    }
}
