// Stand-in for UC's game SDK event receiver (a sign-in and billing service, not rebuilt):
// subclasses declare @Subscribe(event = N) methods that UCGameSdk calls.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
