/*
 * Carries one translation record: a key, its sentence, the translated text, a language code and an
 * update time, all held as strings.
 */
package com.eltabex.network.apiModel;

public class TranslationModelItem {
    public String key;
    public String sentence;
    public String translation;
    public String translation_language_code;
    public String updated_at;

    /**
     * Every argument is stored as given, with no parsing or validation of the code or time.
     */
    public TranslationModelItem(String key, String sentence, String translation, String translation_language_code, String updated_at) {
        this.key = key;
        this.sentence = sentence;
        this.translation = translation;
        this.translation_language_code = translation_language_code;
        this.updated_at = updated_at;
    }
}
