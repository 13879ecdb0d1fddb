/*
 * Builds a vertical layout in code, then shows the dialog in the given theme. Padding is in
 * pixels: 48 on the left, top and right, and 24 at the bottom.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with an optional title and one button that closes it.
 */
public class TextViewDialog extends Dialog {

    public TextViewDialog(Context context, int themeResId, String title, String message, String buttonText) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 24);
        // A null title adds no title view, so the message becomes the first line.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        Button button = new Button(context);
        button.setText(buttonText);
        // The single button only dismisses; no result is passed back.
        button.setOnClickListener(v -> dismiss());
        layout.addView(button);
        setContentView(layout);
    }
}
