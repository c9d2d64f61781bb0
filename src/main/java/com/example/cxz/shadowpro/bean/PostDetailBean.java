/*
 * Holds one page of a post's detail view in three parts: user_rights for the viewer, a
 * PostsInfoBean for the post with its paging numbers, and a list of CommentInfoBean floors that
 * each carry a ReplyInfoBean list. The nested types only store values; no method checks or derives
 * anything, so flags keep whatever ints are set and lists stay null until set. Paging travels
 * inside posts_info rather than at the top level, so code that pages the floors reads current_page
 * and page_count from there.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One page of a post: the post, its floors, and the viewer's rights (1 and up may stick posts).
 */
public class PostDetailBean {
    /**
     * user_rights works as a level: 0 gives no right to stick posts and any value of 1 or more
     * grants it; an unset bean reads 0.
     */
    private int user_rights;
    private PostsInfoBean posts_info;
    /**
     * These are only the floors of the page named by posts_info.current_page, not the whole
     * thread, and the list is null until setComment_info is called.
     */
    private List<CommentInfoBean> comment_info;

    public int getUser_rights() {
        return user_rights;
    }

    public void setUser_rights(int user_rights) {
        this.user_rights = user_rights;
    }

    public PostsInfoBean getPosts_info() {
        return posts_info;
    }

    public void setPosts_info(PostsInfoBean posts_info) {
        this.posts_info = posts_info;
    }

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    /**
     * The post itself, with the page shown (current_page) and the page count. Int flags: is_stick, endel_posts.
     */
    public static class PostsInfoBean {
        private int posts_id;
        /**
         * user_id is the post's author, matching the nickname and head_pic stored beside it.
         */
        private int user_id;
        private String nickname;
        private String head_pic;
        private String title;
        private String content;
        /**
         * content_pic keeps the picture strings apart from the text in content and is null until
         * set.
         */
        private List<String> content_pic;
        private int publish_time;
        /**
         * is_stick and endel_posts are stored as ints rather than booleans, so callers must
         * compare them against numbers instead of testing them directly.
         */
        private int is_stick;
        private int endel_posts;
        /**
         * current_page and page_count belong together: with page_count 3 and current_page 2, the
         * floors in comment_info come from the second of three pages.
         */
        private int current_page;
        private int page_count;

        public int getPosts_id() {
            return posts_id;
        }

        public void setPosts_id(int posts_id) {
            this.posts_id = posts_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(List<String> content_pic) {
            this.content_pic = content_pic;
        }

        public int getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        public int getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(int is_stick) {
            this.is_stick = is_stick;
        }

        public int getEndel_posts() {
            return endel_posts;
        }

        public void setEndel_posts(int endel_posts) {
            this.endel_posts = endel_posts;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }
    }

    /**
     * One floor. Int flags: endel_level, is_collect, is_hoster. reply_info holds the first replies, reply_num counts all.
     */
    public static class CommentInfoBean {
        private int comment_id;
        private int comment_user;
        /**
         * nickname and head_pic describe the floor's author, whose id is held in comment_user.
         */
        private String nickname;
        private String head_pic;
        private int floor;
        private String content;
        private List<String> content_pic;
        private int comment_time;
        /**
         * endel_level, is_collect and is_hoster are ints rather than booleans, so every reader
         * compares numbers and an unset bean reads 0 for each.
         */
        private int endel_level;
        private int is_collect;
        private int is_hoster;
        /**
         * reply_num and reply_info can differ on purpose: with reply_num 7 and three entries in
         * reply_info, four replies are not held in this bean.
         */
        private int reply_num;
        private List<ReplyInfoBean> reply_info;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public int getComment_user() {
            return comment_user;
        }

        public void setComment_user(int comment_user) {
            this.comment_user = comment_user;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(List<String> content_pic) {
            this.content_pic = content_pic;
        }

        public int getComment_time() {
            return comment_time;
        }

        public void setComment_time(int comment_time) {
            this.comment_time = comment_time;
        }

        public int getEndel_level() {
            return endel_level;
        }

        public void setEndel_level(int endel_level) {
            this.endel_level = endel_level;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_hoster() {
            return is_hoster;
        }

        public void setIs_hoster(int is_hoster) {
            this.is_hoster = is_hoster;
        }

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        public void setReply_info(List<ReplyInfoBean> reply_info) {
            this.reply_info = reply_info;
        }

        /**
         * One reply shown under the floor; to_nickname is empty for a reply to the floor itself.
         */
        public static class ReplyInfoBean {
            private int replyment_id;
            private int reply_user;
            private String nickname;
            /**
             * An empty to_nickname marks a reply to the floor itself, so a check that tests only
             * for null would treat such a reply as one addressed to a named user.
             */
            private String to_nickname;
            private String content;

            public int getReplyment_id() {
                return replyment_id;
            }

            public void setReplyment_id(int replyment_id) {
                this.replyment_id = replyment_id;
            }

            public int getReply_user() {
                return reply_user;
            }

            public void setReply_user(int reply_user) {
                this.reply_user = reply_user;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public void setTo_nickname(String to_nickname) {
                this.to_nickname = to_nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
