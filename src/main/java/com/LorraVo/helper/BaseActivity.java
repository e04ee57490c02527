package com.LorraVo.helper;

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

/**
 * Base of the screens: applies the language chosen in the app (LocaleAwareCompatActivity keeps
 * it and offers updateLocale(Locale), which the language screens override).
 */
public class BaseActivity extends LocaleAwareCompatActivity {
}
