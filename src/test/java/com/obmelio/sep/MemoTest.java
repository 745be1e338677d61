package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.ListingProviderAlt;
import com.obmelio.domain.CardData;
import com.obmelio.sep.di.component.MemoInjector;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.fragment.MemoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import dagger.internal.MembersInjectors;

/** Flashcards: the memo list, delete, counts, a learning session and "+1 day". */
@RunWith(RobolectricTestRunner.class)
public class MemoTest {

    @Test
    public void explore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        openMemo(activity);
        System.out.println("MEMO " + AppHost.texts(activity.findViewById(R.id.main_frame_container)));
        add(activity, card("hello", 0, 0));
        System.out.println("MEMO " + AppHost.texts(activity.findViewById(R.id.main_frame_container)));
    }

    private static void openMemo(MainActivity activity) {
        View row = find(activity.findViewById(R.id.drawer_selections_container), activity.getString(R.string.navigation_vocabulary));
        while (!(row.getParent() instanceof ViewGroup && ((View) row.getParent()).getId() == R.id.drawer_selections_container)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.await(() -> activity.findViewById(R.id.recycler_view_memo_fragment) != null);
    }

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

    /** A card as the translator saves it; type and due as given. */
    private static CardData card(String front, int type, long due) {
        CardData card = new CardData();
        card.setFactor(2.5F);
        card.setDaysBetweenReviews(1F);
        card.setType(type);
        card.setQueue(type);
        card.setDue(due);
        long time = System.currentTimeMillis();
        card.setCreationTime(time);
        card.setModificationTime(time);
        card.setFront(front);
        card.setBack("meaning of " + front);
        card.setAudios(Arrays.asList("http://localhost/audio/" + front + ".mp3"));
        card.setPhraseFields("");
        card.setExamples("");
        return card;
    }

    /** Adds through the data layer's add use case, as the translator's save does. */
    private static void add(MainActivity activity, CardData card) {
        MemoInjector c = activity.getSyncComponent();
        CheckCachedUseCase add = ListingProviderAlt.create(MembersInjectors.noOp(), c::getNotificationManager,
                c::getSettingsStore, c::getAccountStore).get();
        AtomicInteger done = new AtomicInteger();
        add.execute(new EmptySubscriber() {
            @Override
            public void onNext(Object o) {
                done.incrementAndGet();
            }
        }, CheckCachedUseCase.Params.of(card));
        AppHost.await(() -> done.get() > 0);
    }
}
