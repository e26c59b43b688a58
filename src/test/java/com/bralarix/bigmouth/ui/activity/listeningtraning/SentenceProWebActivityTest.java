/*
 * Robolectric tests for the sentence player, `SentenceProWebActivity`, against the stubbed server,
 * using helpers from the sentence and story list tests for books, audio and response bodies. One
 * test plays a sentence by tapping the fragment's view, sets star, level and read, and looks up a
 * word. It then checks that the server holds each of these values. The other opens the player once
 * per "type" extra, checks the first sentence each shows, and checks that an empty type's dialog
 * finishes the activity.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.audio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.body;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playUntil;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playableAudio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.played;
import static com.bralarix.bigmouth.ui.activity.StoryListActivityTest.chooseBook;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.WordNewClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningUpdateLevelCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Native graphics: the word under a finger is found from real text measurement. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SentenceProWebActivityTest extends StubbedTest {
    /**
     * Only "type" is set here; callers add the extras their type needs, such as level, group,
     * storyId, word or sentenceLearningId.
     */
    static Intent player(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), SentenceProWebActivity.class).putExtra("type", type);
    }


    static void touch(View view, int action, float x, float y) {
        // The up event gets event time 50 and the down event 0, so up follows down.
        MotionEvent event = MotionEvent.obtain(0, action == MotionEvent.ACTION_DOWN ? 0 : 50, action, x, y, 0);
        // The sentence text receives a full dispatch, so its own touch handling and text layout
        // run; other views get their touch listener called directly through the shadow, skipping
        // dispatch.
        if (view.getId() == R.id.textView_context) view.dispatchTouchEvent(event);
        else shadowOf(view).getOnTouchListener().onTouch(view, event);
    }

    static void tap(View root) {
        // A tap is a down and an up at (10, 10), without any movement.
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_UP, 10, 10);
    }

    @Test
    public void playStarLevelCountAndLookUpAWordAreStored() throws Exception {
        chooseBook();
        playableAudio();
        ActivityController<SentenceProWebActivity> controller = Robolectric.buildActivity(SentenceProWebActivity.class, player("book")).setup();
        SentenceProWebActivity pro = controller.get();
        waitUntil(() -> text(pro, R.id.textView_context).equals("Could I have a cup of coffee, please?"));
        View root = pro.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // The first tap starts playback; playUntil plays until the play count shows 2, and a
        // second tap follows.
        tap(root);
        playUntil(() -> text(pro, R.id.textView_play).equals("2"));
        tap(root);
        // The first audio played is the book's first sentence file.
        assertEquals(audio("1/1/101.mp3"), played.get(0));

        // Star, level and read are each clicked once; they are later expected as collect 1, level
        // 1 and a read count of 1.
        pro.findViewById(R.id.imageView_star).performClick();
        pro.findViewById(R.id.imageView_level).performClick();
        pro.findViewById(R.id.textView_read).performClick();
        TextView sentence = pro.findViewById(R.id.textView_context);
        Layout layout = sentence.getLayout();
        int at = sentence.getText().toString().indexOf("coffee") + 2;
        // x is the horizontal position two characters into "coffee" and y is 2 px above that
        // line's baseline, both shifted by padding, so the touch falls inside the word's glyphs.
        touch(sentence, MotionEvent.ACTION_DOWN, sentence.getPaddingLeft() + layout.getPrimaryHorizontal(at),
                sentence.getPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 2);
        // The prior dialog is remembered so the wait ends only when a new one opens.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating checks that the read count shown survives a configuration change.
        controller.recreate();
        assertEquals("1", text(controller.get(), R.id.textView_read));
        controller.pause().stop().destroy();

        WordNewClient words = BigmouthServerRetrofit.buildRetrofit().create(WordNewClient.class);
        SentenceLearningClient learning = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);
        // The server is polled until the read count and the new word both show, because the app
        // saves them in the background.
        waitUntil(() -> body(learning.getSentenceLearningByBook("1")).getData().get(0).getReadCount() == 1 && body(words.query()).getData().size() == 1);
        assertEquals("coffee", body(words.query()).getData().get(0).getWord());
        SentenceLearningCo stored = body(learning.getSentenceLearningByBook("1")).getData().get(0);
        // Collect, level and play count are joined into one string, so a mismatch reports all
        // three values.
        assertEquals("1 1 2", stored.getCollect() + " " + stored.getLevel() + " " + stored.getPlayCount());
    }

    @Test
    public void eachTypeLoadsItsOwnSentencesAndAnEmptyOneSendsTheUserBack() throws Exception {
        chooseBook();
        SentenceLearningClient learning = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);
        List<SentenceLearningCo> book = body(learning.getSentenceLearningByBook("1")).getData();
        // Server data is shaped first: the third sentence is collected, the second gets level 1,
        // the fourth gets an answer posted, and the book is split into level groups.
        book.get(2).setCollect(1);
        body(learning.updateCollect(book.get(2)));
        SentenceLearningUpdateLevelCo level = new SentenceLearningUpdateLevelCo();
        level.setSentenceLearningId(book.get(1).getSentenceLearningId());
        level.setLevel(1);
        body(learning.updateLevel(level));
        SentenceLearningRecommendResultDto wrong = new SentenceLearningRecommendResultDto();
        wrong.setSentenceLearningId(book.get(3).getSentenceLearningId());
        body(BigmouthServerRetrofit.buildRetrofit().create(RecommendClient.class).recommendAnswer(wrong));
        body(learning.splitLevelGroupByOrder("1"));

        // Each case pairs a player intent with the sentence text that type must show first.
        Object[][] cases = {{player("book"), "Could I have a cup of coffee, please?"}, {player("note"), "I'd like it to go, please."},
                {player("level").putExtra("level", 1), "Would you like some sugar with it?"},
                {player("level").putExtra("level", 0).putExtra("group", 7), "Let's keep in touch."},
                {player("difficulty"), "Thank you, keep the change."},
                {player("story").putExtra("storyId", "13"), "Hi, I'm Tom. Nice to meet you."},
                {player("word").putExtra("word", "station"), "Excuse me, how do I get to the station?"},
                {player("sentence").putExtra("sentenceLearningId", book.get(5).getSentenceLearningId()), "Go straight and turn left at the corner."}};
        for (Object[] c : cases) {
            SentenceProWebActivity pro = Robolectric.buildActivity(SentenceProWebActivity.class, (Intent) c[0]).setup().get();
            waitUntil(() -> text(pro, R.id.textView_context).equals(c[1]));
        }
        // Restored after process death, the note type loads its sentence again from the intent.
        SentenceProWebActivity back = afterProcessDeath(Robolectric.buildActivity(SentenceProWebActivity.class, player("note")).setup());
        waitUntil(() -> text(back, R.id.textView_context).equals("I'd like it to go, please."));

        // Level 2 has no sentences, so the player must show its "no records" dialog.
        SentenceProWebActivity empty = Robolectric.buildActivity(SentenceProWebActivity.class, player("level").putExtra("level", 2)).setup().get();
        empty.findViewById(R.id.imageView_star).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "没有语句记录，请返回！".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, empty.isFinishing());
    }

}
