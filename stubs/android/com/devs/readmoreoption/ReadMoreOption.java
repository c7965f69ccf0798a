// Stands in for ReadMoreOption (com.devs.readmoreoption, not served): a long text is cut to its
// first textLength characters with a "more" label; tapping the labels shows all or less again.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {
    private final Builder options;

    private ReadMoreOption(Builder options) {
        this.options = options;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        if (text.length() <= options.textLength) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder less = new SpannableStringBuilder(text, 0, options.textLength).append("... ");
        SpannableStringBuilder more = new SpannableStringBuilder(text).append(" ");
        label(less, options.moreLabel, options.moreLabelColor, () -> textView.setText(more));
        label(more, options.lessLabel, options.lessLabelColor, () -> textView.setText(less));
        textView.setText(less);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void label(SpannableStringBuilder text, String label, int color, Runnable onClick) {
        int start = text.length();
        text.append(label).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(options.labelUnderLine);
                paint.setColor(color);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {
        private int textLength;
        private String moreLabel;
        private String lessLabel;
        private int moreLabelColor;
        private int lessLabelColor;
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder textLength(int length) {
            textLength = length;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            labelUnderLine = underline;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
