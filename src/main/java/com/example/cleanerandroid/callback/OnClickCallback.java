/*
 * Generic four-argument callback; PhoneBooster receives a list, position, text and activity.
 */
package com.example.cleanerandroid.callback;

public interface OnClickCallback<A, B, C, D> {
    void onClickCallBack(A a, B b, C c, D d);
}
