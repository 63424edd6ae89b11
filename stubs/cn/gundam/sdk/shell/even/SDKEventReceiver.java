// Stand-in for the UC game SDK's event receiver: UCGameSdk calls a receiver's @Subscribe methods by event number.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
