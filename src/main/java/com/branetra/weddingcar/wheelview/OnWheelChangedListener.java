package com.branetra.weddingcar.wheelview;

public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when a value in the wheel has been changed.
     * @param oldValue the old value of new item
     * @param newValue the new value of new item
     * @param wheel the wheel view whose state has changed.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
