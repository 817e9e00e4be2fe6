/*
 * Truncates the text to a set number of lines and puts a dark-grey marker at the end. The
 * constructor reads the line limit and the marker from styled attributes. setText records the text
 * as given. onMeasure lays the text out first; if it runs past the limit, it cuts the text to what
 * fits, adds the marker, sets the result and measures again.
 */
package com.sydelin.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydelin.R;

/**
 * this class extends TextView and provides ellipsis Mark at end of string.
 */

public class CustomEllipsisTextView extends TextView {

    /**
     * Line limit, read from the first styleable attribute; it defaults to MAX_LINE, which is 3.
     */
    private int maxLines = MAX_LINE;
    private String ellipsis = ELLIPSIZE_STRING;
    /**
     * Holds String.valueOf of the last text passed to setText, so a null text is stored as the
     * string "null".
     */
    private String mOriginalText;
    private static final int MAX_LINE = 3;
    private static final String ELLIPSIZE_STRING = "... See More";


    public CustomEllipsisTextView(Context context) {
        super(context);
    }

    public CustomEllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomEllipsisTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        // Turning off the platform's own ellipsizing leaves truncation to onMeasure alone.
        setEllipsize(null);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomEllipsisTextView, 0, 0);
        try {
            maxLines = array.getInt(0, MAX_LINE);
            // The one-argument constructor reads no attributes, so views built through it keep
            // the defaults; a missing ellipsis value keeps ELLIPSIZE_STRING.
            String ellipsisValue = array.getString(1);
            ellipsis = ellipsisValue != null ? ellipsisValue : ELLIPSIZE_STRING;
        } finally {
            // Recycling in finally releases the typed array even if reading an attribute throws.
            array.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        mOriginalText = String.valueOf(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();

        // Acts only when the laid-out text runs past maxLines; with no layout yet, the plain
        // measurement stands.
        if (layout != null && layout.getLineCount() > maxLines) {

            int lineStart = getLayout().getLineStart(0);
            // The end offset of the last allowed line makes text exactly the part that fits in
            // maxLines lines.
            int lineEnd = getLayout().getLineEnd(maxLines - 1);
            String text = getText().toString().substring(lineStart, lineEnd);
            if(TextUtils.isEmpty(text)||text.length()<=2){
                return;
            }
            // Text too short to lose two characters plus the marker is left as laid out.
            if(text.length()<2+ellipsis.length()){
                return;
            }
            // The cut drops two characters plus the marker's length. With the default 12-character
            // marker, 50 visible characters keep 36, and the space plus marker bring it back to
            // 49.
            text=text.substring(0,text.length()-2-ellipsis.length());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(text);
            ssb.append(" ");
            SpannableString ellipsisSpan = new SpannableString(ellipsis);
            ellipsisSpan.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, ellipsis.length(), 0);
            ssb.append(ellipsisSpan);
            // setText runs the override above. The second measure then lays out the shortened
            // text, so the measured size matches what is shown.
            setText(ssb);
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
