package com.synozo.grapesmaster.boomHelper;

/**
 * Stand-in for the vendored BoomMenu library's ButtonEnum. Kind of entries a BoomMenuButton opens: circles with the text below them, or wide bars with the
 * text beside the icon.
 */
public enum ButtonEnum {
    TextOutsideCircle,
    Ham
}
