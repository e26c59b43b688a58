/*
 * Tests the sentence list hub and the list screens it opens, and provides helpers that other
 * activity tests import. learnTwoStarOne prepares the server state: the first two sentences of
 * book 1 are answered correctly and the third is starred. playableAudio gives the shadowed
 * MediaPlayer a 500 ms file for every source and records each source in played. playUntil then
 * advances the main looper's clock until enough has played. The first test checks that playback
 * goes on after the screen is rebuilt and that a listen test narrows the list. The second test
 * checks the title and row count of every list the hub opens.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.ui.activity.listeningtraning.ListenTestActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;
import com.bralarix.bigmouth.viewmodel.web.SentenceLearningCoViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

public class SentenceListActivityTest extends StubbedTest {
    /** The files the shadowed MediaPlayer was asked to play, in order; each lasts 500 ms. */
    public static final List<DataSource> played = new ArrayList<>();

    public static void playableAudio() {
        // played is static and shared by all tests, so it is emptied here before a new test
        // records into it.
        played.clear();
        // The provider runs for each source a player is given. MediaInfo(500, 0) makes each file
        // last 500 ms and be ready with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** A file the players cache under the audio directory. */
    public static DataSource audio(String path) {
        // The path is appended with no separator, so callers pass it relative to the audio
        // directory, for example "1/american/sentence/1/101.mp3".
        return DataSource.toDataSource(SystemConfig.getAudioDir() + path);
    }

    /** Like waitUntil, but the clock moves on, so timers and the players' segments run out. */
    public static void playUntil(BooleanSupplier condition) {
        // Makes at most 300 rounds, each moving the looper 100 ms, so up to 30 s of app time. The
        // 20 ms sleep gives background threads real time between rounds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Checked once more after the loop, so a condition still false after 300 rounds fails the
        // test.
        assertEquals(true, condition.getAsBoolean());
    }


    public static String rowText(RecyclerView rows, int row, int id) {
        // findViewByPosition finds only rows that are laid out, so the row must be on screen.
        return ((TextView) rows.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    public static <T> T body(Call<T> call) {
        try {
            // Runs the call on the test thread. An IOException is rethrown unchecked so callers
            // need no throws clause, and Retrofit returns a null body for a response that is not a
            // success.
            return call.execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A user who learnt sentences 101 and 102 (listening passed once) and starred 103. */
    static void learnTwoStarOne() throws Exception {
        signIn();
        SentenceLearningClient learning = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);
        List<SentenceLearningCo> book = body(learning.getSentenceLearningByBook("1")).getData();
        // subList(0, 2) covers the first two sentences; a correct answer for each marks them
        // learnt.
        for (SentenceLearningCo co : book.subList(0, 2)) {
            SentenceLearningRecommendResultDto answer = new SentenceLearningRecommendResultDto();
            answer.setSentenceLearningId(co.getSentenceLearningId());
            answer.setResult(true);
            body(BigmouthServerRetrofit.buildRetrofit().create(RecommendClient.class).recommendAnswer(answer));
        }
        // The collect flag is set on the fetched object, and that whole object is sent back.
        book.get(2).setCollect(1);
        body(learning.updateCollect(book.get(2)));
    }

    @Test
    public void aListPlaysRowAfterRowAlsoWhenTurnedAndTheListenTestKeepsTheUnfamiliar() throws Exception {
        learnTwoStarOne();
        playableAudio();
        SentenceListActivity hub = Robolectric.buildActivity(SentenceListActivity.class).setup().get();
        hub.findViewById(R.id.layout_sentence_all).performClick();
        ActivityController<SentenceLearnListActivity> controller =
                Robolectric.buildActivity(SentenceLearnListActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        // The "all" list holds only the two learnt sentences, not the starred one.
        waitUntil(() -> ((RecyclerView) controller.get().findViewById(R.id.recycler_view_sentence_learn)).getAdapter().getItemCount() == 2);
        controller.get().findViewById(R.id.button_play).performClick();
        // Two files play before the recreation and a third after it. The order 101, 102, 101 shows
        // playback still running on the rebuilt screen.
        playUntil(() -> played.size() >= 2);
        controller.recreate();
        playUntil(() -> played.size() >= 3);
        String sentences = "1/american/sentence/1/";
        assertEquals(Arrays.asList(audio(sentences + "101.mp3"), audio(sentences + "102.mp3"), audio(sentences + "101.mp3")), played.subList(0, 3));

        SentenceLearnListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_sentence_learn);
        // The header checkbox puts rows into selection mode; idling lets rows rebind before row
        // 0's checkbox is read.
        list.findViewById(R.id.checkBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox first = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkBox);
        assertEquals(true, first.isShown());
        first.performClick();
        list.findViewById(R.id.button_filter).performClick();
        // Filter starts ListenTestActivity for a result. The test builds it from that Intent and
        // later hands its result back by hand, since separately built activities do not pass
        // results to each other.
        Intent testIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ListenTestActivity test = Robolectric.buildActivity(ListenTestActivity.class, testIntent).setup().get();
        // The first sentence is marked familiar and the second unfamiliar, so the unfamiliar count
        // becomes 1.
        test.findViewById(R.id.image_button_play).performClick();
        test.findViewById(R.id.button_familiar).performClick();
        test.findViewById(R.id.image_button_play).performClick();
        test.findViewById(R.id.button_unfamiliar).performClick();
        assertEquals("1", ((TextView) test.findViewById(R.id.text_unfamiliar_count)).getText().toString());
        test.findViewById(R.id.button_confirm).performClick();

        shadowOf(list).receiveResult(testIntent, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("返回 1 条不熟悉的句子", ShadowToast.getTextOfLatestToast());
        // Only the unfamiliar sentence is left, and it is still checked.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Would you like some sugar with it?", rowText(rows, 0, R.id.textView_context));
        assertEquals(true, ((CheckBox) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void eachRowOpensItsOwnListUnderItsTitle() throws Exception {
        learnTwoStarOne();
        SentenceListActivity hub = Robolectric.buildActivity(SentenceListActivity.class).setup().get();
        // Each entry gives a hub row's view id, the title its list must show and the row count
        // expected after learnTwoStarOne.
        Object[][] rowsTitlesCounts = {
                {R.id.layout_sentence_all, "已引入的全部句子", 2}, {R.id.layout_sentence_learned, "已掌握", 2},
                {R.id.layout_sentence_master, "熟练稳固掌握", 0}, {R.id.layout_sentence_today_improve, "今日练熟", 2},
                {R.id.layout_back_listen, "听力退化预警", 0}, {R.id.layout_back_speak, "口语退化预警", 0},
                {R.id.layout_slow_listen, "听力慢速句子", 2}, {R.id.layout_slow_speak, "口语慢速句子", 0},
                {R.id.layout_master_push, "熟练稳固掌握临门一脚", 0}, {R.id.layout_listen_train_ex, "听力强化训练", 0},
                {R.id.layout_speak_train_ex, "口语强化训练", 0}, {R.id.layout_sentence_collect, "收藏夹", 1}};
        for (Object[] r : rowsTitlesCounts) {
            hub.findViewById((int) r[0]).performClick();
            SentenceLearnListActivity list = follow(hub, SentenceLearnListActivity.class);
            Fragment shown = list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Waits on the fragment's view model until its events hold a value, so an empty list
            // is judged only once it has loaded.
            waitUntil(() -> new ViewModelProvider(shown).get(SentenceLearningCoViewModel.class).getSentenceLearnEvents().getValue() != null);
            RecyclerView rows = list.findViewById(R.id.recycler_view_sentence_learn);
            assertEquals(r[2], rows.getAdapter().getItemCount());
            // The empty-list text must show exactly when the list has no rows.
            assertEquals((int) r[2] == 0, list.findViewById(R.id.text_view_sentence_learn_empty).isShown());
            assertEquals(r[1], list.getSupportActionBar().getTitle());
            // Only the favourites list has one row, and it must be the starred third sentence.
            if ((int) r[2] == 1) assertEquals("I'd like it to go, please.", rowText(rows, 0, R.id.textView_context));
        }
    }
}
