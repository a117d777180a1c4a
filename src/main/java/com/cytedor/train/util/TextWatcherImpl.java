/*
 * Implements every TextWatcher callback as a no-op, so subclasses override only the ones they
 * need.
 */
package com.cytedor.train.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher, 使用者只覆盖需要的方法
 */
public class TextWatcherImpl implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
