package com.synozo.grapesmaster.boomHelper.boomButtons;

/**
 * Stand-in for the vendored BoomMenu library's ButtonPlaceEnum. Where the entries of an opened BoomMenuButton are placed: five circles, or four bars.
 */
public enum ButtonPlaceEnum {
    SC_5_3,
    HAM_4
}
