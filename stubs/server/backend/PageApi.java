package backend;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the web screens' pages
 * (okhttp.WebParameters: news, news details, help, about, user agreement) and the banners' campaign
 * page: plain HTML files under backend/pages/. In a page, the text {{news}} is replaced by the news
 * articles as JSON.
 */
public class PageApi {

    private static final String[] PAGES = {"news.html", "newsDetails.html", "help.html", "about.html",
            "userService.html", "activity.html"};

    public static void register(final BackendServer server) {
        for (final String page : PAGES) {
            server.route("/omcs/page/" + page, request -> {
                String html = new String(State.resource("pages/" + page), StandardCharsets.UTF_8);
                return Reply.html(html.replace("{{news}}", Reply.GSON.toJson(server.state().news)));
            });
        }
    }
}
