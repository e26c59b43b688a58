/*
 * Robolectric tests that drive the sentence recommendation screen and its step fragments against
 * the stubbed server, acting as a learner. The `move` helper makes one learner action, and
 * `answer` repeats it until a userSelect broadcast appears. `phone` runs before each test: it
 * resets the shared static `mic` buffer and installs an `AudioRecord` source that reads from it,
 * so the shadowing tests can set what the microphone hears. Other tests host one step fragment in
 * a plain activity through `host`. Server state is also set up or checked through fresh Retrofit
 * clients, alongside the app's own calls.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.recommend.LearnStepManagement;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.WordNewClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.ui.fragment.recommend.SentenceHubFragment;
import com.bralarix.bigmouth.utils.gpt.AudioDecoder;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

/**
 * Tests run on the main looper with fake time; helpers advance it in small slices and sleep
 * briefly so that background threads can progress.
 */
public class SentenceLearningRecommendActivityTest extends StubbedTest {
    /** What the phone's microphone hears next, as 16 kHz PCM16 bytes; silence once it is used up. */
    static ByteBuffer mic = ByteBuffer.allocate(0);
    /**
     * Set by `answer` from its wrong flag and cleared by `move` after the first word-order pick,
     * so a wrong answer misplaces exactly one word tile.
     */
    static boolean misplace;

