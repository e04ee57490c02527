/*
 * Stand-in for firebase-auth (com.google.firebase:firebase-auth), which the registry does not
 * serve: the result of a sign-in. The callers only look at whether the task succeeded.
 */
package com.google.firebase.auth;

public class AuthResult {
}
