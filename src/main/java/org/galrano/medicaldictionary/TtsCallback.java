/*
 * Lets the owner of a TtsSpeaker hear when preparation starts and when an error is reported.
 */
package org.galrano.medicaldictionary;

public interface TtsCallback {

    public void onPrepare();

    public void onError();

}
