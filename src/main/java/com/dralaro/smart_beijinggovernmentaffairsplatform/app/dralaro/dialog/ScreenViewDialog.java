/*
 * Shows the privacy-agreement prompt: fixed text with two blue, enlarged, clickable ranges that
 * open the service agreement and privacy policy pages in WfcWebViewActivity, plus OK and back
 * buttons. onCreate inflates the layout and calls setContent, which attaches spans at fixed
 * character offsets. Button taps go to the OnClickListener set through setOnClickOkListener, and
 * the dialog cancels itself after every click. getClickableHtml and setLinkClickable provide a
 * separate path that turns HTML anchors into spans routed by keywords in their URLs.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.kit.WfcWebViewActivity;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;

/**
 * 隐私协议弹出框
 */
public class ScreenViewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_ok;
    private TextView tv_back;
    private TextView web_message;

    private ScreenViewDialog.OnClickListener onClickListener;

    public ScreenViewDialog(Context context, int themeResId) {
        super(context,themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen,null);
        setContentView(view);
        web_message = view.findViewById(R.id.web_message);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        tv_back =view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);

        // Must run after web_message is looked up, since setContent writes the spans into it.
        setContent();





    }


    private void setContent() {
        // Every span offset below indexes this exact string, so editing the text moves the links.
        // The string must also stay at least 209 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        String text = "欢迎使用我爱北会app，为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，以向您说明我们在收集和使用您的相关个人信息时的处理规则及第三方SDK类服务商数据共享、相关信息收集和使用说明。请您仔细阅读并确认我爱北会《服务协议》及《隐私政策》，我们将严格按照前述协议，为您提供更好的服务。如您同意前述协议，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。\n\n"
                + "您可通过《服务协议》和《隐私政策》查阅完整的协议内容。";
        SpannableString spannableString = new SpannableString(text);
//用来设置加亮的字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_color));
//用来设置加亮的字体颜色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_color));

        // Each range gets its own ForegroundColorSpan instance, because setting the same span
        // object again only moves it to the new range.
        spannableString.setSpan(foregroundColorSpan1,203, 209, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan,122, 128, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //数值越大字体越大
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 203, 209, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag reads 16 as dip, so the size scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 122, 128, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The service agreement link covers 203–209, the same range as its color and size spans.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WfcWebViewActivity.loadUrl(getContext(),"用户协议","https://portal.example/api/v1/h5/UserAgreement/我爱北会服务协议.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super stops ClickableSpan from applying its link color and
                // underline. The blue ForegroundColorSpan therefore stays visible, with no
                // underline.
                ds.setUnderlineText(false);
            }
        }, 203, 209, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Range 122–128 opens the privacy policy page, using the same no-underline drawing as the
        // other link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WfcWebViewActivity.loadUrl(getContext(),"隐私政策","https://portal.example/api/v1/h5/UserAgreement/我爱北会隐私政策.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 122, 128, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        web_message.setHighlightColor(Color.TRANSPARENT);//去除长按重叠效果
        web_message.setMovementMethod(LinkMovementMethod.getInstance());//必须加不然不能点击
        web_message.setText(spannableString);

    }


    /**
     * Parses the HTML with Html.fromHtml, then wraps every URLSpan found across the whole text
     * with a ClickableSpan on the same range. The original URLSpans are left in place.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        // Copying start, end and flags gives the new span exactly the anchor's range and span
        // behaviour.
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Mlog.d("拦截到的 URL = "+url);

                // "fuwu" is tested first, so a URL containing both keywords opens the service
                // agreement. A URL with neither keyword is only logged.
                if (url.contains("fuwu")){
                    WfcWebViewActivity.loadUrl(getContext(),"用户协议","https://portal.example/api/v1/h5/UserAgreement/我爱北会服务协议.html");
                }else if (url.contains("yinsi")){
                    WfcWebViewActivity.loadUrl(getContext(),"隐私政策","https://portal.example/api/v1/h5/UserAgreement/我爱北会隐私政策.html");
                }

            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }



    public void setOnClickOkListener(ScreenViewDialog.OnClickListener okListener) {
        this.onClickListener = okListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is not forwarded, but the dialog is still cancelled
        // below.
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    onClickListener.OnClickOK(v);
                    break;
                case R.id.tv_back:
                    onClickListener.OnClickBack(v);
                    break;
            }
        }
        cancel();
    }

    /**
     * OnClickOK fires for tv_ok and OnClickBack for tv_back, each before the dialog cancels.
     */
    public interface OnClickListener {
        void OnClickOK(View view);

        void OnClickBack(View view);
    }
}
