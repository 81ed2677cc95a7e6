package cn.galvalix.ziwei.clifford;

/**
 * Web page host that the home icons open with a full "url" extra (for example the meditation
 * page); it loads the page the same way as {@link QifuHtmlActivity}.
 */
public class WebHtmlActivity extends QifuHtmlActivity {
}
