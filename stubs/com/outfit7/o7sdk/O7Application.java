// Stand-in for the O7 SDK's Application base class.
package com.outfit7.o7sdk;

import android.app.Application;

public class O7Application extends Application {
}
