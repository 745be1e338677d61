/*
 * Converts review cards into CardData domain objects, one at a time through map or as a list
 * through mapList, which calls map on each element in order. Every field is copied one to one, and
 * a null card given to map yields null.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.CardData;
import com.obmelio.model.ReviewCard;
import java.util.ArrayList;
import java.util.List;

public class FlashcardMapper {

    private com.google.gson.Gson gson = new com.google.gson.Gson();

    public CardData map(ReviewCard reviewCard) {
        // Stays null when reviewCard is null.
        CardData cardData = null;
        if (reviewCard != null) {
            cardData = new CardData();
            cardData.setAudios(reviewCard.getAudios());
            cardData.setPhraseFields(reviewCard.getPhraseFields());
            cardData.setExamples(reviewCard.getExamples());
            cardData.setBack(reviewCard.getBack());
            cardData.setCreationTime(reviewCard.getCreationTime());
            cardData.setDue(reviewCard.getDue());
            cardData.setFactor(reviewCard.getFactor());
            cardData.setFront(reviewCard.getFront());
            // Scheduling values such as due, factor, interval, lapses, queue and reviews are
            // copied as stored, with no recalculation.
            cardData.setInterval(reviewCard.getInterval());
            cardData.setLapses(reviewCard.getLapses());
            cardData.setDaysBetweenReviews(reviewCard.getDaysBetweenReviews());
            cardData.setModificationTime(reviewCard.getModificationTime());
            cardData.setQueue(reviewCard.getQueue());
            cardData.setReviews(reviewCard.getReviews());
            cardData.setType(reviewCard.getType());
        }

        return cardData;
    }

    public List<CardData> mapList(List<ReviewCard> reviewCards) {
        // Always a new list, the same size and order as reviewCards; a null element becomes a null
        // entry rather than being skipped, and a null reviewCards throws NullPointerException at
        // size().
        List<CardData> cardDataList = new ArrayList<>();
        for (int i = 0; i < reviewCards.size(); i++) {
            cardDataList.add(map(reviewCards.get(i)));
        }

        return cardDataList;
    }

}
