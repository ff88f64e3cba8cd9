package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 行程评价 Body
 */
public class ReviewRequestBody extends BaseRequestBody {
    //评分（1-5星）
    private int score;
    //评价内容
    private String content;
    //评价标签，逗号分隔
    private String tag;

    /**
     * Without tags: tag stays null and is left out of the JSON.
     */
    public ReviewRequestBody(int score, String content) {
        this.score = score;
        this.content = content;
    }

    public ReviewRequestBody(int score, String content, String tag) {
        this.score = score;
        this.content = content;
        this.tag = tag;
    }
}
