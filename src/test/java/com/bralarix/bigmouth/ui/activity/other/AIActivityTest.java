/*
 * Checks that the grammar screen fills its edit box from the "english" extra and, after the user
 * edits it and taps the button, shows an analysis of the edited sentence rather than the original
 * one.
 */
package com.bralarix.bigmouth.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AIActivityTest extends StubbedTest {
    @Test
    public void theGrammarBotAnalysesTheSentenceTheUserEdited() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIActivity.class).putExtra("english", "I like tea.");
        AIActivity ai = Robolectric.buildActivity(AIActivity.class, intent).setup().get();
        EditText english = ai.findViewById(R.id.editText_english);
        assertEquals("I like tea.", english.getText().toString());
        english.setText("Where can I buy a ticket?");
        ai.findViewById(R.id.button_coze).performClick();
        TextView answer = ai.findViewById(R.id.textView_chinese);
        waitUntil(() -> answer.getText().length() > 0);
        String text = answer.getText().toString();
        // The expected lines are those the grammar bot builds for the edited sentence. "Where" is
        // tagged as a question word at the start of a question, the six tokens are counted, and
        // "buy" is the first word tagged as a verb.
        assertTrue(text, text.contains("句型：疑问句（特殊疑问句，以疑问词 Where 开头）") && text.contains("词数：6")
                && text.contains("主要动词：buy（动词）"));
    }
}
