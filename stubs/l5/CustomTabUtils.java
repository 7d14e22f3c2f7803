package l5;

/**
 * Stand-in for the sign-in SDK's custom-tab helper (its facebook-common part is not on the class
 * path): it finds no custom-tab browser, and takes redirect URIs as they are.
 */
public class CustomTabUtils {
    public static String getChromePackage() {
        return null;
    }

    public static String getValidRedirectUri(String redirectUri) {
        return redirectUri;
    }
}
