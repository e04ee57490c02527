/*
 * Plain holder pairing a key with its source sentence and a local text, readable directly through
 * public fields or through getter and setter pairs.
 */
package com.eltabex.network.apiModel;

public class DefaultInputValue {

    public String key;
    public String localText;
    public String sentence;

    /**
     * Arguments come in the order key, sentence, localText, which differs from the field
     * declaration order, so callers must pass the sentence second.
     */
    public DefaultInputValue(String key, String sentence, String localText) {
        this.key = key;
        this.localText = localText;
        this.sentence = sentence;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLocalText() {
        return localText;
    }

    public void setLocalText(String localText) {
        this.localText = localText;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
