/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (third-party sign-in), which is not
 * served. Only ui/LoginPhoneActivity names it, in authorize(Platform, int), and nothing in the
 * tree makes a Platform or calls authorize, so this is the bare type with the three members that
 * method calls.
 */
package cn.sharesdk.framework;

/**
 * A third-party account platform (WeChat, QQ...) the user can sign in with.
 */
public abstract class Platform {

    /** @return whether a sign-in from before is still valid */
    public abstract boolean isAuthValid();

    /** Forgets the signed-in account. */
    public abstract void removeAccount(boolean removeCookie);

    /** Asks the platform for the user's profile, signing in first when needed. */
    public abstract void showUser(String account);
}
