// Stand-in for the O7 SDK's crash callback: lets the app close its state before the process dies.
package com.outfit7.funnetworks.exceptions;

public interface OnTopExceptionCallback {

    void safelyCloseAndFinish();
}
