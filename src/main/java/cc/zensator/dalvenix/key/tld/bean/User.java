package cc.zensator.dalvenix.key.tld.bean;

/**
 * The session login gives: the token sent with each request, and the details of the login with
 * the once token that logs in again at the next start.
 */
public class User {

    private String token;
    private Details details;

    public String getToken() {
        return token;
    }

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String onceToken;

        public String getOnceToken() {
            return onceToken;
        }
    }
}
