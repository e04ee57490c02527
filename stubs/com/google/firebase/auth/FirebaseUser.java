/*
 * Stand-in for firebase-auth (com.google.firebase:firebase-auth), which the registry does not
 * serve: a signed-in user. The callers only test whether there is one.
 */
package com.google.firebase.auth;

public class FirebaseUser {
}
