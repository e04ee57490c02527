package com.synozo.grapesmaster.boomHelper.boomButtons;

import android.graphics.Color;

/**
 * Stand-in for the vendored BoomMenu library's button builder base. What one entry of a BoomMenuButton shows (icon, text), the colour of its piece on the closed
 * button. The setters return the builder itself.
 */
public abstract class BoomButtonBuilder<T extends BoomButtonBuilder<T>> {

    public int normalImageRes;
    public int normalTextRes;
    public int pieceColor = Color.WHITE;

    @SuppressWarnings("unchecked")
    public T normalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T normalTextRes(int normalTextRes) {
        this.normalTextRes = normalTextRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T pieceColor(int pieceColor) {
        this.pieceColor = pieceColor;
        return (T) this;
    }
}