    @Before
    public void phone() {
        // Every media source reports a 1500 ms duration and no preparation delay, so
        // playback-driven screens finish after 1.5 s of fake time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        // Recording screens find the microphone permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Reset here because `mic` is static and would otherwise carry bytes left over from an
        // earlier test.
        mic = ByteBuffer.allocate(0);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // A 1 ms real pause per read stops the recorder's reading thread from spinning
                // while the test thread sleeps.
                rest(1);
                // Copies at most the bytes still left in `mic`, advancing its position, so each
                // recorded byte is handed out once.
                int n = Math.min(size, mic.remaining());
                mic.get(data, offset, n);
                return n;
            }
        });
    }

    /** Lets time pass on the phone (timers, delays, playback) until the condition holds. */
    static void await(BooleanSupplier condition) {
        // The limit is in real time (20 s), while each round advances the main looper by 100 ms of
        // fake time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives network stubs and recorder threads time to deliver results
            // before the next check.
            rest(20);
        }
    }

    static void rest(int ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // Requires the view to be enabled as well as on screen, so `click` waits out buttons that
        // are shown but disabled.
        return v != null && v.isShown() && v.isEnabled();
    }

    static void click(Activity a, int id) {
        await(() -> shown(a, id));
        a.findViewById(id).performClick();
        // Runs the tasks the click posted, so the next check sees the screen that the click
        // produced.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * One move of a learner on the step screen in view: the option that fits the sentence, the next word of it, or the
     * control that moves on. With misplace set, the next word is put out of order once.
     */
    static void move(Activity a, SentenceLearningCo s) {
        // Controls that move on without an answer are tried first, in this order; at most one
        // click is made per move.
        for (int id : new int[]{R.id.textView_quick_pass, R.id.button_continue, R.id.button_ok, R.id.button_true, R.id.button_begin_joint}) {
            if (shown(a, id)) { click(a, id); return; }
        }
        View choice = null;
        // Scans C, B, A: the first shown option becomes the fallback, and a later one replaces it
        // when its text after the first three characters is part of the dialogue or equals its
        // Chinese text, so A wins among several fits.
        for (int id : new int[]{R.id.button_option_c, R.id.button_option_b, R.id.button_option_a}) {
            String body = shown(a, id) ? text(a, id).substring(3) : "";
            if (shown(a, id) && (choice == null || !body.isEmpty() && (s.getDialogue().contains(body) || body.equals(s.getDialogueCn())))) choice = a.findViewById(id);
        }
        ViewGroup words = a.findViewById(R.id.flowLayout_words);
        // Word tiles are only used when no option was picked; the text already placed in the
        // sentence row is joined and extended by each candidate tile.
        if (choice == null && words != null && words.isShown()) {
            StringBuilder done = new StringBuilder();
            ViewGroup sentence = a.findViewById(R.id.flowLayout_sentence);
            for (int i = 0; i < sentence.getChildCount(); i++) done.append(((TextView) sentence.getChildAt(i)).getText());
            for (int i = words.getChildCount() - 1; i >= 0; i--) {
                String next = done + ((TextView) words.getChildAt(i)).getText().toString();
                if (choice == null || s.getDialogue().replace(" ", "").startsWith(next) != misplace) choice = words.getChildAt(i);
            }
            misplace = false;
        }
        // Clicks directly without waiting, because the chosen view was just seen as shown.
        if (choice != null) { choice.performClick(); return; }
        // The last resort is to advance or record controls, in this order, and only the first one
        // shown is clicked.
        for (int id : new int[]{R.id.button_choose, R.id.button_start_select, R.id.button_listen_success, R.id.button_finish, R.id.button_begin,
                R.id.button_next, R.id.button_success, R.id.button_stop_record, R.id.button_start_speak, R.id.button_start_record, R.id.button_retrain}) {
            if (shown(a, id)) { click(a, id); return; }
        }
    }

    /** Answers the step screen in view: moves until the screen reports the answer (its userSelect broadcast). */
    static void answer(Activity a, SentenceLearningCo s, boolean wrong) {
        misplace = wrong;
        // The shadow application's broadcast list keeps growing, so only intents after `before`
        // count as this step's answer.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        int before = sent.size();
        long end = System.currentTimeMillis() + 30000;
        // Each round makes one move, then advances 200 ms of fake time, until any new broadcast is
        // a userSelect or 30 s of real time pass.
        while (sent.subList(before, sent.size()).stream().noneMatch(BigmouthApplication.getInstance()::isUserSelect)) {
            assertTrue("step not answered in time", System.currentTimeMillis() < end);
            move(a, s);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            rest(30);
        }
    }

    static Fragment shownFragment(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static <T> T api(Class<T> client) {
        // Builds a new Retrofit client on each call, so tests can reach the stub server beside the
        // app.
        return BigmouthServerRetrofit.buildRetrofit().create(client);
    }

    static SentenceLearningRecommendDto recommend() throws Exception {
        // Unwraps the response body's data without checks, so a failed call surfaces as an
        // exception in the test.
        return api(RecommendClient.class).recommendSentence("0", 0).execute().body().getData();
    }

    /** Answers the group as a learner who got them all right, through the app's own client. */
    static void pass(SentenceLearningRecommendDto group, int count) throws Exception {
        // Only the first `count` sentences are answered, each as correct under the group's train
        // type; the responses are not read.
        for (SentenceLearningCo s : group.getSentenceLearningCos().subList(0, count)) {
            SentenceLearningRecommendResultDto r = new SentenceLearningRecommendResultDto();
            r.setSentenceLearningId(s.getSentenceLearningId());
            r.setTrainType(group.getTrainType());
            r.setResult(true);
            api(RecommendClient.class).recommendAnswer(r).execute();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newLearnerWalksAGroupFromTheHintToTheSummaryAndOnToTheNextGroup() throws Exception {
        signIn();
        // `setup()` takes the activity through create, start and resume before the start page is
        // awaited.
        Activity a = Robolectric.buildActivity(SentenceLearningRecommendActivity.class, new Intent()).setup().get();
        await(() -> shown(a, R.id.btnPrimary));
        assertEquals("欢迎开始学习！", text(a, R.id.tvTitle));
        click(a, R.id.btnPrimary);
        await(() -> shown(a, R.id.button_start));
        assertEquals("初识表达", text(a, R.id.tv_training_name));
        click(a, R.id.button_start);
        // Reads the activity's own group after start so the loop knows which sentence each step
        // shows.
        SentenceLearningRecommendDto group = ((SentenceLearningRecommendActivity) a).recommendDto;
        for (int i = 0; i < 4; i++) {
            SentenceLearningCo s = group.getSentenceLearningCos().get(i);
            await(() -> shown(a, R.id.textView_quick_pass));
            assertEquals((i + 1) + "/4", text(a, R.id.textView_process));
            if (i == 0) {
                // Collecting the first sentence is checked later through the server's collect
                // list.
                click(a, R.id.button_collect);
            }
            answer(a, s, false);
            await(() -> shownFragment(a) instanceof SentenceHubFragment && shown(a, R.id.button_next));
            assertEquals(s.getDialogue(), text(a, R.id.textView_context));
            if (i == 0) {
                TextView t = a.findViewById(R.id.textView_context);
                Layout l = t.getLayout();
                int at = s.getDialogue().indexOf("coffee") + 2, x = 0;
                while (l.getOffsetForHorizontal(0, x) < at && x < 5000) x++;
                // The touch lands at mid-height of the first line, shifted by padding, because
                // layout coordinates exclude it.
                t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + t.getPaddingLeft(), t.getPaddingTop() + l.getLineBottom(0) / 2f, 0));
                await(() -> ShadowDialog.getLatestDialog() != null);
                AlertDialog word = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("coffee", ((TextView) word.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
                assertTrue(((TextView) word.findViewById(android.R.id.message)).getText().toString().contains("咖啡"));
                // Accepting the word dialog is what puts coffee into the new-word list checked
                // after the group.
                word.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            click(a, R.id.button_next);
        }
        await(() -> shown(a, R.id.tv_today_progress));
        assertEquals("4 / 4", text(a, R.id.tv_done_count));
        assertEquals("0", text(a, R.id.tv_reinforce_count));
        assertTrue(text(a, R.id.tv_today_progress), text(a, R.id.tv_today_progress).startsWith("今日有效练习 4 次"));
        assertEquals(group.getSentenceLearningCos().get(0).getSentenceId(), api(SentenceLearningClient.class)
                .getSentenceLearningByCollect("0").execute().body().getData().get(0).getSentenceId());
        assertEquals("coffee", api(WordNewClient.class).query().execute().body().getData().get(0).getWord());

        // After a four-sentence group fully answered correctly, the next group starts at step 2
        // (the word-joining screen).
        click(a, R.id.btn_next_group);
        await(() -> shown(a, R.id.button_start));
        assertEquals("理解句子结构", text(a, R.id.tv_training_name));
        click(a, R.id.button_start);
        await(() -> shown(a, R.id.button_begin_joint));
        assertEquals(2, ((SentenceLearningRecommendActivity) a).recommendDto.getStep());
    }

    @Test
    public void aFailedAnswerBringsOnlyThatSentenceBackInTheNextGroupWithoutStartPage() throws Exception {
        signIn();
        // Six sentences are passed through the client first, so the next recommendation is a
        // step-2 group of two.
        pass(recommend(), 4);
        pass(recommend(), 2);
        // With the start page hidden, the step screen appears without pressing begin.
        BigmouthApplication.getInstance().getUserSetup().setHideStartPage(1);
        Activity a = Robolectric.buildActivity(SentenceLearningRecommendActivity.class, new Intent()).setup().get();
        await(() -> shown(a, R.id.button_begin_joint));
        SentenceLearningRecommendDto group = ((SentenceLearningRecommendActivity) a).recommendDto;
        assertEquals(2, group.getStep());
        for (int i = 0; i < 2; i++) {
            await(() -> shown(a, R.id.button_begin_joint));
            // Only the second sentence is answered with a misplaced word.
            answer(a, group.getSentenceLearningCos().get(i), i == 1);
            await(() -> shownFragment(a) instanceof SentenceHubFragment && shown(a, R.id.button_next));
            click(a, R.id.button_next);
        }
        await(() -> shown(a, R.id.tv_done_count));
        assertEquals("1 / 2", text(a, R.id.tv_done_count));
        click(a, R.id.tv_reinforce_count);
        // The reinforce count opens a list of failed sentences, checked by the extra on the
        // started intent.
        assertEquals("train_fail_sentences", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        click(a, R.id.btn_next_group);
        await(() -> shown(a, R.id.button_begin_joint));
        SentenceLearningRecommendDto next = ((SentenceLearningRecommendActivity) a).recommendDto;
        // The next group holds only the failed sentence, and it stays at step 2.
        assertEquals(1, next.getSentenceLearningCos().size());
        assertEquals(group.getSentenceLearningCos().get(1).getSentenceId(), next.getSentenceLearningCos().get(0).getSentenceId());
        assertEquals(2, next.getStep());
    }

    @Test
    public void aStepScreenLeftWhenTheProcessDiedStartsTheGroupAgain() throws Exception {
        signIn();
        ActivityController<SentenceLearningRecommendActivity> left = Robolectric.buildActivity(SentenceLearningRecommendActivity.class, new Intent()).setup();
        click(left.get(), R.id.btnPrimary);
        click(left.get(), R.id.button_start);
        await(() -> shown(left.get(), R.id.textView_quick_pass));
        // The activity is rebuilt from the left controller; it shows the start button again
        // instead of resuming mid-step.
        Activity a = afterProcessDeath(left);
        click(a, R.id.button_start);
        await(() -> shown(a, R.id.textView_quick_pass));
        answer(a, ((SentenceLearningRecommendActivity) a).recommendDto.getSentenceLearningCos().get(0), false);
    }

    /** A step screen on its own, in a plain activity. */
    static ActivityController<AppCompatActivity> host(Fragment step) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // `commitNow` attaches the fragment synchronously, so its views exist when the controller
        // is returned.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step).commitNow();
        return host;
    }

    /** The step screen that LearnStepManagement chooses for the group's first sentence at this train type, step and index. */
    static ActivityController<AppCompatActivity> host(SentenceLearningRecommendDto dto, int trainType, int step, int index) {
        // Mutates the caller's dto, so later uses of the same dto see this train type, step and
        // index.
        dto.setTrainType(trainType);
        dto.setStep(step);
        dto.setIndex(index);
        return host(LearnStepManagement.createFragment(dto, 0));
    }

    @Test
    public void listeningStepsOfferThreeRealSentencesAndJudgeAnotherOneWrong() throws Exception {
        signIn();
        SentenceLearningRecommendDto dto = recommend();
        SentenceLearningCo s = dto.getSentenceLearningCos().get(0);
        // Steps 5 and 6 of train type 0 are the listening screens; step 5 needs its choose button
        // first.
        for (int step : new int[]{5, 6}) {
            ActivityController<AppCompatActivity> host = host(dto, 0, step, 1);
            Activity a = host.get();
            if (step == 5) click(a, R.id.button_choose);
            await(() -> shown(a, R.id.button_option_a));
            List<String> bodies = List.of(text(a, R.id.button_option_a).substring(3), text(a, R.id.button_option_b).substring(3),
                    text(a, R.id.button_option_c).substring(3));
            // Exactly three distinct non-empty option texts are required, and one of them must be
            // the sentence itself.
            assertEquals(bodies.toString(), 3, bodies.stream().filter(b -> !b.isEmpty()).distinct().count());
            assertTrue(bodies.toString(), bodies.contains(s.getDialogue()));
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            int before = sent.size();
            // Picks option B when A is correct, otherwise A, so the click is always wrong.
            int wrong = new int[]{R.id.button_option_a, R.id.button_option_b, R.id.button_option_c}[bodies.get(0).equals(s.getDialogue()) ? 1 : 0];
            // The wrong option is clicked twice, to check that a repeated click does not produce a
            // second verdict.
            a.findViewById(wrong).performClick();
            a.findViewById(wrong).performClick();
            if (step == 5) {
                await(() -> shown(a, R.id.button_retrain));
                assertTrue(!shown(a, R.id.button_continue));
            } else {
                await(() -> sent.subList(before, sent.size()).stream().anyMatch(BigmouthApplication.getInstance()::isUserSelect));
                Intent verdict = sent.subList(before, sent.size()).stream().filter(BigmouthApplication.getInstance()::isUserSelect).findFirst().get();
                assertTrue(!BigmouthApplication.getInstance().getUserSelectSuccess(verdict));
                assertTrue(BigmouthApplication.getInstance().getUserSelectFailReason(verdict).endsWith("选择错误"));
                // One more second of fake time lets any delayed second verdict arrive before the
                // count is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(1, sent.subList(before, sent.size()).stream().filter(BigmouthApplication.getInstance()::isUserSelect).count());
            }
            host.pause().stop().destroy();
        }
    }

    @Test
    public void eachStepScreenIsTheOneLearnStepManagementChoosesAndTakesAnAnswer() throws Exception {
        signIn();
        SentenceLearningRecommendDto dto = recommend();
        // Each row is train type, step, index and the expected fragment class name.
        String table = "0 1 1 SentenceImportNewFragment,0 2 1 SentenceListenJoinWordFragment,0 3 1 SentenceSpeakSelectBySceneFragment,"
                + "0 4 1 SentenceSpeakReplaceWordFragment,0 5 1 SentenceListeningSelectMeaningFragment,0 6 1 SentenceListeningPracticeFragment,"
                + "0 7 1 RecommendFirstPassFragment,0 10 1 RecommendFirstPassFragment,0 10 2 SentenceListeningPracticeFragment,"
                + "0 10 3 SentenceListenSpeedUpFragment,1 11 1 RecommendShadowingFragment,1 12 1 SentenceSpeakFreeFragment,"
                + "1 13 1 SentenceSpeakFluentPracticeFragment,1 14 1 SentenceSpeakTranslationFragment,1 15 1 SentenceSpeakImproveFragment,"
                + "1 20 1 SentenceSpeakImproveFragment,1 20 2 SentenceSpeakTranslationFragment,1 20 3 SentenceSpeakSelectByNewSceneFragment,"
                + "2 21 1 DialogueFragment,2 23 1 NarrativeFragment,2 25 1 DialogueFragment,2 27 1 DialogueFragment,2 30 1 NarrativeFragment,"
                + "2 30 2 DialogueFragment,2 30 3 DialogueFragment,2 30 4 DialogueFragment,0 11 1 RecommendListenFragment,2 10 1 RecommendListenFragment";
        for (String row : table.split(",")) {
            String[] c = row.split(" ");
            dto.setTrainType(Integer.parseInt(c[0]));
            dto.setStep(Integer.parseInt(c[1]));
            dto.setIndex(Integer.parseInt(c[2]));
            Fragment step = LearnStepManagement.createFragment(dto, 0);
            assertEquals(row, c[3], step.getClass().getSimpleName());
            ActivityController<AppCompatActivity> host = host(step);
            // First-pass and shadowing screens must show no control to answer with until the
            // question appears or the sentence is played.
            if (row.contains("FirstPass") || row.contains("Shadowing")) {  // nothing to answer with before the question or a play
                assertTrue(row, !shown(host.get(), R.id.button_continue) && !shown(host.get(), R.id.button_out_time) && !shown(host.get(), R.id.button_start_record));
            }
            answer(host.get(), dto.getSentenceLearningCos().get(0), false);
            host.pause().stop().destroy();
        }
        // No random learning exists for train type 0 at step 8, while train type 2 at step 30
        // returns step 30.
        assertNull(LearnStepManagement.getRandomLearning(0, 8));
        assertEquals(30, LearnStepManagement.getRandomLearning(2, 30).step);
    }

    @Test
    public void aWrongSceneChoiceOffersOneRetryThatLeavesTheChoiceOpen() throws Exception {
        signIn();
        SentenceLearningRecommendDto dto = recommend();
        Activity a = host(dto, 0, 3, 1).get();
        click(a, R.id.button_choose);
        await(() -> shown(a, R.id.button_option_a));
        String right = dto.getSentenceLearningCos().get(0).getDialogue();
        // Clicks the option that is not the sentence, then expects retry to reopen the choice with
        // the options visible.
        a.findViewById(text(a, R.id.button_option_a).substring(3).equals(right) ? R.id.button_option_b : R.id.button_option_a).performClick();
        click(a, R.id.button_retry);
        assertTrue(shown(a, R.id.button_option_a) && !shown(a, R.id.button_retry));
    }

    @Test
    public void stepScreensTakeAnAnswerAfterTheScreenRotates() throws Exception {
        signIn();
        SentenceLearningRecommendDto dto = recommend();
        for (String row : "0 1 1,0 2 1,0 3 1,0 4 1,0 5 1,0 6 1,0 7 1,0 10 3,1 11 1,1 13 1,1 14 1,1 15 1".split(",")) {
            String[] c = row.split(" ");
            // Each screen is recreated before answering, so answers must work on restored state.
            ActivityController<AppCompatActivity> host = host(dto, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2])).recreate();
            answer(host.get(), dto.getSentenceLearningCos().get(0), false);
            host.pause().stop().destroy();
        }
        ActivityController<AppCompatActivity> host = host(dto, 0, 1, 1);
        Activity first = host.get();
        first.findViewById(R.id.button_quick).performClick();  // before the sentence's data has come: ignored
        // The `&& false` makes each round click quick without ever ending the wait, so only the
        // options appearing ends it.
        await(() -> shown(first, R.id.button_option_a) || first.findViewById(R.id.button_quick).performClick() && false);
        Activity a = host.recreate().get();
        for (int id : new int[]{R.id.button_option_a, R.id.button_option_b, R.id.button_option_c}) {
            // Step 1's options are matched against the Chinese text, not the English dialogue.
            if (text(a, id).substring(3).equals(dto.getSentenceLearningCos().get(0).getDialogueCn())) a.findViewById(id).performClick();
        }
        await(() -> shown(a, R.id.tv_jump_speak));
    }

    /** Shadows the sentence on the shadowing screen with what the microphone hears (after half a second of silence) and scores it. */
    static String shadow(Activity a, short[] heard) {
        // The first 16000 bytes stay zero: 8000 samples, 0.5 s at 16 kHz. Samples follow as
        // little-endian PCM16, so 16000 samples make a 48000-byte buffer.
        ByteBuffer b = ByteBuffer.allocate(16000 + 2 * heard.length).order(ByteOrder.LITTLE_ENDIAN);
        // Absolute puts leave the position at 0, so the reader sees the whole buffer, silence
        // first.
        for (int i = 0; i < heard.length; i++) b.putShort(16000 + 2 * i, heard[i]);
        mic = b;
        // Clicks start whenever it shows, and waits until stop is shown and no countdown remains.
        await(() -> shown(a, R.id.button_start_record) && a.findViewById(R.id.button_start_record).performClick() && false || shown(a, R.id.button_stop_record) && !shown(a, R.id.tv_countdown));
        // Waits up to about 10 s of real time for the recorder to drain `mic` before stopping.
        for (int i = 0; i < 1000 && mic.hasRemaining(); i++) rest(10);
        click(a, R.id.button_stop_record);
        rest(200);
        // Clicking the score opens a dialog whose message is the feedback text.
        click(a, R.id.textView_score);
        String feedback = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        String score = text(a, R.id.textView_score);
        click(a, R.id.button_retrain);
        // The score text comes first, so callers can read the points before "分".
        return score + feedback;
    }

    @Test
    public void shadowingScoresTheSentenceAboveAnotherSoundAndSilenceAsTooShort() throws Exception {
        signIn();
        SentenceLearningRecommendDto dto = recommend();
        Activity a = host(dto, 1, 11, 1).get();
        short[] sentence = new AudioDecoder().decodeMp3ToPCM("stubs/audio/" + dto.getSentenceLearningCos().get(0).getAudioFile()).data;
        // The same sentence said 12 % slower, quieter, over a little (seeded) noise; and a 2.6 s hum of 150 Hz with overtones.
        short[] again = new short[sentence.length * 112 / 100];
        Random noise = new Random(1);
        for (int i = 0; i < again.length; i++) {
            double at = i / 1.12;
            int k = Math.min((int) at, sentence.length - 2);
            again[i] = (short) Math.round(0.7 * (sentence[k] + (at - k) * (sentence[k + 1] - sentence[k])) + 100 * noise.nextGaussian());
        }
        // 41600 samples are 2.6 s at 16 kHz. Harmonics 1 to 5 of 150 Hz have amplitude 1/h, and
        // their sum stays below 2.29, so 6000 × v stays within ±13700 and fits a short.
        short[] hum = new short[41600];
        for (int i = 0; i < hum.length; i++) {
            double v = 0;
            for (int h = 1; h <= 5; h++) v += Math.sin(2 * Math.PI * 150 * h * i / 16000) / h;
            hum[i] = (short) Math.round(6000 * v);
        }
        String same = shadow(a, sentence);
        String said = shadow(a, again);
        String hummed = shadow(a, hum);
        String other = shadow(a, new AudioDecoder().decodeMp3ToPCM("stubs/audio/" + dto.getSentenceLearningCos().get(1).getAudioFile()).data);
        String silence = shadow(a, new short[16000]);
        // Reads the leading integer before "分" in a score string.
        ToIntFunction<String> points = score -> Integer.parseInt(score.split("分")[0]);
        // The exact repeat must score above the slowed copy, which must beat both the hum and
        // another sentence.
        assertTrue(same + said + hummed + other, points.applyAsInt(same) > points.applyAsInt(said)
                && points.applyAsInt(said) > Math.max(points.applyAsInt(hummed), points.applyAsInt(other)));
        // One second of silence after the leading half second yields 18 points and the too-short
        // message.
        assertTrue(silence, silence.startsWith("18分") && silence.contains("录音太短"));
    }
}
