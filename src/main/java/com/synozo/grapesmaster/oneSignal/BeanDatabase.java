package com.synozo.grapesmaster.oneSignal;

/**
 * Element type of NotificationActivity's two unused notification lists; nothing is stored in it.
 */
public class BeanDatabase {
}
