/*
 * Gson fills these classes from the server's JSON body, and @SerializedName maps the snake_case
 * keys onto the camelCase fields. Keys absent from the body leave their field at its Java default:
 * null for strings and the list, 0 for itemType.
 */
package news.rathinam.in.home.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The news server's answer: {"posts":[...]}.
 */
public class PostDetailResponse {

    public List<Posts> posts;

    public static class Posts {
        /**
         * The page type of a post; MainActivityTest expects one of these values to be shown as an
         * EmptyFragment.
         */
        @SerializedName("item_type")
        public int itemType;
        public String title;
        public String description;
        public String image;
        @SerializedName("publisher_image")
        public String publisherIcon;
        @SerializedName("author_name")
        public String authorName;
        public String time;
        @SerializedName("share_link")
        public String shareLink;
        @SerializedName("read_more")
        public String readMore;
        @SerializedName("author_url")
        public String authorUrl;
        public String url;
    }
}
