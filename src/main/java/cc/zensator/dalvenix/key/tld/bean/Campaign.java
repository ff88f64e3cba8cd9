package cc.zensator.dalvenix.key.tld.bean;

/**
 * One campaign of the campaign list: its title and the web page that shows it.
 */
public class Campaign {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
