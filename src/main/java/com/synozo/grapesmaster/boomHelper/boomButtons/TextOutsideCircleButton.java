package com.synozo.grapesmaster.boomHelper.boomButtons;

/**
 * Stand-in for the vendored BoomMenu library's TextOutsideCircleButton. A round menu entry: the icon with its text below it.
 */
public class TextOutsideCircleButton {

    public static class Builder extends BoomButtonBuilder<Builder> {
    }
}
