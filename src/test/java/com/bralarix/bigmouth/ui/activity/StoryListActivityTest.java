/*
 * chooseBook is shared setup that other tests can call. It signs in, checks out book 1 and stores
 * the returned current book in the application, so screens that read the current book find one.
 * The test loads the story list, opens the second story in LearnStoryWebActivity through follow
 * and plays it. The played list shows the story looping, and the sentence button must start
 * SentenceProWebActivity with the story's type and id as string extras.
 */
package com.bralarix.bigmouth.ui.activity;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.audio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.body;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playUntil;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playableAudio;
import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.played;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnStoryWebActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceProWebActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class StoryListActivityTest extends StubbedTest {
    /** A new user who chose book 1, stored as the current book the way BookFragment stores a checkout. */
    public static void chooseBook() throws Exception {
        signIn();
        BookClient books = BigmouthServerRetrofit.buildRetrofit().create(BookClient.class);
        // The checkout reply is read through body before the check-book query is made, so that
        // query sees book 1 already checked out.
        body(books.checkOutBook("1"));
        // The stored object is the data of the check-book reply, not the checkout reply.
        BigmouthApplication.getInstance().setCurrBookCo(body(books.getCheckBook()).getData());
    }

    @Test
    public void aStoryPlaysItsSentencesInALoopAndOpensInTheSentencePlayer() throws Exception {
        chooseBook();
        playableAudio();
        StoryListActivity stories = Robolectric.buildActivity(StoryListActivity.class).setup().get();
        ListView titles = stories.findViewById(R.id.listView_storyTitle);
        // The titles load asynchronously; book 1 is expected to offer exactly three stories.
        waitUntil(() -> titles.getAdapter().getCount() == 3);
        // Position 1 selects the second story; a null view and id 0 are enough for
        // performItemClick to report the position to the list's listener.
        titles.performItemClick(null, 1, 0);

        LearnStoryWebActivity story = follow(stories, LearnStoryWebActivity.class);
        ListView lines = story.findViewById(R.id.listView_story);
        // Four lines are expected, which is why five plays are enough to prove looping below.
        waitUntil(() -> lines.getAdapter().getCount() == 4);
        assertEquals("问路", ((TextView) story.findViewById(R.id.textView_title)).getText().toString());
        story.findViewById(R.id.imageView_play_story).performClick();
        // Five plays cover all four lines plus one more, so a fifth entry equal to the first shows
        // that playback wraps around instead of stopping.
        playUntil(() -> played.size() >= 5);
        assertEquals(Arrays.asList(audio("1/2/105.mp3"), audio("1/2/106.mp3"), audio("1/2/107.mp3"), audio("1/2/108.mp3"),
                audio("1/2/105.mp3")), played.subList(0, 5));

        story.findViewById(R.id.imageView_sentence).performClick();
        Intent player = shadowOf(story).getNextStartedActivity();
        assertEquals(SentenceProWebActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("story", player.getStringExtra("type"));
        // The story id arrives as a string extra, so a reader that uses getIntExtra would not find
        // it.
        assertEquals("12", player.getStringExtra("storyId"));
    }
}
