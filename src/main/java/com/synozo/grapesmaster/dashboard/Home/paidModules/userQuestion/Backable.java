/*
 * Declares a single back-press hook that answers with a boolean result.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

public interface Backable {

    boolean onBackPressed();
}
