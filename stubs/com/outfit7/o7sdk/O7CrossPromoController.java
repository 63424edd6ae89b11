// Stand-in for the O7 SDK's cross-promotion callbacks, which the app implements.
package com.outfit7.o7sdk;

public interface O7CrossPromoController {

    void onManualNewsReady(boolean newsReady);

    void onManualNewsClosed();

    void onAutoNewsReady(boolean newsReady);

    void onAutoNewsClosed();
}
