package com.zalrelin.core;

public final class R {
    public static final class string {
        public static final int interlakentest = 2131232552;
        public static final int notification_channel_title;
        public static final int update_notification_content;
        public static final int update_notification_title;

        static {
            notification_channel_title = 2131232565;
            update_notification_content = 2131232647;
            update_notification_title = 2131232648;
        }
    }
}
