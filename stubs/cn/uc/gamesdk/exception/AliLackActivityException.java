// Stand-in for UC's game SDK exception (a sign-in and billing service, not rebuilt):
// thrown when a call is made without an activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
