// Stand-in for the Pollfish survey SDK's PollfishSurveyCompletedListener (not the real SDK).
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(boolean playfulSurveys, int surveyPrice);
}
