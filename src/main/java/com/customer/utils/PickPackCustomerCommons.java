/*
 * Supplies ready-made view animations and helpers that run them while switching a panel's
 * visibility. Each factory method builds a new 350 ms Animation with an AccelerateInterpolator,
 * either sliding the view by one full parent width or height or fading its opacity between 0 and
 * 1. The show and hide helpers start one of these animations on the given layout and then set it
 * VISIBLE or GONE in the same call. Every member is static, so callers use them without an
 * instance even though the class extends Activity.
 */
package com.customer.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PickPackCustomerCommons extends Activity {

    /**
     * Slides the panel up from one parent height below its resting place, then marks it VISIBLE so
     * it takes part in layout and drawing.
     */
    public static void showPopUpMessage(LinearLayout layoutMessages) {
        layoutMessages.startAnimation(inFromBottomAnimation());
        layoutMessages.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showPopUpMessage: slides down by one parent height and sets GONE, which also
     * releases the space the layout held.
     */
    public static void hidePopUpMessage(LinearLayout layoutMessages) {
        layoutMessages.startAnimation(outToBottomAnimation());
        layoutMessages.setVisibility(View.GONE);
    }

    /**
     * Fades the progress panel from transparent to opaque while making it visible.
     */
    public static void showProgress(LinearLayout layout_progress) {
        layout_progress.startAnimation(alphaAnimationIn());
        layout_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike hideProgress, this takes a RelativeLayout and slides it off to the right by one
     * parent width instead of fading it.
     */
    public static void hideProgress1(RelativeLayout layout_progress) {
        layout_progress.startAnimation(outToRightAnimation());
        layout_progress.setVisibility(View.GONE);
    }

    public static void hideProgress(LinearLayout layout_progress) {
        layout_progress.startAnimation(alphaAnimationOut());
        layout_progress.setVisibility(View.GONE);
    }

    /**
     * The eight TranslateAnimation arguments are type/value pairs for fromX, toX, fromY and toY;
     * RELATIVE_TO_PARENT multiplies each value by the parent's width or height. Here X runs from
     * +1.0 to 0, so in a 1080 px wide parent the view starts 1080 px right of its place and ends
     * on it.
     */
    public static Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(350);
        // AccelerateInterpolator starts slowly and speeds up, so the view moves fastest as it
        // reaches its end point.
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Only Y changes, from 1.0 to 0: in a 1920 px tall parent the view starts 1920 px below its
     * place.
     */
    public static Animation inFromBottomAnimation() {

        Animation inFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromBottom.setDuration(350);
        inFromBottom.setInterpolator(new AccelerateInterpolator());
        return inFromBottom;
    }

    /**
     * Y runs from 0 to 1.0, ending one parent height below the start.
     */
    public static Animation outToBottomAnimation() {

        Animation outToBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
        );
        outToBottom.setDuration(350);
        outToBottom.setInterpolator(new AccelerateInterpolator());
        return outToBottom;
    }

    /**
     * X runs from 0 to -1.0, ending one parent width to the left.
     */
    public static Animation outToLeftAnimation() {

        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outToLeft.setDuration(350);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    /**
     * X runs from -1.0 to 0, the mirror of inFromRightAnimation.
     */
    public static Animation inFromLeftAnimation() {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(350);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * X runs from 0 to +1.0, the reverse of inFromRightAnimation.
     */
    public static Animation outToRightAnimation() {

        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outToRight.setDuration(350);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }

    /**
     * AlphaAnimation(0, 1) goes from fully transparent to fully opaque; alphaAnimationOut below
     * runs the same 350 ms fade in reverse.
     */
    public static Animation alphaAnimationIn() {
        Animation alphaTranslateAnimation = new AlphaAnimation(
                0, 1f
        );
        alphaTranslateAnimation.setDuration(350);
        alphaTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaTranslateAnimation;
    }

    public static Animation alphaAnimationOut() {
        Animation alphaTranslateAnimation = new AlphaAnimation(
                1f, 0
        );
        alphaTranslateAnimation.setDuration(350);
        alphaTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaTranslateAnimation;
    }
}
