// Plain stand-in for the JShare SDK (social share/sign-in through other apps, which can't run here): lets the app's code run.
package cn.jiguang.share.android.model;

/** Base of the data a platform hands back. */
public class BaseResponseInfo {}
