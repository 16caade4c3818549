package com.nortenex.stub.signin;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the sign-in service, which is not rebuilt. It signs in one local account on this
 * device: a token, an account id (openid), a nickname and a header image that is a local resource,
 * so nothing is fetched off this machine. A token stays valid while its account is signed in.
 */
public final class SignInService {

    /** What a sign-in answers. */
    public static final class Account {
        public final String token;
        public final String openid;
        public final String nickname;
        public final String headerImage;

        Account(String token, String openid, String nickname, String headerImage) {
            this.token = token;
            this.openid = openid;
            this.nickname = nickname;
            this.headerImage = headerImage;
        }
    }

    private static String openid;
    private static String token;

    private SignInService() {
    }

    /** Signs in the local account, making it on first use; each sign-in gives a new token. */
    public static synchronized Account signIn(Context context) {
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
        }
        token = UUID.randomUUID().toString();
        String headerImage = "android.resource://" + context.getPackageName() + "/mipmap/ic_launcher";
        return new Account(token, openid, "用户" + openid.substring(0, 6), headerImage);
    }

    /** True while the account openid is signed in with this token. */
    public static synchronized boolean isTokenValid(String token, String openid) {
        return SignInService.token != null && SignInService.token.equals(token)
                && SignInService.openid.equals(openid);
    }

    /** Ends the sign-in; the token is no longer valid. */
    public static synchronized void signOut() {
        token = null;
    }

    /** Removes the account; the next sign-in makes a new one. */
    public static synchronized void cancelAccount() {
        token = null;
        openid = null;
    }
}
