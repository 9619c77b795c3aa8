// Stand-in for the feedback library's response bean: the server's answer code and message.
package com.lib.feedback.bean;

public class FeedbackResponse {
    public int code = -1;
    public String message;
}
