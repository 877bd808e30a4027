// Stand-in for UC's game SDK screen orientation (a sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
