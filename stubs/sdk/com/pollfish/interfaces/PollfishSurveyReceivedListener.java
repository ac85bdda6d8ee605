// Stand-in for the Pollfish survey SDK's PollfishSurveyReceivedListener (not the real SDK).
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean playfulSurveys, int surveyPrice);
}
