package io.dcloud.H5B3E0512.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The store's score as five small stars (grade_bar in activity_my_shop); display only.
 */
public class GradeBar extends RatingBar {

    public GradeBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }

    public void setRate(float rate) {
        setRating(rate);
    }
}
