// Stand-in for the ad network SDK's ad type.
package com.braletor.ads;

public enum JinkeAdType {
    BANNER, INTER, REWARD
}
