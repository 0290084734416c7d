// Replacement for the rating-dialog library's listener (the library is not served on Maven
// Central): the activity that creates an AppRatingDialog implements it.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
