package com.braletor.engine_common.event;

import android.content.Intent;

/**
 * The arguments of an onActivityResult call, handed on with event -9.
 */
public class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
