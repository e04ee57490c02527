/*
 * Names four show and hide states, each either finished or about to happen.
 */
package com.synozo.grapesmaster.boomHelper;

enum BoomStateEnum {
    DidShow,
    WillShow,
    DidHide,
    WillHide
}
