package com.synozo.grapesmaster.boomHelper.boomButtons;

/**
 * Stand-in for the vendored BoomMenu library's HamButton. A wide menu entry: the icon with its text beside it.
 */
public class HamButton {

    public static class Builder extends BoomButtonBuilder<Builder> {
    }
}
