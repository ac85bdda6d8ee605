// Stand-in for the Pollfish survey SDK's PollfishSurveyNotAvailableListener (not the real SDK).
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
