package com.synozo.grapesmaster.boomHelper.Piece;

/**
 * Stand-in for the vendored BoomMenu library's PiecePlaceEnum. How many pieces (one per menu entry) a BoomMenuButton draws on itself, and in what shape: dots
 * or bars.
 */
public enum PiecePlaceEnum {
    DOT_5_3(5),
    HAM_4(4);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
