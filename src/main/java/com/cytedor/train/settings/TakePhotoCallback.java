/*
 * Callback contract that hands a photo-capture result, as its request code and result intent, to
 * the implementer.
 */
package com.cytedor.train.settings;

import android.content.Intent;

public interface TakePhotoCallback {

    void takePhotoCallback(int requestCode, Intent data);
}
