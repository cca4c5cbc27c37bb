/*
 * Declares what a voice search screen must offer: listening display, sound level, recognition
 * control, loading and results.
 */
package hlt.tvis.SearchByVoice;

import android.content.Context;

interface SearchByVoiceView {

    void showListening();

    void hideListening();

    void setSoundLevel(float level);

    Context getContext();

    void startRecognition();

    void stopRecognition();

    void showLoading();

    void showResult(String result);
}
