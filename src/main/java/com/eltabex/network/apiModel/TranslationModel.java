/*
 * Wraps a list of translation items, keeping the very list reference passed in or set.
 */
package com.eltabex.network.apiModel;

import java.util.List;

public class TranslationModel {
    List<TranslationModelItem> data;

    public TranslationModel(List<TranslationModelItem> data){
        this.data = data;
    }

    public List<TranslationModelItem> getData() {
        return data;
    }

    public void setData(List<TranslationModelItem> data) {
        this.data = data;
    }
}
