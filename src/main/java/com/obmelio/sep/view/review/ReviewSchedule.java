package com.obmelio.sep.view.review;

import com.obmelio.sep.model.ListingModel;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A class for handling the spaced repetition algorithm
 */
public class ReviewSchedule {

    // the number of days until the next review
    private int interval;

    // easeFactor affects how quickly the interval
    // increases, kept between 1.3 and 2.5
    private float easeFactor;

    // repetitions is the number of times this item has been
    // successfully recalled
    private int repetitions;

    // the time for the next repetition
    private long dueTime;


    /**
     * Calculate the scheduled interval for the next study based on the
     * SuperMemo2 algorithm
     *
     * @param listing The model to schedule.
     * @param score   The score of the response. A negative score starts over.
     */
    public ReviewSchedule(ListingModel listing, int score) {

        // calculate what the easeFactor would now be
        this.easeFactor = listing.getRating() + (0.1f - (5 - (float) score) * (0.08f + (5 - (float) score) * 0.02f));
        // Example with a previous rating of 2.0 and score 3: 2.0 + (0.1 - 2 * (0.08 + 2 * 0.02)) =
        // 1.86. A score of 5 adds 0.1 and a score of 0 subtracts 0.8. The result is then clamped
        // to the range 1.3 to 2.5.
        if (this.easeFactor < 1.3f) {
            this.easeFactor = 1.3f;
        }

        if (this.easeFactor > 2.5f) {
            this.easeFactor = 2.5f;
        }

        // get the current time
        Date now = new Date();

        // set this to 1 for a negative score
        if (score < 0) {
            // start over
            this.repetitions = 1;
        } else {
            // a score of 1 counts only four fifths of the previous repetitions
            if (score == 1) {
                // The cast truncates. For example, 3 comments give 2.4, then 2, plus one, so 3
                // repetitions.
                this.repetitions = (int) ((listing.getCommentCount() / 5f) * 4f) + 1;
            } else {
                this.repetitions = listing.getCommentCount() + 1;
            }
        }

        // Capping repetitions at 7 limits the exponent below to at most 6.
        if (repetitions > 7) {
            repetitions = 7;
        }

        // I(n) := EF ^ (n - 1) days, 1 day for a negative score,
        // with a max interval of 240 days
        int i = 1;
        // A negative score keeps the 1-day interval whatever the repetitions are.
        if (score >= 0) {
            // The cast truncates. An ease factor of 1.3 with 2 repetitions gives 1.3, so 1 day. An
            // ease factor of 2.5 with 7 repetitions gives 244.1, which the cap below cuts to 240.
            i = (int) Math.pow(this.easeFactor, (this.repetitions - 1));
        }
        if (i > 60 * 4) {
            i = 60 * 4;
        }
        // Example: an interval of 3 days puts dueTime 259,200,000 ms after now.
        this.interval = i;

        // add on to the current time
        dueTime = now.getTime() + TimeUnit.MILLISECONDS.convert(interval, TimeUnit.DAYS);
    }

    /**
     * Get the interval in days for the review.
     *
     * @return The interval in days.
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Get the easeFactor of the review.
     *
     * @return The easiness factor.
     */
    public float getEaseFactor() {
        return easeFactor;
    }

    /**
     * Get the repetitions of the review.
     *
     * @return The number or repetitions.
     */
    public int getRepetitions() {
        return repetitions;
    }

    /**
     * Get the next due time of the review.
     *
     * @return The next due time.
     */
    public long getDueTime() {
        return dueTime;
    }
}
