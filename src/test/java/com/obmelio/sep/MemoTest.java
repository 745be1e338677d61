/*
 * Tests the flashcard screen of MainActivity: the list, delete, the status counts with "+1 day",
 * and a study session. start optionally grants storage permission, installs the sample database
 * and launches the activity, and openMemo reaches the screen through the drawer. Cards are stored
 * through the add use case built from the activity's component, and the tests then compare the
 * views with rows read back through a new MemoDatabase. Short sleeps between steps keep
 * System.currentTimeMillis values of consecutive cards and answers apart.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.ListingProviderAlt;
import com.obmelio.data.MemoDatabase;
import com.obmelio.domain.CardData;
import com.obmelio.model.CardType;
import com.obmelio.model.ReviewCard;
import com.obmelio.sep.di.component.MemoInjector;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.review.ReviewSchedule;
import com.obmelio.sep.view.widget.CustomTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import dagger.internal.MembersInjectors;

/** Flashcards: the memo list, delete, counts with "+1 day", and a learning session. */
@RunWith(RobolectricTestRunner.class)
public class MemoTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    // Without storage permission it asks for WRITE; once granted: "No item", then the added card after a pull.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listAsksForStorageThenShowsNoItemThenCardsAfterSwipe() {
        // Enabled before the activity starts, so the swipe later in this test can start a refresh.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity activity = start(false);
        openMemo(activity);
        assertEquals(activity.getString(R.string.require_storage_permission), text(activity, R.id.txt_message_memo_fragment));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant result is delivered by hand, because Robolectric only records the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.await(() -> "No item".equals(text(activity, R.id.txt_message_memo_fragment)));

        // A card added after the list has loaded shows only once the list is pulled to refresh.
        add(activity, card("hello", CardType.New, 0));
        swipe(activity.findViewById(R.id.swiperefresh_memo_fragment));
        AppHost.await(() -> listTexts(activity).contains("hello"));
        assertTrue(listTexts(activity).contains("meaning of hello"));
        assertFalse(activity.findViewById(R.id.txt_message_memo_fragment).isShown());
    }

    // The row's delete button removes the card from the list and memos.db, and its pronunciation file.
    @Test
    public void deleteFromRowRemovesCardAndItsPronunciation() throws Exception {
        MainActivity activity = start(true);
        add(activity, card("hello", CardType.New, 0), card("world", CardType.New, 0));
        // The files sit on external storage under SEP/pronunciations with the same file name as
        // each card's audio URL.
        File hello = pronunciation("hello");
        File world = pronunciation("world");
        openMemo(activity);
        AppHost.await(() -> listTexts(activity).contains("world"));

        // find returns the TextView; the loop climbs to the RecyclerView's direct child, the row
        // that holds the delete button.
        View row = find(activity.findViewById(R.id.recycler_view_memo_fragment), "hello");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_delele_item_memo).performClick();
        // Waits on both the list and the database, so the file checks run after the delete has
        // finished.
        AppHost.await(() -> !listTexts(activity).contains("hello") && fronts().equals(Arrays.asList("world")));
        assertFalse(hello.exists());
        assertTrue(world.exists());
        assertTrue(listTexts(activity).contains("world"));
    }

    // Counts of new, learning, due (past due only) and total; each "+1 day" makes due cards a day earlier.
    @Test
    public void countsNewLearningDueTotalAndOneDayPlusMovesDueCards() {
        MainActivity activity = start(true);
        long now = System.currentTimeMillis();
        // Relative to now: learning is due in a minute, due an hour ago, tomorrow half a day ahead
        // and later one and a half days ahead.
        add(activity, card("new", CardType.New, 0), card("learning", CardType.Learning, now + 60000),
                card("due", CardType.Due, now - 3600000), card("tomorrow", CardType.Due, now + DAY / 2),
                card("later", CardType.Due, now + DAY * 3 / 2));
        openMemo(activity);
        // New, learning, due and total: only "due" is past due, so the due count is 1 of 5.
        AppHost.await(() -> counts(activity).equals(Arrays.asList("1", "1", "1", "5")));

        ((CustomTextButton) activity.findViewById(R.id.btn_increase_memo_fragment)).performClick();
        // Each click moves due times a day earlier: tomorrow becomes half a day past due (2), and
        // after the second click later does too (3).
        AppHost.await(() -> counts(activity).equals(Arrays.asList("1", "1", "2", "5")));
        ((CustomTextButton) activity.findViewById(R.id.btn_increase_memo_fragment)).performClick();
        AppHost.await(() -> counts(activity).equals(Arrays.asList("1", "1", "3", "5")));
        // Two clicks subtract 2 × DAY exactly: now + 1.5 days − 2 days = now − 0.5 day.
        assertEquals(now + DAY * 3 / 2 - 2 * DAY, row("later").getDue());
    }

    // Due before new; each button's label is the interval ReviewSchedule gives and the card is stored so.
    @Test
    public void learnSchedulesEachAnswerAsShownAndEndsWhenNoneIsDue() {
        MainActivity activity = start(true);
        long now = System.currentTimeMillis();
        // Two due cards, reviewed twice at ease 2.36 and due a day ago, are studied before the new
        // cards.
        CardData due1 = reviewed(card("due1", CardType.Due, now - DAY));
        CardData due2 = reviewed(card("due2", CardType.Due, now - DAY));
        add(activity, due1, due2, card("new1", CardType.New, 0), card("new2", CardType.New, 0));
        openMemo(activity);
        ((CustomTextButton) activity.findViewById(R.id.btn_study_memo_fragment)).performClick();
        AppHost.await(() -> "due1".equals(text(activity, R.id.txt_phrase_memo_learn_frame)));

        // The expected intervals come from ReviewSchedule with due1's factor and review count,
        // graded 1, 3 and 5 for the HARD, GOOD and EASY buttons.
        ReviewSchedule hard = schedule(due1, 1), good = schedule(due1, 3), easy = schedule(due1, 5);
        assertEquals(Arrays.asList("AGAIN\n<10m", "HARD\n" + hard.getInterval() + "d", "GOOD\n" + good.getInterval() + "d",
                "EASY\n" + easy.getInterval() + "d"), answers(activity));
        // EASY on due1 shows new1 next, and due1 is stored with easy's due time and interval.
        answer(activity, 4, "new1");
        assertEquals(easy.getInterval(), scheduled("due1", CardType.Due, easy.getDueTime()).getInterval());

        // A new card shows three visible buttons; the fourth, EASY, stores new1 as due one day
        // ahead.
        assertEquals(Arrays.asList("AGAIN\n<1m", "HARD\n<10m", "EASY\n1d"), answers(activity));
        answer(activity, 4, "due2");
        scheduled("new1", CardType.Due, System.currentTimeMillis() + DAY);

        // GOOD on due2 leaves new2, the last card.
        answer(activity, 3, "new2");
        assertEquals(good.getInterval(), scheduled("due2", CardType.Due, good.getDueTime()).getInterval());

        // AGAIN makes new2 a learning card due in a minute, and it comes back; the second button
        // then sets it due a day ahead and ends the session.
        answer(activity, 1, "new2");
        scheduled("new2", CardType.Learning, System.currentTimeMillis() + 60000);
        answer(activity, 2, null);
        scheduled("new2", CardType.Due, System.currentTimeMillis() + DAY);
        assertEquals(activity.getString(R.string.finish_memo_learn), text(activity, R.id.txt_message_memo_learn_frame));
    }

    // After "again" the learning queue is served in due order, not the same card over and over.
    @Test
    public void againServesTheLearningCardDueFirst() {
        // The first card has an example and the second has none, so the example view's text is
        // checked for both cases.
        MainActivity activity = start(true);
        CardData first = card("first", CardType.New, 0);
        first.setExamples("a first example");
        add(activity, first, card("second", CardType.New, 0));
        openMemo(activity);
        ((CustomTextButton) activity.findViewById(R.id.btn_study_memo_fragment)).performClick();
        AppHost.await(() -> "first".equals(text(activity, R.id.txt_phrase_memo_learn_frame)));
        assertEquals("a first example", text(activity, R.id.txt_example_memo_learn_frame));
        // Each AGAIN moves its card into learning, and the two cards then alternate until the
        // second button finishes both.
        answer(activity, 1, "second");
        // A card without an example shows none.
        assertEquals("", text(activity, R.id.txt_example_memo_learn_frame));
        answer(activity, 1, "first");
        answer(activity, 1, "second");
        answer(activity, 2, "first");
        answer(activity, 2, null);
    }

    /**
     * Permission is granted before launch, so the list can load without asking.
     */
    private static MainActivity start(boolean storage) {
        if (storage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        AppHost.useSampleDatabase();
        return AppHost.startMain();
    }

    /**
     * Opens the drawer without animation, finds the vocabulary entry's text and climbs to its
     * clickable ancestor, then waits for the memo list to exist.
     */
    private static void openMemo(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.idle();
        View row = find(activity.findViewById(R.id.fragment_drawer), activity.getString(R.string.navigation_vocabulary));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        AppHost.await(() -> activity.findViewById(R.id.recycler_view_memo_fragment) != null);
    }

    /** Pulls the list down and lets go, as a user refreshes; its spinner needs real drawing and view animations. */
    private static void swipe(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A press at y = 5, ten moves of 60 px each and a release at y = 605; the second of idling
        // lets the spinner and the refresh run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 5 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 605, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Flips the shown card, taps answer button 1-4 and waits for the next card (null: the session's end). */
    private static void answer(MainActivity activity, int button, String next) {
        // Sleeping before and after keeps the timestamps of consecutive answers apart.
        sleep();
        activity.findViewById(R.id.btn_flip_card_memo_learn).performClick();
        int[] ids = {R.id.btn_ease1_memo_learn_frame, R.id.btn_ease2_memo_learn_frame,
                R.id.btn_ease3_memo_learn_frame, R.id.btn_ease4_memo_learn_frame};
        // button is 1-based, so 1 is AGAIN and 4 is the fourth ease button.
        activity.findViewById(ids[button - 1]).performClick();
        AppHost.await(() -> next == null ? activity.findViewById(R.id.txt_message_memo_learn_frame).isShown()
                : next.equals(text(activity, R.id.txt_phrase_memo_learn_frame)));
        sleep();
    }

    private static List<String> answers(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.btn_ease1_memo_learn_frame, R.id.btn_ease2_memo_learn_frame,
                R.id.btn_ease3_memo_learn_frame, R.id.btn_ease4_memo_learn_frame}) {
            CustomTextButton button = activity.findViewById(id);
            // Only visible buttons are listed, so a new card's three-button layout gives three
            // labels.
            if (button.getVisibility() == View.VISIBLE) {
                labels.add(button.getText());
            }
        }
        return labels;
    }

    /** Waits until the stored card has this type and is due at about this time. */
    private static ReviewCard scheduled(String front, CardType type, long due) {
        // The 60-second tolerance absorbs the time between computing due and the card being
        // stored; waiting also covers the store finishing.
        AppHost.await(() -> row(front).getType() == type.getID() && Math.abs(row(front).getDue() - due) < 60000);
        return row(front);
    }

    /**
     * ReviewSchedule reads the card's factor as the model's rating and its review count as the
     * comment count; grade picks the answer.
     */
    private static ReviewSchedule schedule(CardData card, int grade) {
        ListingModel model = new ListingModel();
        model.setRating(card.getFactor());
        model.setCommentCount(card.getReviews());
        return new ReviewSchedule(model, grade);
    }

    private static List<String> counts(MainActivity activity) {
        return Arrays.asList(text(activity, R.id.txt_new_cards_memo_status), text(activity, R.id.txt_learning_phrase_cards_memo_status),
                text(activity, R.id.txt_due_for_review_cards_memo_status), text(activity, R.id.txt_total_cards_memo_status));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> listTexts(MainActivity activity) {
        return AppHost.texts(activity.findViewById(R.id.recycler_view_memo_fragment));
    }

    /**
     * A depth-first search for the first TextView whose text matches exactly; null when none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** A card as the translator saves it, with the given type and due time. */
    private static CardData card(String front, CardType type, long due) {
        // Defaults: ease 2.5, one day between reviews, and the type id as both type and queue.
        CardData card = new CardData();
        card.setFactor(2.5F);
        card.setDaysBetweenReviews(1F);
        card.setType(type.getID());
        card.setQueue(type.getID());
        card.setDue(due);
        long time = System.currentTimeMillis();
        card.setCreationTime(time);
        card.setModificationTime(time);
        card.setFront(front);
        card.setBack("meaning of " + front);
        // The audio URL ends in the card front plus ".mp3", the same name as the file that
        // pronunciation creates.
        card.setAudios(new ArrayList<>(Arrays.asList("http://localhost/audio/" + front + ".mp3")));
        card.setPhraseFields("");
        card.setExamples("");
        // Keeps creation times of consecutive cards distinct.
        sleep();
        return card;
    }

    /** A due card after two reviews at a lowered ease. */
    private static CardData reviewed(CardData card) {
        card.setFactor(2.36F);
        card.setReviews(2);
        return card;
    }

    /** The downloaded pronunciation file of a card's audio. */
    private static File pronunciation(String front) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "SEP/pronunciations/" + front + ".mp3");
        file.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so each test starts from a fresh
        // file.
        assertTrue(file.createNewFile());
        return file;
    }

    /** Adds through the data layer's add use case, as the translator's save does. */
    private static void add(MainActivity activity, CardData... cards) {
        MemoInjector c = activity.getSyncComponent();
        // Builds the add use case through its provider, with a no-op members injector and the
        // component's own providers.
        CheckCachedUseCase add = (CheckCachedUseCase) ListingProviderAlt.create(MembersInjectors.noOp(),
                c::getNotificationManager, c::threadExecutor, c::postExecutionThread).get();
        for (CardData card : cards) {
            AtomicInteger done = new AtomicInteger();
            add.execute(new EmptySubscriber() {
                @Override
                public void onNext(Object o) {
                    done.incrementAndGet();
                }
            }, CheckCachedUseCase.Params.of(card));
            // Waits for each card's onNext before the next, so cards are stored in argument order.
            AppHost.await(() -> done.get() > 0);
        }
    }

    private static ReviewCard row(String front) {
        // Reads every stored card with a new MemoDatabase and returns the one with this front, or
        // null.
        for (ReviewCard card : new MemoDatabase(RuntimeEnvironment.getApplication()).listCards(0, 0)) {
            if (card.getFront().equals(front)) {
                return card;
            }
        }
        return null;
    }

    private static List<String> fronts() {
        List<String> fronts = new ArrayList<>();
        for (ReviewCard card : new MemoDatabase(RuntimeEnvironment.getApplication()).listCards(0, 0)) {
            fronts.add(card.getFront());
        }
        return fronts;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the test fails instead of carrying on.
            throw new AssertionError(e);
        }
    }
}
