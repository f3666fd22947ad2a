/*
 * Declares an activity that adds nothing to FragmentActivity's behaviour.
 */
package com.customer.activities;

import androidx.fragment.app.FragmentActivity;

public class WelcomeScreen extends FragmentActivity {
}
