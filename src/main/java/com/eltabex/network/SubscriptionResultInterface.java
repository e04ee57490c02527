/*
 * Callback that reports whether the subscription is active, as a Boolean.
 */
package com.eltabex.network;

public interface SubscriptionResultInterface {
    void returnStatus(Boolean isSubscriptionAcive);
}
