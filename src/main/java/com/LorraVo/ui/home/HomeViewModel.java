package com.LorraVo.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the home screen. HomeFragment keeps a field of this type and reads nothing from
 * it.
 */
public class HomeViewModel extends ViewModel {
}
