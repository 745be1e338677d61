/*
 * Runs a spaced-repetition review session over three card queues: new, learning and due. start
 * launches the three loaders; each callback stores its mapped list and calls showNextCard, which
 * waits until all three lists exist. showNextCard picks the next card using the type of the card
 * shown last, and showCard asks the view to display it with up to four interval labels. The answer
 * methods update the current card's schedule fields, move or drop it between queues, save it
 * through cardSaver, refresh the counts and show the next card.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.CardData;
import com.obmelio.b.usecase.CheckAccessUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.GetCategoriesUseCase;
import com.obmelio.b.usecase.GetPagesUseCase;
import com.obmelio.b.usecase.GroupListLoader;
import com.obmelio.model.CardType;
import com.obmelio.sep.contract.ReviewView;
import com.obmelio.sep.mapper.ListingMapper;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.view.review.ReviewSchedule;
import com.obmelio.sep.view.util.UiUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StudyPresenter {

    private CheckAccessUseCase cardSaver;
    private GroupListLoader dueLoader;
    private GetCategoriesUseCase newLoader;
    private GetPagesUseCase learningLoader;
    private ListingMapper cardMapper;

    /**
     * Null until their loaders deliver, and start resets them to null. learningCards is kept
     * sorted by due time, while the other two keep loader order and are only read at index 0.
     */
    private List<ListingModel> newCards;
    private List<ListingModel> learningCards;
    private List<ListingModel> dueCards;
    /**
     * Card model fields carry schedule data here: readCount holds the CardType id, rating the ease
     * factor, pageCount the interval, commentCount the repetitions, updatedAt the due time in
     * milliseconds and publishedAt the time of the last answer.
     */
    private ListingModel currentCard;
    private ReviewView view;
    /**
     * CardType id of the card shown last; showNextCard uses it to rotate between queues, and start
     * sets it to New.
     */
    private int currentState;

    public StudyPresenter(CheckAccessUseCase cardSaver,
                          GroupListLoader dueLoader, GetCategoriesUseCase newLoader,
                          GetPagesUseCase learningLoader,
                          ListingMapper cardMapper) {

        this.cardMapper = cardMapper;
        this.cardSaver = cardSaver;
        this.dueLoader = dueLoader;
        this.newLoader = newLoader;
        this.learningLoader = learningLoader;
    }

    /**
     * Labels line up with the answer methods: duration1 with answerAgain's one- or ten-minute
     * delay, and for due cards duration2, duration3 and duration4 with the grade 1, 3 and 5
     * schedules that answerGood, answerEasy and answerHard apply. A card of any other type gets
     * four null labels.
     */
    private void showCard(ListingModel card) {

        String duration1 = null, duration2 = null, duration3 = null, duration4 = null;
        // Recording the shown card's type here is what steers the next showNextCard call.
        currentState = card.getReadCount();
        currentCard = card;

        if (card.getReadCount() == CardType.New.getID()) {
            duration1 = "<1m";
            duration2 = "<10m";
            duration4 = "1d";
        } else if (card.getReadCount() == CardType.Learning.getID()) {
            duration1 = "<1m";
            duration2 = "1d";
            duration4 = "3d";
        } else if (card.getReadCount() == CardType.Due.getID()) {
            // a label is left out when its interval equals the next one
            ReviewSchedule proc1 = new ReviewSchedule(card, 1);
            String text1 = UiUtils.formatDays(proc1.getInterval());
            ReviewSchedule proc3 = new ReviewSchedule(card, 3);
            // Intervals are compared as numbers before formatting. For example, intervals 4, 4 and
            // 6 for grades 1, 3 and 5 leave duration2 null and show duration3 and duration4.
            duration2 = proc1.getInterval() == proc3.getInterval() ? null : text1;
            String text3 = UiUtils.formatDays(proc3.getInterval());
            ReviewSchedule proc4 = new ReviewSchedule(card, 5);
            duration3 = proc3.getInterval() != proc4.getInterval() ? text3 : null;
            duration4 = UiUtils.formatDays(proc4.getInterval());
            duration1 = "<10m";
        }

        view.showCard(card, duration1, duration2, duration3, duration4);
    }

    /**
     * Ascending by due time; for example due times 5000 and 3000 put the 3000 card first, so after
     * sorting index 0 is the earliest due learning card.
     */
    private void sortByDueTime(List<ListingModel> cards) {
        Collections.sort(cards, new Comparator() {

            public int compareCards(ListingModel card1, ListingModel card2) {
                return
                        card1.getUpdatedAt() == card2.getUpdatedAt() ?
                                0 : card1.getUpdatedAt() < card2.getUpdatedAt() ? -1 : 1;
            }

            @Override
            public int compare(Object object, Object object2) {
                return compareCards((ListingModel) object, (ListingModel) object2);
            }
        });
    }

    /**
     * Wall-clock milliseconds, the same unit as the due times.
     */
    private long now() {

        return new Date().getTime();
    }

    /**
     * Needs all three lists loaded; it is only called from the answer methods, after a card was
     * shown.
     */
    private void updateCounts() {
        view.showProgress(newCards.size(),
                learningCards.size(), dueCards.size());
    }

    /**
     * Returns until all three loaders have delivered. After a due card, a learning card comes
     * first if its due time has passed; after a learning card, due cards come first; after a new
     * card, due cards, then a learning card that is due, then new cards. showEmpty is reached only
     * when all three lists are empty.
     */
    private void showNextCard() {
        if (learningCards == null || newCards == null || dueCards == null) {
            return;
        }

        if (currentState == CardType.Due.getID()) {
            if (learningCards.size() > 0) {

                if (learningCards.get(0).getUpdatedAt() <= now()) {
                    showCard(learningCards.get(0));
                } else {
                    // A learning card that is not yet due switches the state to Learning and
                    // retries, and that branch never recurses, so this ends after one step.
                    // Example: head due in five minutes, no new cards, two due cards: the retry
                    // shows the first due card. If the other queues are empty, the learning card
                    // is shown before its due time.
                    currentState = CardType.Learning.getID();
                    showNextCard();
                }
            } else if (newCards.size() > 0) {
                showCard(newCards.get(0));
            } else if (dueCards.size() > 0) {
                showCard(dueCards.get(0));
            } else {
                view.showEmpty();
            }
        } else if (currentState == CardType.Learning.getID()) {

            if (dueCards.size() > 0) {
                showCard(dueCards.get(0));

            } else if (newCards.size() > 0) {
                showCard(newCards.get(0));
            } else if (learningCards.size() > 0) {
                showCard(learningCards.get(0));
            } else {
                view.showEmpty();
            }
        } else if (currentState == CardType.New.getID()) {

            if (dueCards.size() > 0) {
                showCard(dueCards.get(0));
            } else if (learningCards.size() > 0) {

                if (learningCards.get(0).getUpdatedAt() <= now()) {
                    showCard(learningCards.get(0));
                } else {
                    // Same one-step retry as in the Due branch.
                    currentState = CardType.Learning.getID();
                    showNextCard();
                }
            } else if (newCards.size() > 0) {
                showCard(newCards.get(0));
            } else {
                view.showEmpty();
            }

        }
    }

    /**
     * Whichever loader delivers last triggers the first card, since showNextCard waits for all
     * three lists; the New state makes due cards come first.
     */
    public void start() {

        newCards = null;
        learningCards = null;
        dueCards = null;
        currentState = CardType.New.getID();
        newLoader.execute(new NewCallback(), null);
        learningLoader.execute(new LearningCallback(), null);
        dueLoader.execute(new DueCallback(), null);
    }

    public void setView(ReviewView view) {
        this.view = view;
    }

    /**
     * Rating drops to 0.3 and repetitions reset to 0 for every card type. New cards move to
     * learning due in one minute (60000 ms), learning cards stay and are pushed back one minute,
     * and due cards move back to learning due in ten minutes (600000 ms). The learning queue is
     * re-sorted because the card's due time changed.
     */
    public void answerAgain() {
        currentCard.setRating(0.3f);

        if (currentCard.getReadCount() == CardType.New.getID()) {
            currentCard.setReadCount(CardType.Learning.getID());
            currentCard.setCommentCount(0);
            currentCard.setUpdatedAt(now() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES));
            newCards.remove(currentCard);
            learningCards.add(currentCard);
            sortByDueTime(learningCards);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Learning.getID()) {
            currentCard.setCommentCount(0);
            currentCard.setUpdatedAt(now() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES));
            sortByDueTime(learningCards);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Due.getID()) {
            currentCard.setReadCount(CardType.Learning.getID());
            currentCard.setCommentCount(0);
            currentCard.setUpdatedAt(now() + TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES));
            dueCards.remove(currentCard);
            learningCards.add(currentCard);
            sortByDueTime(learningCards);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        }

        updateCounts();
        showNextCard();
    }

    /**
     * New cards move to learning due in ten minutes with one repetition. Learning cards graduate
     * to Due with ease 2.5, interval 1 and a due time one day ahead (86400000 ms), and leave the
     * session's queues. Due cards take the grade 1 schedule and also leave the queues.
     */
    public void answerGood() {

        if (currentCard.getReadCount() == CardType.New.getID()) {
            currentCard.setReadCount(CardType.Learning.getID());
            currentCard.setCommentCount(1);
            currentCard.setUpdatedAt(now() + TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES));
            newCards.remove(currentCard);
            learningCards.add(currentCard);
            sortByDueTime(learningCards);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Learning.getID()) {
            currentCard.setReadCount(CardType.Due.getID());
            currentCard.setCommentCount(1);
            currentCard.setRating(2.5f);
            currentCard.setUpdatedAt(now() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS));
            currentCard.setPublishedAt(now());
            currentCard.setPageCount(1);
            learningCards.remove(currentCard);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Due.getID()) {
            ReviewSchedule proc = new ReviewSchedule(currentCard, 1);
            currentCard.setRating(proc.getEaseFactor());
            currentCard.setPageCount(proc.getInterval());
            currentCard.setCommentCount(proc.getRepetitions());
            currentCard.setUpdatedAt(proc.getDueTime());
            currentCard.setPublishedAt(now());
            dueCards.remove(currentCard);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        }

        updateCounts();
        showNextCard();
    }

    /**
     * Applies the grade 3 schedule without checking or changing the card type, and removes the
     * card from dueCards.
     */
    public void answerEasy() {
        ReviewSchedule proc = new ReviewSchedule(currentCard, 3);
        currentCard.setRating(proc.getEaseFactor());
        currentCard.setPageCount(proc.getInterval());
        currentCard.setUpdatedAt(proc.getDueTime());
        currentCard.setCommentCount(proc.getRepetitions());
        currentCard.setPublishedAt(now());

        dueCards.remove(currentCard);
        cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));

        updateCounts();
        showNextCard();
    }

    /**
     * Grade 5 schedule. New cards become due with page count 3, learning cards with page count 2;
     * their due time is the schedule's.
     */
    public void answerHard() {

        // The type switches to Due before the schedule is built from the card. The card leaves
        // newCards and is not added to dueCards, so it is not shown again until start reloads.
        if (currentCard.getReadCount() == CardType.New.getID()) {
            currentCard.setReadCount(CardType.Due.getID());
            ReviewSchedule proc = new ReviewSchedule(currentCard, 5);
            currentCard.setRating(proc.getEaseFactor());
            currentCard.setPageCount(3);
            currentCard.setUpdatedAt(proc.getDueTime());
            currentCard.setPublishedAt(now());
            currentCard.setCommentCount(1);
            newCards.remove(currentCard);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Learning.getID()) {
            // Unlike the new-card case, repetitions come from the schedule here rather than being
            // fixed at 1.
            currentCard.setReadCount(CardType.Due.getID());
            ReviewSchedule proc = new ReviewSchedule(currentCard, 5);
            currentCard.setRating(proc.getEaseFactor());
            currentCard.setPublishedAt(now());
            currentCard.setPageCount(2);
            currentCard.setUpdatedAt(proc.getDueTime());
            currentCard.setCommentCount(proc.getRepetitions());
            learningCards.remove(currentCard);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        } else if (currentCard.getReadCount() == CardType.Due.getID()) {
            ReviewSchedule proc = new ReviewSchedule(currentCard, 5);
            currentCard.setRating(proc.getEaseFactor());
            currentCard.setPageCount(proc.getInterval());
            currentCard.setUpdatedAt(proc.getDueTime());
            currentCard.setPublishedAt(now());
            currentCard.setCommentCount(proc.getRepetitions());
            dueCards.remove(currentCard);
            cardSaver.execute(new SaveCallback(), CheckAccessUseCase.Params.of(cardMapper.toDto(currentCard)));
        }

        updateCounts();
        showNextCard();
    }

    /**
     * Save results are ignored; the queues are updated without waiting on this result.
     */
    private class SaveCallback extends EmptySubscriber {

        public void onSaved(Boolean saved) {
        }

        @Override
        public void onNext(Object object) {
            onSaved((Boolean) object);
        }
    }

    private class DueCallback extends EmptySubscriber {

        /**
         * Due cards keep loader order; this list is not sorted.
         */
        public void onDueLoaded(List<CardData> dues) {
            dueCards = cardMapper.toModelList(dues);
            showNextCard();
        }

        @Override
        public void onNext(Object object) {
            onDueLoaded((List) object);
        }
    }

    private class NewCallback extends EmptySubscriber {

        public void onNewLoaded(List<CardData> news) {
            newCards = cardMapper.toModelList(news);
            showNextCard();
        }

        @Override
        public void onNext(Object object) {
            onNewLoaded((List) object);
        }
    }

    private class LearningCallback extends EmptySubscriber {

        public void onLearningLoaded(List<CardData> learnings) {
            // Sorted before use because showNextCard checks only the head's due time.
            learningCards = cardMapper.toModelList(learnings);
            sortByDueTime(learningCards);
            showNextCard();
        }

        @Override
        public void onNext(Object object) {
            onLearningLoaded((List) object);
        }
    }
}
