/*
 * Builder keeps one pending piece with its size and color and flushes it into a
 * SpannableStringBuilder when the next piece arrives or into() runs. "¥" with setProportion(0.8f),
 * then append("99"), then into(tv) shows "¥" at 0.8 size on range 0–1 and "99" plain on 1–3.
 */
package com.example.itemlib.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece. Each style call applies to the piece appended last (the
 * first text counts as a piece); pieces without a style stay plain.
 */
public class RxTextUtil {

    public static Builder getBuilder(Context context, CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        /**
         * -1 marks that no size was requested, so a proportion of exactly -1 is never applied.
         */
        private float mProportion = -1;
        /**
         * An Integer so null can mean no color; 0 is a valid int color and could not serve as that
         * marker.
         */
        private Integer mForegroundColor;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            return this;
        }

        public void into(TextView textView) {
            applyLast();
            textView.setText(mBuilder);
        }

        private void applyLast() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mProportion != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, so the
                // next piece starts unstyled.
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mForegroundColor != null) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Reset so a flushed style never carries over, and a second flush without new text
            // appends nothing.
            mText = null;
            mProportion = -1;
            mForegroundColor = null;
        }
    }
}
