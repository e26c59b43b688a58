/*
 * Turns an AppCompatEditText into a tap-to-pick word reader. On each touch down, the tap point is
 * mapped to a character offset, and the run of ASCII letters and apostrophes around it is selected
 * and passed to a WordSelectEvent. By default that event hands the word to the application's
 * query-word broadcast; setSelectEvent replaces it, and setEnableSelect turns touch handling off.
 */
package com.bralarix.bigmouth.ui.viewunit;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralarix.bigmouth.application.BigmouthApplication;

public class WordSelectEditText extends AppCompatEditText {

    private static String TAG = "SelectEditText";

    private WordSelectEvent wordSelectEvent = new WordSelectEvent() {
        @Override
        public void onSelected(String word) {
            // broadcast the selected word so it can be looked up
            BigmouthApplication.getInstance().sendBroadQueryWord(word);
        }
    };

    /**
     * Offset of the last tapped character, set on each touch down just before selectWord reads it.
     */
    private int off;

    private boolean enableSelect = true;

    public WordSelectEditText(Context context) {
        super(context);
    }

    public WordSelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordSelectEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        // Returning null leaves the view without a default movement method.
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the event is not consumed, and no selection or callback happens.
        if(!enableSelect) {
            return false;
        }

        int action = event.getAction();

        Layout layout = getLayout();
        // Collapses any existing selection to its start on every event, so the previous word
        // highlight is cleared before a new tap is handled.
        setSelection(this.getSelectionStart());

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(layout == null) {
                    return super.onTouchEvent(event);
                }
                // Moves the tap into the text's content space: padding is removed here and scroll
                // is added below, so the layout's line and offset lookups match.
                int x = (int) event.getX() - getPaddingLeft();
                int y = (int) event.getY() - getPaddingTop();
                if (x < 0 || y < 0)
                    return true;

                y += getScrollY();
                int totalLineCount = layout.getLineCount();
                if(totalLineCount == 0) {
                    return true;
                }

                // Taps below the last line are consumed without selecting anything.
                if(y > (layout.getLineBottom(totalLineCount-1))) {
                    return true;
                }

                int line = layout.getLineForVertical(y);
                float lineLeft = layout.getLineLeft(line);
                float lineRight = layout.getLineRight(line);
                float offsetX = x;
                int offset;

                // Allows 10 px beyond each end of the line; a tap farther out leaves the switch
                // and is still consumed.
                if((offsetX < lineLeft - 10) || (offsetX > lineRight + 10)) {
                    break;
                } else {
                    offset = layout.getOffsetForHorizontal(line, offsetX);
                }

                off = offset;

                String supperTxt = getEditableText().toString();
                if(offset >= 0 && offset <= supperTxt.length()) {
                    Selection.setSelection(getEditableText(), offset);
                    String word = selectWord(supperTxt, off);
                    Log.i(TAG, "selected " + word + " in " + offset);

                    if (!word.equals("")) {
                        if (wordSelectEvent != null) {
                            wordSelectEvent.onSelected(word);
                        }
                    }
                }
        }

        // Apart from a down with no layout, every action ends here, so move and up events are
        // consumed too and the base class never sees them.
        return true;

    }


    private String selectWord(String supperTxt, int pos) {
        char[] data = supperTxt.toCharArray();
        String str = "";

        if(pos >= data.length) {
            return str;
        }

        if(isChar(data[pos])) {
            // bounds stay at pos when it is at either end of the text
            int wordStart = pos;
            for (int i = pos - 1; i >= 0; i--) {
                if (!isChar(data[i])) {
                    wordStart = i + 1;
                    break;
                }

                if (i == 0) {
                    wordStart = 0;
                }
            }

            int wordEnd = pos;
            for (int j = pos + 1; j < data.length; j++) {
                if (!isChar(data[j])) {
                    wordEnd = j - 1;
                    break;
                }

                if (j == data.length - 1) {
                    wordEnd = j;
                }
            }

            // The end index is exclusive, hence wordEnd + 1.
            this.setSelection(wordStart, wordEnd + 1);
            str = supperTxt.substring(wordStart, wordEnd + 1);
        }

        return str;
    }

    /**
     * Only ASCII letters and the apostrophe count, so digits, hyphens and accented letters split
     * words: in "well-known", a tap on k yields "known".
     */
    private boolean isChar(char a) {
        return (a >= 'A' && a <= 'Z') || (a >= 'a' && a <= 'z') || a == '\'';
    }

    public boolean getEnableSelect() {
        return enableSelect;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }
    /**
     * Passing null turns the callback off, since the touch handler checks for null.
     */
    public void setSelectEvent(WordSelectEvent e) {
        wordSelectEvent = e;
    }
}
