// Stand-in for a ShareSDK sign-in platform: signed in only after authorize(), until removeAccount.
package cn.sharesdk.framework;

public class Platform {
    private boolean authorised;

    public void authorize() {
        authorised = true;
    }

    public boolean isAuthValid() {
        return authorised;
    }

    public void removeAccount(boolean removeCookie) {
        authorised = false;
    }
}
